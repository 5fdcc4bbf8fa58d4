/*
 * Adapts a Call2 of R into a T; the nested factory picks an adapter per return type.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

public interface CallAdapter<R, T> {

    T adapt(Call2<R> call);

    Type responseType();

    abstract class CallAdapterFactory {

        public abstract CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, ApiClient retrofit);
    }
}
