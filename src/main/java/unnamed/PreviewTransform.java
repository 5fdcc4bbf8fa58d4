package unnamed;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Size;
import android.view.View;

import androidx.camera.view.PreviewView;

/**
 * Handles transform calculation for {@link PreviewView}.
 */
public final class PreviewTransform {
    private static final String TAG = "PreviewTransform";
    public Rect mCropRect;
    public boolean mMirroring;
    public PreviewView.ScaleType mScaleType = PreviewView.ScaleType.FILL_CENTER;
    public Size mSourceResolution;
    public Rect mViewPortRect;
    public int mSensorRotation;
    public int mTargetRotation;

    /**
     * Ready once both the crop rect and the source resolution are set. mViewPortRect is not part
     * of this check.
     */
    public final boolean isTransformReady() {
        return mCropRect != null && mSourceResolution != null;
    }

    /**
     * Calculates the mapped {@link RectF} of the source resolution to {@code targetSize} in the
     * view coordinates.
     */
    public final RectF getMappedRect(Size targetSize, int viewLayoutDirection) {
        Wwwwwwwww.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwww.Wwwwwwwwwwwwwwwwwwwww(isTransformReady(), null);

        // The matrix can only be calculated when all required info (e.g. mCropRect) are ready.
        Matrix matrix = getSensorToViewMatrix(targetSize, viewLayoutDirection);
        RectF mappedRect = new RectF(0, 0, mSourceResolution.getWidth(),
                mSourceResolution.getHeight());
        matrix.mapRect(mappedRect);

        return mappedRect;
    }

    /**
     * Gets the matrix that rotates the source resolution rect by the inverse of the target
     * rotation.
     */
    public Matrix getRotationMatrix() {
        Wwwwwwwww.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwww.Wwwwwwwwwwwwwwwwwwwww(isTransformReady(), null);

        RectF sensorRect = new RectF(0, 0, mSourceResolution.getWidth(),
                mSourceResolution.getHeight());
        int targetRotation = mTargetRotation;
        RectF unusedRect = d2.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww;
        // Convert the rotation value (0-3) to degrees.
        int rotationDegrees;
        switch (targetRotation) {
            case 0:
                rotationDegrees = 0;
                break;
            case 1:
                rotationDegrees = 90;
                break;
            case 2:
                rotationDegrees = 180;
                break;
            case 3:
                rotationDegrees = 270;
                break;
            default:
                // Values outside 0..3 throw instead of falling back to a default.
                throw new IllegalStateException("Unexpected rotation value " + targetRotation);
        }
        // The degrees are negated, so a target rotation of 1 yields a -90 degree rotation about
        // the source rect.
        Matrix rotationMatrix = d2.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(
                sensorRect,
                sensorRect,
                -rotationDegrees);
        return rotationMatrix;
    }

