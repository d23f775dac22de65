/*
 * Provides SpecTestResource only when "restx.mode" equals "test". The outer engine needs just the
 * optional mode string. It returns a machine: in test mode, a single-name machine that builds the
 * resource under NAME from the running spec test server; otherwise, the no-op machine. Only the
 * inner engine declares the server dependency, so the server is looked up only once test mode is
 * confirmed.
 */
package restx.specs;

import com.google.common.collect.ImmutableSet;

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
import restx.tests.RestxSpecTestServer;

@Machine
public class SpecTestResourceFactoryMachine extends SingleNameFactoryMachine<FactoryMachine> {
    public static final Name<SpecTestResource> NAME =
        Name.of(SpecTestResource.class, "SpecTestResource");

    public SpecTestResourceFactoryMachine() {
        super(0, new StdMachineEngine<FactoryMachine>(Name.of(FactoryMachine.class, "SpecTestResourceSpecTestResourceConditional"), BoundlessComponentBox.FACTORY) {
            // Optional, so leaving the mode unset selects the no-op machine rather than failing
            // resolution.
            private Factory.Query<String> query = Factory.Query
                .byName(Name.of(String.class, "restx.mode"))
                .optional();

            @Override
            protected FactoryMachine doNewComponent(SatisfiedBOM satisfiedBOM) {
                    // Both checks read the same bill; an absent mode or any value other than
                    // exactly "test" reaches the no-op return below.
                    if (satisfiedBOM.getOne(query).isPresent() && satisfiedBOM.getOne(query).get().getComponent().equals("test")) {
                        return new SingleNameFactoryMachine<>(0, new StdMachineEngine<SpecTestResource>(SpecTestResourceFactoryMachine.NAME, BoundlessComponentBox.FACTORY) {
                            // Mandatory, so a satisfied bill holds a server, and doNewComponent
                            // can call get() without a presence check.
                            private final Factory.Query<RestxSpecTestServer.RunningServer> server = Factory
                                .Query.byClass(RestxSpecTestServer.RunningServer.class).mandatory();

                            @Override
                            public BillOfMaterials getBillOfMaterial() {
                                // The set holds the single query that doNewComponent reads.
                                return new BillOfMaterials(ImmutableSet.<Factory.Query<?>>of(
                                    server
                                ));
                            }

                            @Override
                            protected SpecTestResource doNewComponent(SatisfiedBOM satisfiedBOM) {
                                // The running server from the bill is the resource's only
                                // constructor argument.
                                return new SpecTestResource(
                                    satisfiedBOM.getOne(server).get().getComponent()
                                );
                            }
                        });
                    }

                return NoopFactoryMachine.INSTANCE;
            }

            @Override
            public BillOfMaterials getBillOfMaterial() {
                // The outer bill carries only the mode query; the server is not part of it.
                return BillOfMaterials.of(query);
            }
        });
    }
}
