// Stand-in for RESTX's EntityRequestBodyReaderRegistry: JSON bodies read with Jackson, Void reads nothing.
package restx.entity;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.common.base.Optional;
import java.lang.reflect.Type;
import restx.WebException;
import restx.http.HttpStatus;

public class EntityRequestBodyReaderRegistry {
    private final ObjectMapper mapper = new ObjectMapper();

    /**
     * The view is ignored here; RESTX reads the body through the named Jackson view.
     */
    public <T> EntityRequestBodyReader<T> build(Type type, Optional<String> view) {
        JavaType javaType = mapper.constructType(type);
        return type == Void.class ? req -> null : req -> {
            try {
                return mapper.readValue(req.exchange().getRequestBody(), javaType);
            } catch (JsonProcessingException e) {
                throw new WebException(HttpStatus.BAD_REQUEST, e.getOriginalMessage());
            }
        };
    }
}
