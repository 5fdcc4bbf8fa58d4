/*
 * Lets API responses be declared as Optional<T> by reusing the converter that the client already
 * has for T. createResponseConverter returns null for any other type. For Optional it finds the
 * type argument, asks the client for a body converter for that type, and wraps it so that a null
 * result becomes Optional.empty().
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Optional;

import org.codehaus.mojo.animal_sniffer.IgnoreJRERequirement;

/**
 * Keeps animal-sniffer from flagging java.util.Optional, which older Android API levels lack.
 */
@IgnoreJRERequirement
public final class OptionalConverterFactory extends ResponseConverter.Factory {
    public static final ResponseConverter.Factory INSTANCE = new OptionalConverterFactory();

    @Override
    public ResponseConverter<ResponseBody, ?> createResponseConverter(
            Type type, Annotation[] annotations, ApiClient mws) {
        if (TypeUtils.getRawType(type) != Optional.class) {
            return null;
        }

        // Get the type argument parameter of Optional.
        ParameterizedType parameterized = (ParameterizedType) type;
        // For Optional<? extends Foo> the upper bound, Foo, is used as the inner type.
        Type innerType = TypeUtils.getParameterUpperBound(0, parameterized);

        ResponseConverter<ResponseBody, Object> delegate =
                mws.responseBodyConverter(innerType, annotations);
        return new OptionalResponseConverter<>(delegate);
    }

    @IgnoreJRERequirement
    public static final class OptionalResponseConverter<T> implements ResponseConverter<ResponseBody, Optional<T>> {
        public final ResponseConverter<ResponseBody, T> delegate;

        public OptionalResponseConverter(ResponseConverter<ResponseBody, T> delegate) {
            this.delegate = delegate;
        }

        @Override
        public Optional<T> convert(ResponseBody value) {
            return Optional.ofNullable(delegate.convert(value));
        }
    }
}
