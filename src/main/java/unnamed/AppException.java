/*
 * Unchecked exception that carries no message or cause, and has only a no-argument constructor.
 */
package unnamed;

public final class AppException extends RuntimeException {

  private static final long serialVersionUID = -6298857009889503852L;

  public AppException() {
    super();
  }
}
