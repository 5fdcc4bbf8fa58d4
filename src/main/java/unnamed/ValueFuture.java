/*
 * Joins Future and ResultConsumer under one result type R, adding nothing else.
 */
package unnamed;

import java.util.concurrent.Future;

public interface ValueFuture<R> extends Future<R>, ResultConsumer<R> {
}
