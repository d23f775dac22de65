// Stand-in for RESTX's BillOfMaterials: the queries a machine needs answered.
package restx.factory;

import com.google.common.collect.ImmutableSet;
import java.util.Set;

public record BillOfMaterials(Set<Factory.Query<?>> queries) {
    public static BillOfMaterials of(Factory.Query<?>... queries) {
        return new BillOfMaterials(ImmutableSet.copyOf(queries));
    }
}
