// Replacement for RESTX's TestRequest: a request to run a JUnit test class.
package restx.tests;

import javax.validation.constraints.NotEmpty;

public class TestRequest {
    public String key;
    @NotEmpty
    public String test;
    public String testResultKey;
}
