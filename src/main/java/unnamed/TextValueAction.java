/*
 * Binds a fixed string to an item view: each bind sets the view's text to the stored value, and
 * unbinding does nothing.
 */
package unnamed;

public class TextValueAction implements ItemActionListener {
  public final String value;

  public TextValueAction(ItemView itemView, String value) {
    this.value = value;
  }

  @Override
  public void onUnbind(ItemView baseView, int position) {
  }

  @Override
  public void onBind(ItemView baseView, int position) {
    baseView.setText(value);
  }

}
