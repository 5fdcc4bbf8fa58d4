/*
 * Builds request clients from annotated interfaces. create() returns a dynamic proxy, and each
 * interface method is parsed once into a cached ServiceMethod holding its verb, path, parameter
 * roles, converter and call adapter. Every invocation then builds an OkHttpCall whose request
 * toRequest assembles from the arguments. Converters and adapters are looked up in the order their
 * factories were added, and the first non-null answer wins. The Builder resolves the base URL
 * through HostSetting and falls back to a default OkHttpClient.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

/**
 * Turns a service interface into HTTP calls: each method's annotations give the request, the
 * converter factories read the body and a call adapter, where the return type is not
 * {@link Call2}, shapes the result. The transport is the served OkHttp.
 */
public final class ApiClient {
    public final HttpUrl baseUrl;
    public final OkHttpClient client;
    public final List<ResponseConverter.Factory> converterFactories;
    public final List<CallAdapter.CallAdapterFactory> callAdapterFactories;
    /**
     * Parsing by reflection happens once per Method; later calls reuse the entry.
     */
    private final Map<Method, ServiceMethod> serviceMethods = new ConcurrentHashMap<>();

    ApiClient(HttpUrl baseUrl, OkHttpClient client, List<ResponseConverter.Factory> converterFactories,
              List<CallAdapter.CallAdapterFactory> callAdapterFactories) {
        this.baseUrl = baseUrl;
        this.client = client;
        // Copies are wrapped as unmodifiable, so changes to the Builder's lists after build()
        // don't reach this client.
        this.converterFactories = Collections.unmodifiableList(new ArrayList<>(converterFactories));
        this.callAdapterFactories = Collections.unmodifiableList(new ArrayList<>(callAdapterFactories));
    }

