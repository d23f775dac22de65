/*
 * Builds SpecTestResourceRouter in test mode only, using the same two-layer pattern as the other
 * conditional machines here. An outer engine asks only for the optional "restx.mode" string. When
 * the mode equals "test", it returns a single-name machine whose bill lists six mandatory
 * dependencies, resolved by class and passed to the router constructor in order. In any other mode
 * it returns the no-op machine, and none of those dependencies are looked up.
 */
package restx.specs;

import com.google.common.collect.ImmutableSet;

import javax.validation.Validator;

import restx.converters.MainStringConverter;
import restx.entity.EntityRequestBodyReaderRegistry;
import restx.entity.EntityResponseWriterRegistry;
import restx.factory.BillOfMaterials;
import restx.factory.BoundlessComponentBox;
import restx.factory.Factory;
import restx.factory.FactoryMachine;
import restx.factory.Machine;
import restx.factory.Name;
import restx.factory.NoopFactoryMachine;
import restx.factory.SatisfiedBOM;
import restx.factory.SingleNameFactoryMachine;
import restx.factory.StdMachineEngine;
import restx.security.RestxSecurityManager;

@Machine
public class SpecTestResourceRouterFactoryMachine extends SingleNameFactoryMachine<FactoryMachine> {
    public static final Name<SpecTestResourceRouter> NAME =
        Name.of(SpecTestResourceRouter.class, "SpecTestResourceRouter");

    public SpecTestResourceRouterFactoryMachine() {
        super(0, new StdMachineEngine<FactoryMachine>(Name.of(FactoryMachine.class, "SpecTestResourceRouterSpecTestResourceRouterConditional"), BoundlessComponentBox.FACTORY) {
            // Optional, so an unset mode selects the no-op machine instead of failing.
            private Factory.Query<String> query = Factory.Query
                .byName(Name.of(String.class, "restx.mode"))
                .optional();

            @Override
            protected FactoryMachine doNewComponent(SatisfiedBOM satisfiedBOM) {
                    // Reads the same bill twice; an absent mode or any value other than exactly
                    // "test" goes to the no-op return.
                    if (satisfiedBOM.getOne(query).isPresent() && satisfiedBOM.getOne(query).get().getComponent().equals("test")) {
                        return new SingleNameFactoryMachine<>(0, new StdMachineEngine<SpecTestResourceRouter>(SpecTestResourceRouterFactoryMachine.NAME, BoundlessComponentBox.FACTORY) {
                            // Each query below is mandatory, so the get() calls in doNewComponent
                            // can assume a value is present.
                            private final Factory.Query<SpecTestResource> resource = Factory
                                .Query.byClass(SpecTestResource.class).mandatory();

                            private final Factory.Query<EntityRequestBodyReaderRegistry> readerRegistry = Factory
                                .Query.byClass(EntityRequestBodyReaderRegistry.class).mandatory();

                            private final Factory.Query<EntityResponseWriterRegistry> writerRegistry = Factory
                                .Query.byClass(EntityResponseWriterRegistry.class).mandatory();

                            private final Factory.Query<MainStringConverter> converter = Factory
                                .Query.byClass(MainStringConverter.class).mandatory();

                            private final Factory.Query<Validator> validator = Factory
                                .Query.byClass(Validator.class).mandatory();

                            private final Factory.Query<RestxSecurityManager> securityManager = Factory
                                .Query.byClass(RestxSecurityManager.class).mandatory();

                            @Override
                            public BillOfMaterials getBillOfMaterial() {
                                // The set lists exactly the six queries read in doNewComponent, so
                                // the bill handed to it covers each of them.
                                return new BillOfMaterials(ImmutableSet.<Factory.Query<?>>of(
                                    resource,
                                    readerRegistry,
                                    writerRegistry,
                                    converter,
                                    validator,
                                    securityManager
                                ));
                            }

                            @Override
                            protected SpecTestResourceRouter doNewComponent(SatisfiedBOM satisfiedBOM) {
                                // Arguments follow the router constructor's order: resource,
                                // reader registry, writer registry, converter, validator, security
                                // manager.
                                return new SpecTestResourceRouter(
                                    satisfiedBOM.getOne(resource).get().getComponent(),
                                    satisfiedBOM.getOne(readerRegistry).get().getComponent(),
                                    satisfiedBOM.getOne(writerRegistry).get().getComponent(),
                                    satisfiedBOM.getOne(converter).get().getComponent(),
                                    satisfiedBOM.getOne(validator).get().getComponent(),
                                    satisfiedBOM.getOne(securityManager).get().getComponent()
                                );
                            }
                        });
                    }

                // Returned outside test mode, so no router is registered and none of the six
                // dependencies above are required.
                return NoopFactoryMachine.INSTANCE;
            }

            @Override
            public BillOfMaterials getBillOfMaterial() {
                // Only the mode query is declared here; the router's own dependencies belong to
                // the inner engine.
                return BillOfMaterials.of(query);
            }
        });
    }
}
