// Stand-in for RESTX's SatisfiedBOM: answers a machine's queries from the factory's components.
package restx.factory;

import com.google.common.base.Optional;
import java.util.List;

public record SatisfiedBOM(List<NamedComponent<?>> components) {
    @SuppressWarnings("unchecked")
    public <T> Optional<NamedComponent<T>> getOne(Factory.Query<T> query) {
        return Optional.fromJavaUtil(components.stream().filter(query.matches).findFirst().map(c -> (NamedComponent<T>) c));
    }
}
