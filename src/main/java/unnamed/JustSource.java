/*
 * Generic subclass of GenericBase2 whose constructor takes a source and an option value.
 */
package unnamed;

public final class JustSource<T> extends GenericBase2<T> {

  public JustSource(ObservableSource<? extends T> callback, T option) {
  }
}
