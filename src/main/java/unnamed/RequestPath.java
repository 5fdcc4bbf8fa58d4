/*
 * Kept at runtime so the client can read value() by reflection when it builds the request; the
 * empty default is the bare form.
 */
package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * GET request to the path relative to the client's base URL; bare use takes the URL from a
 * {@link RequestUrl} parameter.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface RequestPath {
    String value() default "";
}
