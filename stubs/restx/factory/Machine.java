// Stand-in for RESTX's @Machine: marks a factory machine.
package restx.factory;

public @interface Machine {
}
