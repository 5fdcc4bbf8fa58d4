/*
 * Rotation helpers. isRotated reports whether the angle is 90 or 270. getRectToRectMatrix maps one
 * rectangle onto another with a rotation in between.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.RectF;

public class RotationUtils
{
  public static final RectF normalizedRect = new RectF(-1, -1, 1, 1);

  public static boolean isRotated(int rotationDegrees)
  {
    // Only 0, 90, 180 and 270 are accepted; for example, -90 or 360 throw.
    if (rotationDegrees != 90 && rotationDegrees != 270)
    {
      if (rotationDegrees == 0 || rotationDegrees == 180)
      {
        return false;
      }
      else
      {
        throw new IllegalArgumentException(StringHelper.format("Invalid rotation degrees: ", rotationDegrees));
      }
    }
    else
    {
      return true;
    }
  }

  public static Matrix getRectToRectMatrix(RectF src, RectF dst, int rotationDegrees)
  {
    Matrix matrix = new Matrix();
    RectF unitRect = RotationUtils.normalizedRect;
    // Mapping into the square centred on the origin first means postRotate, which turns about the
    // origin, pivots on the source's centre.
    matrix.setRectToRect(src, unitRect, Matrix.ScaleToFit.FILL);
    matrix.postRotate(rotationDegrees);
    Matrix toDst = new Matrix();
    toDst.setRectToRect(unitRect, dst, Matrix.ScaleToFit.FILL);
    matrix.postConcat(toDst);
    return matrix;
  }

}
