// Stand-in for RESTX's FactoryMachine: builds a component once its bill of materials is satisfied (null: nothing).
package restx.factory;

public interface FactoryMachine {
    BillOfMaterials getBillOfMaterial();

    NamedComponent<?> newComponent(SatisfiedBOM satisfiedBOM);
}
