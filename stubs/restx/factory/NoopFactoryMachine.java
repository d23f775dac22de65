// Stand-in for RESTX's NoopFactoryMachine: builds nothing.
package restx.factory;

import com.google.common.collect.ImmutableSet;

public enum NoopFactoryMachine implements FactoryMachine {
    INSTANCE;

    public BillOfMaterials getBillOfMaterial() {
        return new BillOfMaterials(ImmutableSet.of());
    }

    public NamedComponent<?> newComponent(SatisfiedBOM satisfiedBOM) {
        return null;
    }
}
