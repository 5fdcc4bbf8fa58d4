/*
 * Gson-backed converter factory. createResponseConverter asks gson for a TypeAdapter of the
 * declared type and wraps it in GsonBodyConverter. That converter reads the body's character
 * stream, requires the JSON to end after one value and closes the body. getInstance shares one
 * default Gson, while create builds a new instance on each call.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

/**
 * The JSON converter of the client: response bodies are read with the served gson.
 */
public final class RequestInterceptor extends ResponseConverter.Factory {
    private static final RequestInterceptor INSTANCE = new RequestInterceptor(new Gson());

    public final Gson gson;

    private RequestInterceptor(Gson gson) {
        this.gson = gson;
    }

    public static RequestInterceptor create() {
        return new RequestInterceptor(new Gson());
    }

    public static RequestInterceptor getInstance() {
        return INSTANCE;
    }

    @Override
    public ResponseConverter<ResponseBody, ?> createResponseConverter(Type type, Annotation[] annotations,
                                                                     ApiClient client) {
        // This factory hands back a converter for every type and never returns null.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonBodyConverter<>(gson, adapter);
    }

    static final class GsonBodyConverter<T> implements ResponseConverter<ResponseBody, T> {
        private final Gson gson;
        private final TypeAdapter<T> adapter;

        GsonBodyConverter(Gson gson, TypeAdapter<T> adapter) {
            this.gson = gson;
            this.adapter = adapter;
        }

        @Override
        public T convert(ResponseBody value) {
            JsonReader reader = gson.newJsonReader(value.raw.charStream());
            try {
                T result = adapter.read(reader);
                // Trailing content after the first value is refused: a body of {"a":1}{"b":2}
                // reads one object, then throws.
                if (reader.peek() != JsonToken.END_DOCUMENT) {
                    throw new JsonIOException("JSON document was not fully consumed.");
                }
                return result;
            } catch (IOException e) {
                // Read errors are rethrown unchecked because convert declares no checked
                // exceptions.
                throw new UncheckedIOException(e);
            } finally {
                // Runs on success and on every failure, so the body is released however reading
                // ends.
                value.close();
            }
        }
    }
}
