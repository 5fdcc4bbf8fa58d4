/*
 * Claims only return types whose raw type is Observable. get returns null for others, so another
 * factory can try. It rejects an Observable whose item is not ApiResponse<...>, and exposes the
 * inner type as responseType.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Call adapter for service methods returning {@code Observable<ApiResponse<T>>}: each subscription
 * enqueues a fresh copy of the call and emits its response.
 */
public final class RxCallAdapterFactory extends CallAdapter.CallAdapterFactory {

    private RxCallAdapterFactory() {
    }

    public static RxCallAdapterFactory create() {
        return new RxCallAdapterFactory();
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, ApiClient client) {
        if (!(returnType instanceof ParameterizedType)
                || ((ParameterizedType) returnType).getRawType() != Observable.class) {
            return null;
        }
        // For Observable<ApiResponse<User>>, the item type is ApiResponse<User> and responseType
        // becomes User.
        Type itemType = ((ParameterizedType) returnType).getActualTypeArguments()[0];
        if (!(itemType instanceof ParameterizedType)
                || ((ParameterizedType) itemType).getRawType() != ApiResponse.class) {
            // A raw Observable<ApiResponse> fails here too, because its item type is not
            // parameterized.
            throw new IllegalStateException("Observable return type must be parameterized as Observable<ApiResponse<Foo>>");
        }
        final Type responseType = ((ParameterizedType) itemType).getActualTypeArguments()[0];
        return new CallAdapter<Object, Observable<ApiResponse<Object>>>() {
            @Override
            public Observable<ApiResponse<Object>> adapt(Call2<Object> call) {
                return new ObservableFromSingle<>(call);
            }

            @Override
            public Type responseType() {
                return responseType;
            }
        };
    }
}
