/*
 * Registers SpecTestsUIRoute under NAME without any mode check, unlike the conditional machines
 * beside it. Its bill of materials is empty, and it calls a no-argument constructor.
 */
package restx.specs;

import com.google.common.collect.ImmutableSet;

import restx.factory.BillOfMaterials;
import restx.factory.BoundlessComponentBox;
import restx.factory.Machine;
import restx.factory.Name;
import restx.factory.SatisfiedBOM;
import restx.factory.SingleNameFactoryMachine;
import restx.factory.StdMachineEngine;

@Machine
public class SpecTestsUIRouteFactoryMachine extends SingleNameFactoryMachine<SpecTestsUIRoute> {
    public static final Name<SpecTestsUIRoute> NAME =
        Name.of(SpecTestsUIRoute.class, "SpecTestsUIRoute");

    public SpecTestsUIRouteFactoryMachine() {
        super(0, new StdMachineEngine<SpecTestsUIRoute>(NAME, BoundlessComponentBox.FACTORY) {
            @Override
            public BillOfMaterials getBillOfMaterial() {
                // Empty bill, so the route is built without any other component.
                return new BillOfMaterials(ImmutableSet.of(
                ));
            }

            @Override
            protected SpecTestsUIRoute doNewComponent(SatisfiedBOM satisfiedBOM) {
                return new SpecTestsUIRoute(
                );
            }
        });
    }
}
