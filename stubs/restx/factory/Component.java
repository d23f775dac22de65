// Stand-in for RESTX's @Component: marks a class that a machine builds.
package restx.factory;

public @interface Component {
    int priority() default 0;
}
