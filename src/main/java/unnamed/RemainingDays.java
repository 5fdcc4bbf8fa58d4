/*
 * Returns 30 minus the Long input, boxed as a Long.
 */
package unnamed;

public class RemainingDays implements Function {

  public RemainingDays(LoginDialogFragment loginDialogFragment, int i) {
  }

  @Override
  public Object apply(Object o) {
    return 30 - (Long) o;
  }
}
