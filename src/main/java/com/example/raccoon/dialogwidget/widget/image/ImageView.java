/*
 * Shows one user-chosen image in a home-screen widget, inflating a different layout for each of
 * three scale modes. The constructor and updateViews both resolve the stored scale type through
 * ScaleMode, so the inflated layout and the drawing branch always agree. updateViews decodes,
 * scales and rounds the image, then sets the container padding from the shape setting.
 * bindClickIntents puts the target package on the click intent, and handleClick reads it back to
 * open that app.
 */
package com.example.raccoon.dialogwidget.widget.image;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.text.TextUtils;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.DrawboardActivity;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import unnamed.RoundCornerTransform;
import unnamed.WidgetType;
import unnamed.WidgetPendingIntentUpdater;
import unnamed.WidgetUtils;

public class ImageView extends WidgetPendingIntentUpdater {
    public ImageView(Context context, AppWidget appWidget) {
        // The layout is fixed here, when the widget is built, so a change of scale type only takes
        // effect in a newly constructed instance.
        super(context, ScaleMode.fromOrdinal(appWidget.getWidgetStyle().getImgScaleType()).layoutResId, appWidget);
    }

    @Override
    public void handleClick(int viewId, Intent intent) {
        // This extra is the package that bindClickIntents attached; when it is empty or absent, a
        // toast is shown instead of launching anything.
        String pkg = intent.getStringExtra("pkg");
        if (TextUtils.isEmpty(pkg)) {
            FrameWorkWidget.showToast(context, "未指定跳转APP，可双击进入编辑界面设置");
        } else {
            DrawboardActivity.startWithPackage(context, pkg);
        }
    }

    @Override
    public void handleTap(int viewId, Intent intent) {
        refresh();
    }

    @Override
    public void updateViews() {
        WidgetStyle widgetStyle = widget.getWidgetStyle();
        // With no image path, the bundled lantern3 drawable is shown without scaling or rounding.
        if (TextUtils.isEmpty(widgetStyle.getImgPath())) {
            setImageViewResource(R.id.iv_image, R.drawable.lantern3);
        } else {
            switch (ScaleMode.fromOrdinal(widget.getWidgetStyle().getImgScaleType())) {
                case CENTER_INSIDE:
                    // The file is decoded at full size and only its corners are rounded; the
                    // radius is stored in dp and converted to pixels here.
                    setImageViewBitmap(R.id.iv_image, RoundCornerTransform.round(BitmapFactory.decodeFile(widgetStyle.getImgPath()), WidgetUtils.dpToPx(context, widgetStyle.getRoundRadius())));
                    break;
                case CENTER_CROP:
                    setBitmapFromCache(R.id.iv_image, widgetStyle.getImgPath());
                    break;
                case FIT_XY:
                    try {
                        // Each axis is scaled on its own, so the aspect ratio is not kept: a
                        // 600x600 bitmap in a 300x150 widget scales by 0.5 and 0.25 and comes out
                        // 300x150.
                        Point screeSize = FrameWorkWidget.getWidgetSize(widgetOptions);
                        Bitmap bitmap = BitmapFactory.decodeFile(widgetStyle.getImgPath());
                        double outWidth = screeSize.x;
                        double outHeight = screeSize.y;

                        float bmWidth = bitmap.getWidth();
                        float bmHeight = bitmap.getHeight();
                        Matrix matrix = new Matrix();
                        matrix.postScale((float) outWidth / bmWidth, (float) outHeight / bmHeight);

                        // Filtering is on, so the resampled pixels are smoothed rather than picked
                        // nearest-neighbour.
                        Bitmap afterScale = Bitmap.createBitmap(bitmap, 0, 0, (int) bmWidth, (int) bmHeight, matrix, true);
                        Bitmap roundBitmap = RoundCornerTransform.round(afterScale, WidgetUtils.dpToPx(context, widgetStyle.getRoundRadius()));
                        setImageViewBitmap(R.id.iv_image, roundBitmap);
                    } catch (Exception e) {
                        e.printStackTrace();
                        setBitmapFromCache(R.id.iv_image, widgetStyle.getImgPath());
                    }
                    break;
            }
        }
        // A nonzero shape pads the container according to the shape gravity; otherwise the padding
        // is reset to zero.
        if (widgetStyle.getShape() != 0) {
            setPaddingForScreen(R.id.id_app_widget_container, widgetStyle.getShapeGravity());
        } else {
            setViewPadding(R.id.id_app_widget_container, 0, 0, 0, 0);
        }
    }

    @Override
    public void bindClickIntents() {
        WidgetFeature widgetFeature = widget.getWidgetFeature();
        Intent intent = new Intent().putExtra("pkg", widgetFeature.getAppPkgName());
        setClickPendingIntent(context, R.id.cl_content, intent);
    }

    @Override
    public void onWidgetIntent(Intent intent) {
        FrameWorkWidget.updateWidgetView(context, widget);
    }

    @Override
    public void onUpdate(Intent intent, WidgetType previewItem) {
        FrameWorkWidget.updateWidgetView(context, widget);
    }

    @Override
    public void notifyDataChanged() {

    }

    @Override
    public void setupEmptyView() {

    }

    public enum ScaleMode {
        CENTER_INSIDE(android.widget.ImageView.ScaleType.CENTER_INSIDE.ordinal(), R.layout.imgeview_center_inside),
        FIT_XY(android.widget.ImageView.ScaleType.FIT_XY.ordinal(), R.layout.imgeview_fit_xy),
        CENTER_CROP(android.widget.ImageView.ScaleType.CENTER_CROP.ordinal(), R.layout.imgeview_center_crop);

        public int scaleTypeOrdinal, layoutResId;

        private ScaleMode(int scaleTypeOrdinal, int layoutResId) {
            this.scaleTypeOrdinal = scaleTypeOrdinal;
            this.layoutResId = layoutResId;
        }

        /**
         * The match is against android.widget.ImageView.ScaleType ordinals, not against this
         * enum's own ordinals, because the stored value is a ScaleType ordinal.
         */
        public static ScaleMode fromOrdinal(int ordinal) {
            for (ScaleMode mode : ScaleMode.values()) {
                if (mode.scaleTypeOrdinal == ordinal) return mode;
            }
            // Any stored value with no matching mode, such as the ordinal of another ScaleType,
            // falls back to CENTER_INSIDE.
            return CENTER_INSIDE;
        }
    }
}
