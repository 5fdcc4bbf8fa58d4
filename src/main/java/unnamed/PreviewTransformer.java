package unnamed;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.util.Size;
import android.view.Display;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import java.util.Objects;

/**
 * 预览转换器
 *
 */
public abstract class PreviewTransformer {
    /**
     * Callback passed when attaching a preview.
     */
    public interface Callback {
    }

    /**
     * The {@link FrameLayout} that holds the preview view.
     */
    public FrameLayout parentLayout;

    /**
     * The resolution of the preview output.
     */
    public Size resolution;

    /**
     * A {@link PreviewTransform} to calculate the transformation of the preview view.
     */
    public final PreviewTransform transformCalculator;

    /**
     * Attach a preview.
     */
    public abstract void attachPreview(ExpectedTask executor, Callback listener);

    /** Detach the preview. */
    public abstract void detachPreview();

    /** Get the {@link Bitmap} of what you see. */
    public abstract Bitmap getPreviewBitmap();

    /** Reset the preview to its default state. */
    public abstract void resetPreview();

    /**
     * Gets the View where the preview is displayed.
     */
    public abstract View getPreviewView();

    /**
     * Constructs the PreviewTransformer.
     *
     * @param parentLayout The {@link FrameLayout} that holds the preview view.
     */
    public PreviewTransformer(FrameLayout parentLayout, PreviewTransform transformCalculator) {
        this.parentLayout = parentLayout;
        this.transformCalculator = transformCalculator;
    }

    /**
     * Apply transformation to the preview view.
     *
     * <p>The method applies the matrix on a {@link TextureView} via
     * {@link TextureView#setTransform}. Then it translates and scales the preview so that it
     * fits the transformed rectangle.
     */
    public void applyTransform() {
        View previewView = getPreviewView();
        if (previewView == null) {
            return;
        }
        PreviewTransform transform = transformCalculator;
        Size previewViewSize = new Size(parentLayout.getWidth(), parentLayout.getHeight());
        int layoutDirection = parentLayout.getLayoutDirection();
        Objects.requireNonNull(transform);
        if (previewViewSize.getHeight() != 0 && previewViewSize.getWidth() != 0) {
            if (transform.isTransformReady()) {
                if (previewView instanceof TextureView) {
                    ((TextureView) previewView).setTransform(transform.getRotationMatrix());
                } else {
                    Display display = previewView.getDisplay();
                    if (display != null && display.getRotation() != transform.mTargetRotation) {
                        CameraLog.w("PreviewTransform",
                                "Non-display rotation not supported with SurfaceView / PERFORMANCE mode.", null);
                    }
                }
                RectF transformedRect = transform.getMappedRect(previewViewSize, layoutDirection);
                previewView.setPivotX(0.0F);
                previewView.setPivotY(0.0F);
                previewView.setScaleX(transformedRect.width() / transform.mSourceResolution.getWidth());
                previewView.setScaleY(transformedRect.height() / transform.mSourceResolution.getHeight());
                previewView.setTranslationX(transformedRect.left - previewView.getLeft());
                previewView.setTranslationY(transformedRect.top - previewView.getTop());
            }
        } else {
            CameraLog.d("PreviewTransform",
                    "Transform not applied due to PreviewView size: " + previewViewSize, null);
        }
    }
}
