/*
 * Stores a CameraManager result into the shared ValueHolder, then calls setResult(null) on it;
 * accept always returns null.
 */
package unnamed;

public final class ResponseConsumer implements ResultHandler
{
  public final ValueHolder holder;

  @Override
  public final Object accept(Object result)
  {
    ValueHolder target = this.holder;
    target.value = ((CameraManager)result);
    target.setResult(null);
    return null;
  }

  public ResponseConsumer(ValueHolder holder)
  {
    this.holder = holder;
  }

}
