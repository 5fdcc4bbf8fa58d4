/*
 * A one-way conversion plus a factory base whose default handles no type. A factory overrides
 * createResponseConverter only for the types it supports.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

/**
 * Converts a response body into the value a service method declares.
 */
public interface ResponseConverter<F, T> {
    T convert(F value);

    abstract class Factory {
        /**
         * A converter for the type, or null when this factory does not handle it.
         */
        public ResponseConverter<ResponseBody, ?> createResponseConverter(Type type, Annotation[] annotations,
                                                                         ApiClient client) {
            return null;
        }
    }
}
