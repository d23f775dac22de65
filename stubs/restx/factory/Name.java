// Stand-in for RESTX's Name: a component's class and name, equal when both are.
package restx.factory;

public record Name<T>(Class<T> clazz, String name) {
    public static <T> Name<T> of(Class<T> clazz, String name) {
        return new Name<>(clazz, name);
    }
}
