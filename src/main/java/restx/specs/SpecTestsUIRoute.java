/*
 * Serves class path files under restx/specs/tests/ at /@/ui/tests/, with no mode condition.
 */
package restx.specs;

import restx.ResourcesRoute;
import restx.factory.Component;

@Component
public class SpecTestsUIRoute extends ResourcesRoute {
    public SpecTestsUIRoute() {
        super("SpecTestsUIRoute", "/@/ui/tests/", "restx/specs/tests/");
    }
}
