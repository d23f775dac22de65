// Stand-in for RESTX's NamedComponent: a component with its name.
package restx.factory;

public record NamedComponent<T>(Name<T> name, T getComponent) {
}
