/*
 * Applies a mapper to each value from an upstream source and passes the result on. subscribeActual
 * wraps the downstream observer in a MapSubscriber and subscribes it to the source. Normally
 * onNext maps and forwards each value; in fused mode onNext forwards only a null signal, and the
 * downstream pulls items through poll, which maps them out of the queue.
 */
package unnamed;

import java.util.Objects;

/**
 * Maps the upstream value into a single value to be emitted to the downstream.
 *
 * @param <T> the upstream value type
 * @param <U> the downstream value type
 *
 * @see Function
 */
public final class MapOperator<T, U> extends UpstreamObservable<T, U> {

    public final Function<? super T, ? extends U> mapper;

    public MapOperator(ObservableSource<T> source, Function<? super T, ? extends U> mapper) {
        super(source);
        this.mapper = mapper;
    }

    @Override
    public void subscribeActual(Observer<? super U> t) {
        source.subscribe(new MapSubscriber<T, U>(t, mapper));
    }

    public static final class MapSubscriber<T, U>
            extends FuseableObserver<T, U> {
        public final Function<? super T, ? extends U> mapper;


        public MapSubscriber(Observer<? super U> actual,
                      Function<? super T, ? extends U> mapper) {
            super(actual);
            this.mapper = mapper;
        }

        @Override
        public int requestFusion(int mode) {
            return transitiveBoundaryFusion(mode);
        }

        @Override
        public void onNext(T t) {
            if (done) {
                return;
            }


            // A nonzero sourceMode means fused delivery, where the null only tells the downstream
            // to call poll.
            if (sourceMode != 0) {
                actual.onNext(null);
                return;
            }

            U v;

            try {
                v =Objects.requireNonNull(mapper.apply(t), "The mapper function returned a null value.");
            } catch (Throwable ex) {
                // Fatal errors are rethrown first; otherwise the upstream is disposed before
                // onError so it stops sending values.
                RxPlugins.throwIfFatal(ex);
                upstream.dispose();
                onError(ex);
                return;
            }
            actual.onNext(v);
        }

        @Override
        public U poll() throws Throwable {
            T t = queue.poll();
            // An empty queue yields null, which is returned as is without calling the mapper.
            return t != null ? Objects.requireNonNull(mapper.apply(t), "The mapper function returned a null value.") : null;
        }
    }
}
