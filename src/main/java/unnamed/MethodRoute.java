/*
 * Lets methods carry routing data that can be read by reflection at run time, because retention is
 * RUNTIME. Only method must be given; path defaults to an empty string and hasBody to false.
 */
package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 方法路由注解：请求方法、路径及是否包含请求体
 */
@Documented
@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface MethodRoute {
    String method();

    String path() default "";

    boolean hasBody() default false;
}
