// Stand-in for RESTX's StdMachineEngine: the name, bill of materials and building of one component.
package restx.factory;

public abstract class StdMachineEngine<T> {
    final Name<T> name;

    protected StdMachineEngine(Name<T> name, BoundlessComponentBox box) {
        this.name = name;
    }

    public abstract BillOfMaterials getBillOfMaterial();

    protected abstract T doNewComponent(SatisfiedBOM satisfiedBOM);
}
