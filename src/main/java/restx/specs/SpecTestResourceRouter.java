/*
 * Exposes SpecTestResource over HTTP under the "restx-admin" router, and only when "restx.mode" is
 * "test". Each of the four routes matches one method and path. It first requires an authenticated
 * caller through the security manager, then passes the parsed body or the path parameter to the
 * matching resource method, and writes the result with a writer built for the declared response
 * type. Each route also adds its parameters and response class to its operation description.
 */
package restx.specs;

import com.google.common.base.Optional;

import java.io.IOException;

import javax.validation.Validator;

import restx.RestxLogLevel;
import restx.RestxRequest;
import restx.RestxRequestMatch;
import restx.RestxRouter;
import restx.StdRestxRequestMatcher;
import restx.common.Types;
import restx.converters.MainStringConverter;
import restx.description.OperationDescription;
import restx.description.OperationParameterDescription;
import restx.entity.EntityRequestBodyReaderRegistry;
import restx.entity.EntityResponseWriterRegistry;
import restx.entity.StdEntityRoute;
import restx.factory.Component;
import restx.factory.When;
import restx.http.HttpStatus;
import restx.security.Permissions;
import restx.security.RestxSecurityManager;
import restx.tests.TestRequest;
import restx.tests.TestResult;
import restx.tests.TestResultSummary;
import restx.validation.Validations;

