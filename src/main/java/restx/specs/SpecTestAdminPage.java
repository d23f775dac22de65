/*
 * Lists the tests UI at /@/ui/tests/ as admin page Tests, only in test mode.
 */
package restx.specs;

import restx.admin.AdminPage;
import restx.factory.Component;
import restx.factory.When;

@Component
@When(name = "restx.mode", value = "test")
public class SpecTestAdminPage extends AdminPage {
    public SpecTestAdminPage() {
        super("/@/ui/tests/", "Tests");
    }
}
