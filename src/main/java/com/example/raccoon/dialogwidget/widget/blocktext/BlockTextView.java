/*
 * Displays styled text with an optional image that can open another app. updateViews renders the
 * content as HTML-formatted text in the chosen font and shows or hides the image. bindClickIntents
 * attaches the configured package name to the image's click intent, and handleClick reads it back
 * to launch DrawboardActivity for that package, or shows a toast when none is set. Any other click
 * requests a widget redraw, and taps call refresh.
 */
package com.example.raccoon.dialogwidget.widget.blocktext;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.DrawboardActivity;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import unnamed.WidgetPendingIntentUpdater;
import unnamed.WidgetType;

public class BlockTextView extends WidgetPendingIntentUpdater {

    public BlockTextView(Context context, AppWidget appWidget) {
        super(context, R.layout.view_appwidget_text, appWidget);
    }

    @Override
    public void notifyDataChanged() {

    }

    @Override
    public void setupEmptyView() {

    }

    @Override
    public void handleClick(int viewId, Intent intent) {
        switch (viewId) {
            case R.id.shape_img:
                // The package comes from the "pkg" extra set in bindClickIntents, so it holds the
                // feature value from bind time, not from click time.
                final String pkgName = intent.getStringExtra("pkg");
                if (TextUtils.isEmpty(pkgName)) {
                    // An empty or missing package shows a toast saying that no target app is set
                    // and that a double tap opens the editing screen.
                    FrameWorkWidget.showToast(context, "未指定跳转APP，可双击进入编辑界面设置");
                } else {
                    DrawboardActivity.startWithPackage(context, pkgName);
                }
                break;
            // Every other id, add_btn included, only requests a redraw.
            default:
                FrameWorkWidget.updateWidgetView(context, widget);
                break;
        }
    }

    @Override
    public void handleTap(int viewId, Intent intent) {
        this.refresh();
    }

    @Override
    public void updateViews() {
        final WidgetStyle style = widget.getWidgetStyle();
        final WidgetFeature feature = widget.getWidgetFeature();
        // 几个关键样式属性
        setStatusIndicator(style.getBubbleColor(), style.getRoundRadius());
        // Block Type
        // 设置显示的文字
        setHtmlText(R.id.display_content, feature.getChatContent(), style.getFontType());
        // 设置显示的文字颜色
        setTextColorHex(R.id.display_content, style.getFontColor());
        // 根据是否显示图片，显示并且设置
        if (style.getImgShow() == 0) {
            // An imgShow of 0 means show: the image is loaded from its file path, padded evenly on
            // all sides and made visible. Any other value removes it from the layout.
            this.setImageFromFile(context, R.id.shape_img, style.getImgPath());
            // 设置图片的内边距
            this.setUniformPadding(R.id.shape_img, style.getImgPadding());
            this.setViewVisibility(R.id.shape_img, View.VISIBLE);
        } else {
            this.setViewVisibility(R.id.shape_img, View.GONE);
        }
    }

    @Override
    public void bindClickIntents() {
        final WidgetFeature feature = widget.getWidgetFeature();
        // Stores the app package name as an extra so that handleClick can read it back under the
        // same "pkg" key.
        this.setClickPendingIntent(context, R.id.shape_img, new Intent().putExtra("pkg", feature.getAppPkgName()));
        this.setClickPendingIntent(context, R.id.add_btn, new Intent());
    }

    @Override
    public void onWidgetIntent(Intent intent) {
        // Both external intent callbacks ignore the intent and only request a redraw.
        FrameWorkWidget.updateWidgetView(context, this.widget);
    }

    @Override
    public void onUpdate(Intent intent, WidgetType tpyeWithCallback) {
        FrameWorkWidget.updateWidgetView(context, this.widget);
    }
}
