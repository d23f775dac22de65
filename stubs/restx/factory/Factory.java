// Stand-in for RESTX's Factory: loads the machines with ServiceLoader and builds what their bills allow.
package restx.factory;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;
import java.util.ArrayList;
import java.util.List;
import java.util.ServiceLoader;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class Factory {
    private final List<NamedComponent<?>> components;

    public Factory(List<NamedComponent<?>> given) {
        components = new ArrayList<>(given);
        SatisfiedBOM bom = new SatisfiedBOM(components);
        List<FactoryMachine> machines = Lists.newArrayList(ServiceLoader.load(FactoryMachine.class));
        for (boolean built = true; built; ) {
            built = false;
            for (FactoryMachine machine : ImmutableList.copyOf(machines)) {
                if (machine.getBillOfMaterial().queries().stream().allMatch(q -> !q.mandatory || bom.getOne(q).isPresent())) {
                    machines.remove(machine);
                    built = true;
                    NamedComponent<?> component = machine.newComponent(bom);
                    if (component != null) {
                        components.add(component);
                        if (component.getComponent() instanceof FactoryMachine m) {
                            machines.add(m);
                        }
                    }
                }
            }
        }
    }

    public <T> List<T> getComponents(Class<T> clazz) {
        return components.stream().map(NamedComponent::getComponent).filter(clazz::isInstance).map(clazz::cast)
            .collect(Collectors.toList());
    }

    public static class Query<T> {
        final Predicate<NamedComponent<?>> matches;
        boolean mandatory = true;

        private Query(Predicate<NamedComponent<?>> matches) {
            this.matches = matches;
        }

        public static <T> Query<T> byName(Name<T> name) {
            return new Query<>(c -> c.name().equals(name));
        }

        public static <T> Query<T> byClass(Class<T> clazz) {
            return new Query<>(c -> clazz.isInstance(c.getComponent()));
        }

        public Query<T> optional() {
            mandatory = false;
            return this;
        }

        /**
         * Changes nothing in this stub, so a query made optional stays optional; in RESTX,
         * mandatory() makes the query mandatory.
         */
        public Query<T> mandatory() {
            return this;
        }
    }
}
