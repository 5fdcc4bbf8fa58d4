/*
 * Shows an image in a home-screen widget, either one fixed file or a random picture from a folder.
 * updateViews chooses the source path according to the show mode and passes it to loadImage.
 * loadImage fetches the image through ImageLoader at the widget's size, blocking until it is
 * ready, then sets it on the view along with the container padding. Two click areas carry the same
 * package extra; handleClick uses the view id to choose between re-rendering, which picks a new
 * random file, and launching the app.
 */
package com.example.raccoon.dialogwidget.widget.image;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.text.TextUtils;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.DrawboardActivity;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import java.io.File;
import java.io.FileFilter;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.ExecutionException;

import unnamed.FitCenterTransform;
import unnamed.ImageLoader;
import unnamed.ImageTransform;
import unnamed.WidgetType;
import unnamed.RoundCornerTransform;
import unnamed.Transform;
import unnamed.WidgetMappings;
import unnamed.WidgetPendingIntentUpdater;
import unnamed.WidgetUtils;

public class NewImageView extends WidgetPendingIntentUpdater {

    public NewImageView(Context context, AppWidget appWidget) {
        super(context, R.layout.imgeview_new, appWidget);
    }

    public final void loadImage(String src) {
        WidgetStyle widgetStyle = widget.getWidgetStyle();
        // The target size comes from the widget options, so the bitmap is produced at the widget's
        // own pixel size rather than the file's.
        Point screeSize = FrameWorkWidget.getWidgetSize(widgetOptions);
        int width = screeSize.x;
        int height = screeSize.y;
        int round = WidgetUtils.dpToPx(context, widgetStyle.getRoundRadius());
        int index = WidgetMappings.scaleTypeFromValue(widget.getWidgetStyle().getImgScaleType());
        // A nonzero shape forces a square target of the smaller side, so 300x200 becomes 200x200,
        // and overrides the scale mapping with index 3.
        if (widgetStyle.getShape() != 0) {
            width = height = Math.min(width, height);
            index = 3;
        }
        Transform[] transforms;
        // Only mapping ordinal 1 uses FitCenterTransform; every other ordinal uses ImageTransform,
        // and both chains end with corner rounding.
        if (WidgetMappings.ordinal(index) != 1) {
            transforms = new Transform[]{new ImageTransform(), new RoundCornerTransform(round)};
        } else {
            transforms = new Transform[]{new FitCenterTransform(), new RoundCornerTransform(round)};
        }
        try {
            Bitmap bitmap;
            // A missing or empty path still goes through the same transforms and size, but with
            // the bundled lantern3 drawable as the source.
            if (!TextUtils.isEmpty(src) && new File(src).exists()) {
                // get() blocks the calling thread until the load and transforms finish, so this
                // method must not run where blocking is forbidden.
                bitmap = ImageLoader.with(context).asBitmap().load(src)
                        .transform(transforms)
                        .size(width, height)
                        .submit().get();
            } else {
                bitmap = ImageLoader.with(context).asBitmap().fromResource(R.drawable.lantern3)
                        .transform(transforms)
                        .size(width, height)
                        .submit().get();
            }
            setImageViewBitmap(R.id.iv_image, bitmap);
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
            setImageViewResource(R.id.iv_image, R.drawable.lantern3);
        }

        if (widgetStyle.getShape() != 0) {
            setPaddingForScreen(R.id.id_app_widget_container, widgetStyle.getShapeGravity());
        } else {
            setViewPadding(R.id.id_app_widget_container, 0, 0, 0, 0);
        }
    }

    @Override
    public void handleClick(int viewId, Intent intent) {
        int showMode = widget.getWidgetFeature().getImgShowMode();
        // Outside show mode 1, a tap on view R.id.next_image_area re-renders the widget, which picks another
        // random file. Other taps take the launch path.
        if (showMode != 1 && viewId == R.id.next_image_area) {
            FrameWorkWidget.updateWidgetView(context, widget);
            FrameWorkWidget.showToast(context, "随机换一张图片");
        } else {
            // The launch path uses the package extra that bindClickIntents placed on both click
            // areas.
            String pkg = intent.getStringExtra("pkg");
            if (TextUtils.isEmpty(pkg)) {
                FrameWorkWidget.showToast(context, "未指定跳转APP，可双击进入编辑界面设置");
            } else {
                DrawboardActivity.startWithPackage(context, pkg);
            }
        }
    }

    @Override
    public void handleTap(int viewId, Intent intent) {
        refresh();
    }

    @Override
    public void updateViews() {
        WidgetFeature widgetFeature = widget.getWidgetFeature();
        WidgetStyle widgetStyle = widget.getWidgetStyle();
        // Show mode 1 always uses the single configured image and ignores the folder setting.
        if (widgetFeature.getImgShowMode() == 1) {
            loadImage(widgetStyle.getImgPath());
        } else if (!TextUtils.isEmpty(widgetStyle.getImgDirPath()) && new File(widgetStyle.getImgDirPath()).exists()) {
            File dir = new File(widgetStyle.getImgDirPath());
            // When the folder path exists but is a file, the single image path is used instead.
            if (!dir.isDirectory()) {
                loadImage(widgetStyle.getImgPath());
                return;
            }
            // The name is lower-cased with Locale.ROOT, so PHOTO.JPG is accepted whatever the
            // device locale; formats other than png, jpg and jpeg are skipped.
            File[] files = dir.listFiles(new FileFilter() {
                @Override
                public boolean accept(File pathname) {
                    String name = pathname.getName().toLowerCase(Locale.ROOT);
                    return name.endsWith(".png") || name.endsWith(".jpg") || name.endsWith(".jpeg");
                }
            });
            // listFiles returns null on an I/O error; both null and an empty folder fall back to
            // the single image path.
            if (files == null || files.length == 0) {
                loadImage(widgetStyle.getImgPath());
                return;
            }
            // random index between 0 and the last file, inclusive
            int last = files.length - 1;
            // With 3 files, last is 2 and nextInt(3) yields 0 to 2; the modulo and the added zeros
            // leave that value unchanged.
            loadImage(files[new Random().nextInt(last + 1) % (last + 0 + 1) + 0].getAbsolutePath());
        } else {
            loadImage(widgetStyle.getImgPath());
        }
    }

    @Override
    public void bindClickIntents() {
        WidgetFeature widgetFeature = widget.getWidgetFeature();
        // Both areas carry the same intent, so handleClick can only tell them apart by the view id
        // it receives.
        setClickPendingIntent(context, R.id.next_image_area, new Intent().putExtra("pkg", widgetFeature.getAppPkgName()));
        setClickPendingIntent(context, R.id.cl_content, new Intent().putExtra("pkg", widgetFeature.getAppPkgName()));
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
}
