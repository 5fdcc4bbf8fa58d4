/*
 * Delivers one result of type S through onResult, which subclasses implement.
 */
package unnamed;

public abstract class ResultCallback<S> {

    public abstract void onResult(S data);

}