@Component(priority = 0)
@When(name = "restx.mode", value = "test")
public class SpecTestResourceRouter extends RestxRouter {
    /**
     * SpecTestResourceRouterFactoryMachine builds this router, supplying all six arguments from
     * mandatory queries.
     */
    public SpecTestResourceRouter(final SpecTestResource resource,
                                  final EntityRequestBodyReaderRegistry readerRegistry,
                                  final EntityResponseWriterRegistry writerRegistry,
                                  final MainStringConverter converter,
                                  final Validator validator,
                                  final RestxSecurityManager securityManager) {
        // Takes the module name, this router's name, and then four routes. Each route declares its
        // id, the body type it reads, the type it writes, its method and path, the status on
        // success, and a log level; only the summaries route uses QUIET.
        super("restx-admin", "SpecTestResourceRouter",
            new StdEntityRoute<TestRequest, TestRequest>("restx-admin#SpecTestResource#submitTestRequest", 
                readerRegistry.build(TestRequest.class, Optional.absent()),
                writerRegistry.build(TestRequest.class, Optional.absent()),
                new StdRestxRequestMatcher("POST", "/@/tests/requests"),
                HttpStatus.OK,
                RestxLogLevel.DEFAULT) {

                    // POST /@/tests/requests reads a TestRequest body and writes back the
                    // TestRequest that the resource returns for it.
                    @Override
                    protected Optional<TestRequest> doRoute(RestxRequest req, RestxRequestMatch match,
                                                                  TestRequest body) throws IOException {

                        // Runs first, so an unauthenticated caller never reaches validation or the
                        // resource.
                        securityManager.check(req, Permissions.isAuthenticated());
                        // The body goes through the validator before the resource sees it, and the
                        // result is wrapped with Optional.of rather than passed through as an
                        // Optional.
                        return Optional.of(resource.submitTestRequest(
                                Validations.checkValid(validator, body)                         ));
                    }

                    @Override
                    protected void describeOperation(OperationDescription operation) {
                        super.describeOperation(operation);
                        
                        // Describes the body as a required parameter named testRequest of type
                        // TestRequest.
                        OperationParameterDescription testRequest = new OperationParameterDescription();
                        testRequest.name = "testRequest";
                        testRequest.paramType = OperationParameterDescription.ParamType.body;
                        testRequest.dataType = "TestRequest";
                        testRequest.required = true;
                        operation.parameters.add(testRequest);
                        operation.responseClass = "TestRequest";
                    }
                },            new StdEntityRoute<Void, TestRequest>("restx-admin#SpecTestResource#getTestRequestByKey", 
                readerRegistry.build(Void.class, Optional.absent()),
                writerRegistry.build(TestRequest.class, Optional.absent()),
                new StdRestxRequestMatcher("GET", "/@/tests/requests/{key}"),
                HttpStatus.OK,
                RestxLogLevel.DEFAULT) {

                    // GET /@/tests/requests/{key} builds its reader for Void, because the request
                    // carries no body.
                    @Override
                    protected Optional<TestRequest> doRoute(RestxRequest req, RestxRequestMatch match,
                                                                  Void body) throws IOException {

                        securityManager.check(req, Permissions.isAuthenticated());
                        // The {key} segment goes to the resource as a string, and the resource's
                        // Optional is returned unchanged, so an empty result is passed on as is.
                        return resource.getTestRequestByKey(match.getPathParam("key")
                                                        );
                    }

                    @Override
                    protected void describeOperation(OperationDescription operation) {
                        super.describeOperation(operation);
                        
                        // Describes the key as a required string taken from the path.
                        OperationParameterDescription key = new OperationParameterDescription();
                        key.name = "key";
                        key.paramType = OperationParameterDescription.ParamType.path;
                        key.dataType = "string";
                        key.required = true;
                        operation.parameters.add(key);
                        operation.responseClass = "TestRequest";
                    }
                },            new StdEntityRoute<Void, Iterable<TestResultSummary>>("restx-admin#SpecTestResource#findCurrentTestResults", 
                readerRegistry.build(Void.class, Optional.absent()),
                writerRegistry.build(Types.newParameterizedType(Iterable.class, TestResultSummary.class), Optional.absent()),
                new StdRestxRequestMatcher("GET", "/@/tests/results/summaries"),
                HttpStatus.OK,
                RestxLogLevel.QUIET) {

                    // GET /@/tests/results/summaries writes an Iterable<TestResultSummary>. That
                    // type has no class literal, so its writer is built from a type made with
                    // Types.newParameterizedType.
                    @Override
                    protected Optional<Iterable<TestResultSummary>> doRoute(RestxRequest req, RestxRequestMatch match,
                                                                  Void body) throws IOException {

                        securityManager.check(req, Permissions.isAuthenticated());
                        // The resource call takes no arguments, since the route has no path
                        // parameters and no body.
                        return Optional.of(resource.findCurrentTestResults(
                                                        ));
                    }

                    @Override
                    protected void describeOperation(OperationDescription operation) {
                        super.describeOperation(operation);
                        
                        // Marks the response as a list of summaries; no parameters are added
                        // because the route takes none.
                        operation.responseClass = "LIST[TestResultSummary]";
                    }
                },            new StdEntityRoute<Void, TestResult>("restx-admin#SpecTestResource#getTestResultByKey", 
                readerRegistry.build(Void.class, Optional.absent()),
                writerRegistry.build(TestResult.class, Optional.absent()),
                new StdRestxRequestMatcher("GET", "/@/tests/results/{key}"),
                HttpStatus.OK,
                RestxLogLevel.DEFAULT) {

                    // GET /@/tests/results/{key}: the path "/@/tests/results/summaries" also fits
                    // this pattern with key "summaries", and the summaries route is listed before
                    // this one.
                    @Override
                    protected Optional<TestResult> doRoute(RestxRequest req, RestxRequestMatch match,
                                                                  Void body) throws IOException {

                        securityManager.check(req, Permissions.isAuthenticated());
                        // As with the request lookup, the resource's Optional result is returned
                        // without wrapping.
                        return resource.getTestResultByKey(match.getPathParam("key")
                                                        );
                    }

                    @Override
                    protected void describeOperation(OperationDescription operation) {
                        super.describeOperation(operation);
                        
                        // Same required string path parameter as the request lookup route.
                        OperationParameterDescription key = new OperationParameterDescription();
                        key.name = "key";
                        key.paramType = OperationParameterDescription.ParamType.path;
                        key.dataType = "string";
                        key.required = true;
                        operation.parameters.add(key);
                        operation.responseClass = "TestResult";
                    }
                }        );
    }
}
