// Stand-in for RESTX's @When: the component is built only when the named component has this value.
package restx.factory;

public @interface When {
    String name();

    String value();
}
