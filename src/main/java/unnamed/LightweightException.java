/*
 * Checked throwable that carries only a message and skips capturing the stack, which makes it
 * cheap to create.
 */
package unnamed;

/**
 * 轻量异常，不填充堆栈信息
 */
public final class LightweightException extends Throwable {

  public LightweightException(String message) {
    super(message);
  }

  @Override
  public synchronized Throwable fillInStackTrace() {
    return this;
  }
}
