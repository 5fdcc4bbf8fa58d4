/*
 * Generic subclass of GenericBase built from an observable source argument.
 */
package unnamed;

public final class WrappedObservable<T> extends GenericBase<T>
{
  public WrappedObservable(ObservableSource<T> source)
  {
  }

}
