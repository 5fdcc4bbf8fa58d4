/*
 * Spreads one dispatch over a collection: the object is treated as an Iterable and the same event
 * goes to the delegate once per element, in iteration order, while a null object dispatches
 * nothing.
 */
package unnamed;

import java.util.Iterator;

public class IterableForwarder extends BaseDispatcher {

    public final BaseDispatcher delegate;

    public IterableForwarder(BaseDispatcher dispatcher) {
        this.delegate = dispatcher;
    }

    @Override
    public void dispatch(DispatchEvent event, Object obj) {
        Iterable iterable = (Iterable)obj;
        if (obj != null) {
            Iterator it = iterable.iterator();
            while (it.hasNext()) {
                this.delegate.dispatch(event, it.next());
            }
        }
    }
}
