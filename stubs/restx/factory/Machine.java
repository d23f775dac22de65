// Stand-in for RESTX's @Machine: marks a factory machine, listed in META-INF/services/restx.factory.FactoryMachine.
package restx.factory;

public @interface Machine {
}
