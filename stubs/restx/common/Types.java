// Stand-in for RESTX's Types: parameterized types, made by Jackson's TypeFactory.
package restx.common;

import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.type.TypeFactory;
import java.lang.reflect.Type;
import java.util.stream.Stream;

public class Types {
    /**
     * Returns a Jackson JavaType, not RESTX's own ParameterizedType implementation.
     */
    public static Type newParameterizedType(Class<?> rawType, Type... typeArguments) {
        TypeFactory factory = TypeFactory.defaultInstance();
        return factory.constructParametricType(rawType, Stream.of(typeArguments).map(factory::constructType).toArray(JavaType[]::new));
    }
}
