package unnamed;

public final class WrappedObservable<T> extends GenericBase<T>
{
  /**
   * The given source is not kept.
   */
  public WrappedObservable(Callback3<T> source)
  {
  }

}
