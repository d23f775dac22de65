// Stand-in for RESTX's SingleNameFactoryMachine: the machine of one engine's component.
package restx.factory;

public class SingleNameFactoryMachine<T> implements FactoryMachine {
    private final StdMachineEngine<T> engine;

    /**
     * Priority ignored; in RESTX it decides which machine overrides.
     */
    public SingleNameFactoryMachine(int priority, StdMachineEngine<T> engine) {
        this.engine = engine;
    }

    public BillOfMaterials getBillOfMaterial() {
        return engine.getBillOfMaterial();
    }

    public NamedComponent<?> newComponent(SatisfiedBOM satisfiedBOM) {
        return new NamedComponent<>(engine.name, engine.doNewComponent(satisfiedBOM));
    }
}
