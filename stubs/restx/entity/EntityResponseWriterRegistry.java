// Stand-in for RESTX's EntityResponseWriterRegistry: JSON bodies written with Jackson.
package restx.entity;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ObjectWriter;
import com.google.common.base.Optional;
import java.lang.reflect.Type;

public class EntityResponseWriterRegistry {
    private final ObjectMapper mapper = new ObjectMapper();

    /**
     * View ignored here; RESTX writes through that Jackson view.
     */
    public <T> EntityResponseWriter<T> build(Type type, Optional<String> view) {
        ObjectWriter writer = mapper.writerFor(mapper.constructType(type));
        return (status, value, req) -> req.respond(status.code, "application/json", writer.writeValueAsBytes(value));
    }
}