    @SuppressWarnings("unchecked")
    public <T> T create(final Class<T> service) {
        // java.lang.reflect.Proxy only implements interfaces, so a class is rejected here.
        if (!service.isInterface()) {
            throw new IllegalArgumentException("API declarations must be interfaces.");
        }
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service},
                new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        // equals, hashCode and toString run on the handler itself rather than
                        // becoming HTTP requests.
                        if (method.getDeclaringClass() == Object.class) {
                            return method.invoke(this, args);
                        }
                        // A method with no parameters gets null args from the proxy; an empty
                        // array keeps toRequest's loop at zero iterations.
                        return loadServiceMethod(method).invoke(args == null ? new Object[0] : args);
                    }
                });
    }

    /**
     * The get and put aren't atomic, so two threads can both parse the same method; each gets a
     * working ServiceMethod and the later put replaces the earlier.
     */
    ServiceMethod loadServiceMethod(Method method) {
        ServiceMethod result = serviceMethods.get(method);
        if (result == null) {
            result = new ServiceMethod(this, method);
            serviceMethods.put(method, result);
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    public <T> ResponseConverter<ResponseBody, T> responseBodyConverter(Type type, Annotation[] annotations) {
        // The first factory that returns a non-null converter wins, so list order sets priority.
        for (ResponseConverter.Factory factory : converterFactories) {
            ResponseConverter<ResponseBody, ?> converter = factory.createResponseConverter(type, annotations, this);
            if (converter != null) {
                return (ResponseConverter<ResponseBody, T>) converter;
            }
        }
        // Fails when the method is first parsed, which happens on its first call, not when
        // create() runs.
        throw new IllegalArgumentException("Could not locate ResponseBody converter for " + type);
    }

    public CallAdapter<?, ?> callAdapter(Type returnType, Annotation[] annotations) {
        // Same first-non-null rule as for converters: the earliest factory that accepts the return
        // type is used.
        for (CallAdapter.CallAdapterFactory factory : callAdapterFactories) {
            CallAdapter<?, ?> adapter = factory.get(returnType, annotations, this);
            if (adapter != null) {
                return adapter;
            }
        }
        throw new IllegalArgumentException("Could not locate call adapter for " + returnType);
    }

    /**
     * One parsed service method: HTTP method, path template, what each parameter is.
     */
    static final class ServiceMethod {
        final ApiClient client;
        final String httpMethod;
        final String relativePath;
        final boolean streaming;
        final Annotation[] parameterAnnotations;
        final Type responseType;
        final CallAdapter<Object, Object> adapter;
        final ResponseConverter<ResponseBody, Object> converter;

        @SuppressWarnings("unchecked")
        ServiceMethod(ApiClient client, Method method) {
            this.client = client;
            String verb = null;
            String path = null;
            boolean stream = false;
            // Each verb annotation overwrites the previous one, so if a method carries two, the
            // last one read decides.
            for (Annotation annotation : method.getAnnotations()) {
                if (annotation instanceof RequestPath) {
                    verb = "GET";
                    path = ((RequestPath) annotation).value();
                } else if (annotation instanceof PostPath) {
                    verb = "POST";
                    path = ((PostPath) annotation).value();
                } else if (annotation instanceof PutPath) {
                    verb = "PUT";
                    path = ((PutPath) annotation).value();
                } else if (annotation instanceof DeletePath) {
                    verb = "DELETE";
                    path = ((DeletePath) annotation).value();
                } else if (annotation instanceof Streaming) {
                    stream = true;
                }
            }
            // A method with no verb annotation fails on its first call.
            if (verb == null) {
                throw new IllegalArgumentException("HTTP method annotation is required on " + method.getName());
            }
            this.httpMethod = verb;
            this.relativePath = path;
            this.streaming = stream;
            Annotation[][] all = method.getParameterAnnotations();
            this.parameterAnnotations = new Annotation[all.length];
            // Every parameter needs exactly one recognized annotation role; if it has several, the
            // last one read wins.
            for (int i = 0; i < all.length; i++) {
                for (Annotation annotation : all[i]) {
                    if (annotation instanceof ParamName || annotation instanceof RequestParam
                            || annotation instanceof EncodedParam || annotation instanceof ParamTag
                            || annotation instanceof RequestUrl) {
                        parameterAnnotations[i] = annotation;
                    }
                }
                // The reported position is 1-based, so a failure on all[1] names parameter 2.
                if (parameterAnnotations[i] == null) {
                    throw new IllegalArgumentException("No annotation found on parameter " + (i + 1)
                            + " of " + method.getName());
                }
            }
            Type returnType = method.getGenericReturnType();
            // A declared Call2<T> return is handed back unadapted, with T as the response type;
            // any other return type must be accepted by a call adapter, which then names the
            // response type.
            if (returnType instanceof ParameterizedType
                    && ((ParameterizedType) returnType).getRawType() == Call2.class) {
                this.adapter = null;
                this.responseType = ((ParameterizedType) returnType).getActualTypeArguments()[0];
            } else {
                this.adapter = (CallAdapter<Object, Object>) client.callAdapter(returnType, method.getAnnotations());
                this.responseType = adapter.responseType();
            }
            // A ResponseBody result skips conversion and gets the raw body.
            if (responseType == ResponseBody.class) {
                this.converter = null;
            } else {
                this.converter = client.responseBodyConverter(responseType, method.getAnnotations());
            }
        }

        Object invoke(Object[] args) {
            // A fresh call is built per invocation, so each call carries its own arguments.
            Call2<Object> call = new OkHttpCall<>(this, args);
            return adapter == null ? call : adapter.adapt(call);
        }

        @SuppressWarnings("unchecked")
        okhttp3.Request toRequest(Object[] args) {
            String path = relativePath;
            String url = null;
            okhttp3.Request.Builder request = new okhttp3.Request.Builder();
            List<String[]> query = new ArrayList<>();
            for (int i = 0; i < args.length; i++) {
                Annotation annotation = parameterAnnotations[i];
                Object value = args[i];
                // A @RequestUrl argument replaces the template path entirely, after
                // HostSetting.resolve maps it.
                if (annotation instanceof RequestUrl) {
                    url = HostSetting.resolve(String.valueOf(value));
                } else if (annotation instanceof ParamName) {
                    // This null check comes before the general null skip, so a null path value is
                    // an error while other null arguments are just left out.
                    if (value == null) {
                        throw new IllegalArgumentException("Path parameter \"" + ((ParamName) annotation).value()
                                + "\" value must not be null.");
                    }
                    // Unless marked encoded, a value such as "a b/c" becomes "a%20b%2Fc" before
                    // being put into the path.
                    String segment = ((ParamName) annotation).encoded()
                            ? String.valueOf(value) : encodePathSegment(String.valueOf(value));
                    // Every occurrence of {name} is replaced; a placeholder with no matching
                    // parameter stays in the path literally.
                    path = path.replace("{" + ((ParamName) annotation).value() + "}", segment);
                } else if (value == null) {
                    // Null query, map and header arguments add nothing to the request.
                    continue;
                } else if (annotation instanceof RequestParam) {
                    query.add(new String[]{((RequestParam) annotation).value(), String.valueOf(value)});
                } else if (annotation instanceof EncodedParam) {
                    // The argument is cast to a Map, so any other type throws ClassCastException;
                    // entries with null values are dropped.
                    for (Map.Entry<String, ?> entry : ((Map<String, ?>) value).entrySet()) {
                        if (entry.getValue() != null) {
                            query.add(new String[]{entry.getKey(), String.valueOf(entry.getValue())});
                        }
                    }
                } else if (annotation instanceof ParamTag) {
                    // Map entries become headers with addHeader, so a key already present gets
                    // another value instead of being replaced.
                    for (Map.Entry<String, ?> entry : ((Map<String, ?>) value).entrySet()) {
                        if (entry.getValue() != null) {
                            request.addHeader(entry.getKey(), String.valueOf(entry.getValue()));
                        }
                    }
                }
            }
            // An absolute url replaces the base entirely; resolve returns null when the pieces
            // can't form a URL.
            HttpUrl resolved = client.baseUrl.resolve(url != null ? url : path);
            if (resolved == null) {
                throw new IllegalArgumentException("Malformed URL. Base: " + client.baseUrl + ", Relative: " + path);
            }
            HttpUrl.Builder urlBuilder = resolved.newBuilder();
            // Query pairs are added after resolution, in parameter order, and OkHttp
            // percent-encodes them.
            for (String[] pair : query) {
                urlBuilder.addQueryParameter(pair[0], pair[1]);
            }
            RequestBody body = null;
            if ("POST".equals(httpMethod) || "PUT".equals(httpMethod)) {
                // OkHttp rejects POST and PUT without a body, so these get an empty one; GET and
                // DELETE keep null.
                body = RequestBody.create(null, new byte[0]);
            }
            return request.url(urlBuilder.build()).method(httpMethod, body).build();
        }

        private static String encodePathSegment(String value) {
            try {
                // URLEncoder is made for form data and turns a space into "+"; switching it to
                // "%20" suits a path, and a literal "+" in the value has already become "%2B".
                return URLEncoder.encode(value, "UTF-8").replace("+", "%20");
            } catch (UnsupportedEncodingException e) {
                // Java guarantees UTF-8 support, so this branch should not run.
                throw new AssertionError(e);
            }
        }
    }

    /**
     * The backend api, after setting up the progress dialog that its caller's observer shows while
     * the call runs.
     */
    public static DialogApi withProgress(android.app.ProgressDialog progressDialog, boolean cancelable, String message) {
        // The dialog is only configured here; the caller's observer shows and closes it, as
        // ActivationObserver does.
        progressDialog.setCancelable(cancelable);
        progressDialog.setMessage(message);
        // Returns whatever ServerConfig.createApi gives on each call; nothing is cached here.
        return ServerConfig.createApi();
    }

    public static final class Builder {
        private String baseUrl;
        public OkHttpClient client;
        public final List<ResponseConverter.Factory> converterFactories = new ArrayList<>();
        public final List<CallAdapter.CallAdapterFactory> callAdapterFactories = new ArrayList<>();

        public Builder baseUrl(String baseUrl) {
            // The base URL goes through HostSetting.resolve before it is stored.
            this.baseUrl = HostSetting.resolve(baseUrl);
            return this;
        }

        public ApiClient build() {
            if (baseUrl == null) {
                throw new IllegalStateException("Base URL required.");
            }
            // HttpUrl.get throws IllegalArgumentException for a malformed base URL.
            HttpUrl url = HttpUrl.get(baseUrl);
            // With no client set, build() uses a plain OkHttpClient with default settings.
            return new ApiClient(url, client != null ? client : new OkHttpClient(), converterFactories,
                    callAdapterFactories);
        }
    }
}