    /**
     * Calculates the matrix that maps the crop rect to the coordinates of a view of
     * {@code targetSize}, applying the scale type, the layout direction, the sensor rotation and
     * the mirroring.
     *
     * @param targetSize          the size of the view.
     * @param viewLayoutDirection the layout direction of the view.
     */
    public Matrix getSensorToViewMatrix(Size targetSize,
                                        int viewLayoutDirection) {
        Wwwwwwwww.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwww.Wwwwwwwwwwwwwwwwwwwww(isTransformReady(), null);

        Size rotatedSize = getRotatedSize();
        // Example: a 1080x1920 view has a ratio of 0.5625.
        float viewRatio = (float) targetSize.getWidth() / targetSize.getHeight();
        // Ratio bounds that tolerate one pixel of rounding.
        float maxRatio = (rotatedSize.getWidth() + 1.0F) / (rotatedSize.getHeight() - 1.0F);
        // With a rotated size of 1080x1920, the bounds are 1079/1921 ≈ 0.5617 and 1081/1919 ≈
        // 0.5633, so a 0.5625 view counts as matching.
        float minRatio = (rotatedSize.getWidth() - 1.0F) / (rotatedSize.getHeight() + 1.0F);
        RectF croppedRect;
        if (viewRatio >= minRatio && maxRatio >= viewRatio) {
            // The aspect ratios match, so the crop rect fills the whole view.
            croppedRect = new RectF(0, 0, targetSize.getWidth(), targetSize.getHeight());
        } else {
            RectF viewSourceRect = new RectF(0, 0, targetSize.getWidth(),
                    targetSize.getHeight());
            Size overriddenSourceSize = getRotatedSize();
            croppedRect = new RectF(0, 0,
                    overriddenSourceSize.getWidth(),
                    overriddenSourceSize.getHeight());
            Matrix scaleTypeTransform = new Matrix();
            PreviewView.ScaleType scaleType = mScaleType;
            Matrix.ScaleToFit scaleToFit;
            // This relies on the PreviewView.ScaleType declaration order: ordinals 0-2 are
            // FILL_START, FILL_CENTER and FILL_END, and 3-5 are the FIT counterparts. Reordering
            // the enum changes the alignment.
            switch (scaleType.ordinal()) {
                case 0:
                case 3:
                    scaleToFit = Matrix.ScaleToFit.START;
                    break;
                case 1:
                case 4:
                    scaleToFit = Matrix.ScaleToFit.CENTER;
                    break;
                case 2:
                case 5:
                    scaleToFit = Matrix.ScaleToFit.END;
                    break;
                default:
                    Zzzzzzz.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(TAG,
                            "Unexpected crop rect: " + scaleType, null);
                    scaleToFit = Matrix.ScaleToFit.FILL;
                    break;
            }
            if (scaleType == PreviewView.ScaleType.FIT_CENTER
                    || scaleType == PreviewView.ScaleType.FIT_START
                    || scaleType == PreviewView.ScaleType.FIT_END) {
                // Maps the source-sized rect inside the view, so the whole source stays visible.
                scaleTypeTransform.setRectToRect(croppedRect, viewSourceRect, scaleToFit);
            } else {
                // Fill types map the view into the source and invert the result.
                scaleTypeTransform.setRectToRect(viewSourceRect, croppedRect, scaleToFit);
                scaleTypeTransform.invert(scaleTypeTransform);
            }
            // croppedRect now holds the source position in view coordinates. For fill types it can
            // extend past the view.
            scaleTypeTransform.mapRect(croppedRect);
            if (viewLayoutDirection == View.LAYOUT_DIRECTION_RTL) {
                // Mirror the rect horizontally around the center of the view.
                float centerX = targetSize.getWidth() / 2.0F;
                // This equals the view width. Mapping x to width - x keeps the rect's size
                // unchanged.
                float width = centerX + centerX;
                croppedRect = new RectF(width - croppedRect.right, croppedRect.top,
                        width - croppedRect.left, croppedRect.bottom);
            }
        }

        // Map the crop rect to the view coordinates.
        Matrix matrix = d2.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(new RectF(mCropRect), croppedRect,
                mSensorRotation);
        // Apply the mirroring in the source coordinates around the center of the crop rect.
        if (mMirroring) {
            if (d2.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(mSensorRotation)) {
                // Rotated by 90 or 270 degrees: flip vertically.
                matrix.preScale(1f, -1f, mCropRect.centerX(),
                        mCropRect.centerY());
            } else {
                // Rotated by 0 or 180 degrees: flip horizontally.
                matrix.preScale(-1f, 1f, mCropRect.centerX(),
                        mCropRect.centerY());
            }
        }
        return matrix;
    }

    /**
     * Uses the viewport rect, not the source resolution, so mViewPortRect must be set before any
     * matrix method runs.
     */
    public final Size getRotatedSize() {
        // When the d2 check on mSensorRotation holds, width and height swap: a 1920x1080 viewport
        // rect yields 1080x1920.
        if (d2.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(mSensorRotation)) {
            return new Size(mViewPortRect.height(), mViewPortRect.width());
        } else {
            return new Size(mViewPortRect.width(), mViewPortRect.height());
        }
    }

    /**
     * Gets the matrix that maps view coordinates to coordinates normalized to the source
     * resolution, or {@code null} if the transform is not ready.
     */
    public Matrix getSurfaceToPreviewMatrix(Size targetSize,
                                            int layoutDirection) {
        // Returns null here instead of going through the readiness call the other methods make.
        if (!isTransformReady()) {
            return null;
        }
        Matrix matrix = new Matrix();
        // Inverting the sensor-to-view matrix turns view points into source-resolution points.
        getSensorToViewMatrix(targetSize, layoutDirection).invert(matrix);
        Matrix sourceToSurfaceMatrix = new Matrix();
        // Scales source pixels into the range 0..1. For a 1920x1080 source, the point (960, 540)
        // becomes (0.5, 0.5).
        sourceToSurfaceMatrix.setRectToRect(
                new RectF(0, 0, mSourceResolution.getWidth(),
                        mSourceResolution.getHeight()),
                new RectF(0, 0, /*dst width=*/1,/*dst height=*/1),
                Matrix.ScaleToFit.FILL);
        // postConcat applies the normalization after the inverse. Reversing the order would
        // normalize view coordinates instead.
        matrix.postConcat(sourceToSurfaceMatrix);
        return matrix;
    }
}
