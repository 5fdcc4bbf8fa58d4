/*
 * Maps raw tilt angles to four orientation buckets and, whenever the bucket changes, passes it to
 * the owning controller's rotation, zoom and display helpers. The last bucket is stored so
 * repeated readings in the same bucket do nothing.
 */
package unnamed;

import android.content.Context;
import android.view.OrientationEventListener;

/**
 * 方向追踪器
 */
public abstract class OrientationTracker {

  /**
   * Starts as ORIENTATION_UNKNOWN, so the first valid reading always counts as a change.
   */
  public int orientation = OrientationEventListener.ORIENTATION_UNKNOWN;

  public final OrientationEventListener orientationListener;

  /** 构造方法，传递上下文 Context */
  public OrientationTracker(Context context) {
    orientationListener = new OrientationEventListener(context) {
      @Override
      public void onOrientationChanged(int newOrientation) {
        if (newOrientation == OrientationEventListener.ORIENTATION_UNKNOWN) {
          return;
        }
        //newOrientation 的范围是 0-359 的角度，映射为四个方向对应的 0-3
        if (newOrientation < 315 && newOrientation >= 45) {
          // Worked cases: 270 gives 1, 180 gives 2, 100 gives 3, while 10 or 330 give 0.
          if (newOrientation >= 225) {
            newOrientation = 1;
          } else if (newOrientation >= 135) {
            newOrientation = 2;
          } else {
            newOrientation = 3;
          }
        } else {
          newOrientation = 0;
        }
        if (orientation != newOrientation) {
          orientation = newOrientation;
          // The cast throws ClassCastException unless this tracker is an
          // OrientationController.Tracker.
          OrientationController controller = ((OrientationController.Tracker) OrientationTracker.this).controller;
          RotationHelper rotationHelper = controller.rotationHelper;
          if (rotationHelper.isSupported(newOrientation)) {
            Target target = rotationHelper.getTarget();
            if (target != null) {
              rotationHelper.state.rotation = rotationHelper.computeRotation(target);
            }
          }
          ZoomHelper zoomHelper = controller.zoomHelper;
          int angle = zoomHelper.getAngle();
          if (zoomHelper.isActive(orientation) && zoomHelper.zoomState != null) {
            int normalize = Angles.INSTANCE.normalize(angle);
            int normalize1 = Angles.INSTANCE.normalize(newOrientation);
            int abs = Math.abs(normalize1 - normalize);
            zoomHelper.zoomState = Angles.INSTANCE.smooth(abs, zoomHelper.zoomState);
          }
          // Runs on every bucket change, whether or not the rotation or zoom updates ran.
          controller.display.applyRotation(orientation);

        }
      }
    };
  }

}
