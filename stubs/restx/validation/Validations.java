// Stand-in for RESTX's Validations: a bean with constraint violations is answered 400.
package restx.validation;

import java.util.Set;
import java.util.stream.Collectors;
import javax.validation.ConstraintViolation;
import javax.validation.Validator;
import restx.WebException;
import restx.http.HttpStatus;

public class Validations {
    public static <T> T checkValid(Validator validator, T o) {
        Set<ConstraintViolation<T>> violations = validator.validate(o);
        if (!violations.isEmpty()) {
            throw new WebException(HttpStatus.BAD_REQUEST, violations.stream()
                .map(v -> v.getPropertyPath() + " " + v.getMessage()).collect(Collectors.joining(", ")));
        }
        return o;
    }
}
