/*
 * Runtime-retained method marker carrying a Lifecycle.LifecycleEvent, so the event can be read
 * reflectively.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ItemMethod {

  Lifecycle.LifecycleEvent value();
}
