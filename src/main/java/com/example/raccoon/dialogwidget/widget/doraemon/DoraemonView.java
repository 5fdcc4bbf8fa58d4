/*
 * Renders a chat-style widget made of a rounded background image, a bubble image loaded from the
 * stored path, and the configured chat text with its font size and padding. updateViews reads
 * WidgetStyle and WidgetFeature from the widget and the current size from widgetOptions. Each
 * image load falls back to a bundled drawable if it throws. Clicks, widget intents and updates all
 * ask FrameWorkWidget to redraw the widget, while taps call refresh.
 */
package com.example.raccoon.dialogwidget.widget.doraemon;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.util.TypedValue;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import unnamed.ImageLoader;
import unnamed.ImageTransform;
import unnamed.RoundCornerTransform;
import unnamed.WidgetPendingIntentUpdater;
import unnamed.WidgetType;
import unnamed.WidgetUtils;

/**
 * 哆啦A梦会话类型视图
 */
public class DoraemonView extends WidgetPendingIntentUpdater {

    public DoraemonView(Context context, AppWidget appWidget) {
        super(context, R.layout.app_widget_doraemon, appWidget);
    }

    /**
     * handleClick, onWidgetIntent and onUpdate all redraw the whole widget through FrameWorkWidget
     * and ignore their arguments.
     */
    @Override
    public void handleClick(int i, Intent intent) {
        FrameWorkWidget.updateWidgetView(context, widget);
    }

    @Override
    public void onWidgetIntent(Intent intent) {
        FrameWorkWidget.updateWidgetView(context, widget);
    }

    @Override
    public void onUpdate(Intent intent, WidgetType parent) {
        FrameWorkWidget.updateWidgetView(context, widget);
    }

    @Override
    public void handleTap(int id, Intent intent) {
        refresh();
    }

    @Override
    public void updateViews() {
        WidgetStyle widgetStyle = widget.getWidgetStyle();
        WidgetFeature widgetFeature = widget.getWidgetFeature();
        Point screenSize = FrameWorkWidget.getWidgetSize(widgetOptions);
        int widgetWidth = screenSize.x, widgetHeight = screenSize.y;
        int radius = WidgetUtils.dpToPx(context, widgetStyle.getRoundRadius());

        if (widgetStyle.getShape() != 0) {
            // Any non-zero shape forces a square with the shorter side. For example, 300x200
            // becomes 200x200, so the image is requested at equal sides.
            widgetHeight = widgetWidth = Math.min(screenSize.x, screenSize.y);
        }
        // 圆角图片
        try {
            // get() blocks until the bitmap is ready. The rounding radius is the style's round
            // radius, converted from dp to pixels above.
            Bitmap bitmap = ImageLoader.with(context).asBitmap()
                    .placeholder(R.drawable.logo)
                    .size(widgetWidth, widgetHeight)
                    // 设置圆角处理
                    .transform(new ImageTransform(), new RoundCornerTransform(radius))
                    .submit()
                    .get();
            setImageViewBitmap(R.id.image, bitmap);
        } catch (Exception e) {
            setImageViewResource(R.id.image, R.drawable.logo);
        }
        // 气泡图
        try {
            // The bubble image is capped at 250x250 whatever the widget size. Any failure to load
            // it shows the app icon instead.
            Bitmap bitmap = ImageLoader.with(context).asBitmap()
                    .load(widgetStyle.getImgPath())
                    // 限制尺寸为250x250
                    .size(250, 250)
                    // 设置裁剪方式
                    .transformCrop(new ImageTransform(), true)
                    .submit().get();
            setImageViewBitmap(R.id.cloud, bitmap);
        } catch (Exception e) {
            setImageViewResource(R.id.cloud, R.mipmap.icon);
        }
        // 对话文字设置
        setTextOrFallback(R.id.content, widgetFeature.getChatContent(), "会话微件");
        setTextViewTextSize(R.id.content, TypedValue.COMPLEX_UNIT_SP, widgetStyle.getDoraemonFontSize());
        // 设置边距
        int padding = WidgetUtils.dpToPx(context, widgetStyle.getDoraemonPadding());
        setViewPadding(R.id.cloud, padding, padding, padding, padding);

        // Shape 0 fills the widget with no root padding. Other shapes pass the stored gravity to
        // setPaddingForScreen, because the square computed above can be smaller than the widget.
        if (widgetStyle.getShape() == 0) {
            setViewPadding(R.id.root, 0, 0, 0, 0);
        } else {
            setPaddingForScreen(R.id.root, widgetStyle.getShapeGravity());
        }
    }

    @Override
    public void bindClickIntents() {
        // 设置文字区域点击事件
        setClickPendingIntent(context, R.id.content, new Intent());
    }

    @Override
    public void notifyDataChanged() {

    }

    @Override
    public void setupEmptyView() {

    }
}
