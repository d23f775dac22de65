/*
 * Registers SpecTestAdminPage only when the "restx.mode" component equals "test", using two layers
 * of machines. The outer engine depends solely on that optional string. When built, it returns
 * another FactoryMachine: either a single-name machine that builds the page under NAME with no
 * dependencies, or the no-op machine, which provides nothing.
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

@Machine
public class SpecTestAdminPageFactoryMachine extends SingleNameFactoryMachine<FactoryMachine> {
    public static final Name<SpecTestAdminPage> NAME =
        Name.of(SpecTestAdminPage.class, "SpecTestAdminPage");

    public SpecTestAdminPageFactoryMachine() {
        super(0, new StdMachineEngine<FactoryMachine>(Name.of(FactoryMachine.class, "SpecTestAdminPageSpecTestAdminPageConditional"), BoundlessComponentBox.FACTORY) {
            // Optional, so a missing mode setting does not fail resolution; it leads to the no-op
            // branch instead.
            private Factory.Query<String> query = Factory.Query
                .byName(Name.of(String.class, "restx.mode"))
                .optional();

            @Override
            protected FactoryMachine doNewComponent(SatisfiedBOM satisfiedBOM) {
                    // The mode must be present and exactly "test", since String.equals is
                    // case-sensitive; an absent mode, "prod" or "TEST" all fall through to the
                    // no-op machine.
                    if (satisfiedBOM.getOne(query).isPresent() && satisfiedBOM.getOne(query).get().getComponent().equals("test")) {
                        return new SingleNameFactoryMachine<>(0, new StdMachineEngine<SpecTestAdminPage>(SpecTestAdminPageFactoryMachine.NAME, BoundlessComponentBox.FACTORY) {
                            @Override
                            public BillOfMaterials getBillOfMaterial() {
                                // Empty bill, because the page constructor takes no arguments.
                                return new BillOfMaterials(ImmutableSet.<Factory.Query<?>>of(
                                ));
                            }

                            @Override
                            protected SpecTestAdminPage doNewComponent(SatisfiedBOM satisfiedBOM) {
                                return new SpecTestAdminPage(
                                );
                            }
                        });
                    }

                return NoopFactoryMachine.INSTANCE;
            }

            @Override
            public BillOfMaterials getBillOfMaterial() {
                // The mode query is the only one declared, so it is resolved before doNewComponent
                // reads it.
                return BillOfMaterials.of(query);
            }
        });
    }
}
