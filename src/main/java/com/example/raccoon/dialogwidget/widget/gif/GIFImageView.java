/*
 * Renders an image widget that shows a GIF. updateViews takes a GifDrawableWrapper for this widget
 * id from CommonService.gifCache or creates one, from the user's file or from the bundled
 * R.drawable.tenor. It then loads the drawable's source into a bitmap that is fit-centred, rounded
 * and sized to the widget, and starts CoreService with ACTION_GIF_MESSAGE for this widget id.
 * bindClickIntents stores the configured app package in the click intent, and handleClick reads it
 * back to open DrawboardActivity or show a toast.
 */
package com.example.raccoon.dialogwidget.widget.gif;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.text.TextUtils;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.DrawboardActivity;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;
import com.example.raccoon.dialogwidget.app.service.widget.CommonService;
import com.example.raccoon.dialogwidget.app.service.widget.CoreService;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import java.io.File;
import java.util.concurrent.ExecutionException;

import pl.droidsonroids.gif.GifInfoHandle;

import unnamed.FitCenterTransform;
import unnamed.GifDrawableWrapper;
import unnamed.ImageLoader;
import unnamed.RoundCornerTransform;
import unnamed.WidgetPendingIntentUpdater;
import unnamed.WidgetType;
import unnamed.WidgetUtils;

public class GIFImageView extends WidgetPendingIntentUpdater {

	public GIFImageView(Context context, AppWidget widget) {
		super(context, R.layout.widget_layout_image, widget);
	}

	@Override
	public void notifyDataChanged() {

	}

	@Override
	public void handleClick(int viewId, Intent intent) {
		String pkg = intent.getStringExtra("pkg");
		// TextUtils.isEmpty is true for a missing (null) or empty extra, so both cases show the
		// hint toast instead of opening an app.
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
		WidgetStyle style = widget.getWidgetStyle();

		GifDrawableWrapper drawable;

		// The cache is keyed by app widget id, so a cached drawable is reused on later updates
		// even if the style's GIF path has since changed.
		if (!CommonService.gifCache.containsKey(widget.getAppWidgetId())) {
			drawable = null;
			try {
				// The user's GIF is used only when its path is non-empty and the file exists;
				// otherwise the bundled drawable is used.
				if (!TextUtils.isEmpty(style.getGifPath())
						&& new File(style.getGifPath()).exists()) {
					drawable = new GifDrawableWrapper(new GifInfoHandle(style.getGifPath()), null, null, true);
				} else {
					Resources resources = context.getResources();
					drawable = new GifDrawableWrapper(resources, R.drawable.tenor);
				}

				// Caching happens only when construction succeeds; if it throws, drawable stays
				// null, nothing is drawn, and the next update tries again.
				CommonService.gifCache.put(widget.getAppWidgetId(), drawable);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			drawable = CommonService.gifCache.get(widget.getAppWidgetId());
		}


		if (drawable != null) {
		    int px = WidgetUtils.dpToPx(context, style.getRoundRadius());
			// Target size is the widget's current size, read from widgetOptions.
			Point size = FrameWorkWidget.getWidgetSize(widgetOptions);
			try {
                // get() blocks until the loader finishes, so the bitmap is ready before it is set;
                // if the load fails or is interrupted, neither the image is set nor CoreService
                // started.
                Bitmap b = ImageLoader.with(context).asBitmap().load(drawable.getSource()).transform(new FitCenterTransform(), new RoundCornerTransform(px)).size(size.x, size.y).submit().get();
                setImageViewBitmap(R.id.widget_image, b);
				CoreService.startCoreService(context, new Intent().setAction("ACTION_GIF_MESSAGE").putExtra("appWidgetId", widget.getAppWidgetId()));
            } catch (ExecutionException | InterruptedException e) {
                e.printStackTrace();
            }
		}
	}

	@Override
	public void setupEmptyView() {
	}

	@Override
	public void bindClickIntents() {
		WidgetFeature feature = widget.getWidgetFeature();
		// The feature's app package travels as the "pkg" extra, which handleClick reads on click.
		setClickPendingIntent(context, R.id.gif_container,
				new Intent().putExtra("pkg", feature.getAppPkgName()));
	}

	@Override
	public void onWidgetIntent(Intent intent) {
		FrameWorkWidget.updateWidgetView(context, widget);
	}

	@Override
	public void onUpdate(Intent intent, WidgetType type) {
		FrameWorkWidget.updateWidgetView(context, widget);
	}
}
