package unnamed;

public final class JustSource<T> extends GenericBase2<T> {

  public JustSource(Callback3<? extends T> callback, T option) {
  }
}
