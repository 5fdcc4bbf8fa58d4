/*
 * One abstract hook, dispatch, which each subclass implements for its kind of argument; the base
 * holds no state.
 */
package unnamed;

/**
 * Applies one method argument to the request being built (Retrofit parameter-handler copy);
 * IterableForwarder applies each element of an Iterable argument.
 */
public abstract class BaseDispatcher {

    public abstract void dispatch(DispatchEvent event, Object obj);
}
