/*
 * Runnable that, each time it runs, writes the value given at construction into the target
 * holder's value field, replacing what was there.
 */
package unnamed;

public final class AssignRunnable implements Runnable {

  public final ValueHolder target;

  public final CameraRequirements value;

  public AssignRunnable(final ValueHolder target,
                        final CameraRequirements value) {
    this.target = target;
    this.value = value;

  }

  @Override
  public final void run() {
    target.value = value;
  }

}
