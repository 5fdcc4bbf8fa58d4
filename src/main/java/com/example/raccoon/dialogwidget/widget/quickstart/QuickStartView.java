/*
 * Drives the quick-start widget, whose layout holds five collection views, of which only the one
 * chosen by the configured column count is shown. updateViews hides all five and reveals that one,
 * setupEmptyView binds it to QuickStartService with an item click template, and bindClickIntents
 * attaches the empty-state view to it. Each step must get the id through the same viewId mapping,
 * or the adapter and the visible view would differ. notifyDataChanged asks the AppWidgetManager to
 * reload that view's items, and the image button redraws the whole widget.
 */
package com.example.raccoon.dialogwidget.widget.quickstart;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import unnamed.WidgetPendingIntentUpdater;
import unnamed.WidgetType;
import unnamed.WidgetUtils;

public class QuickStartView extends WidgetPendingIntentUpdater {

    public QuickStartView(Context context, AppWidget appWidget) {
        super(context, R.layout.widget_quickstart, appWidget);
    }

    @Override
    public void notifyDataChanged() {
        WidgetStyle widgetStyle = widget.getWidgetStyle();
        // Uses the same column mapping as setupEmptyView, so the notice reaches the view that was
        // given the adapter.
        int viewId = viewId(widgetStyle.getQuickStartColNum());
        AppWidgetManager.getInstance(this.context).notifyAppWidgetViewDataChanged(widget.getAppWidgetId(), viewId);
    }


    @Override
    public void handleClick(int viewId, Intent blockIntent) {
        if (viewId == R.id.imageBtn) FrameWorkWidget.updateWidgetView(context, widget);
    }

    @Override
    public void handleTap(int viewId, Intent blockIntent) {
        refresh();

    }

    @Override
    public void updateViews() {
        WidgetStyle widgetStyle = widget.getWidgetStyle();
        setRoundedImage(widgetStyle.getImgBgPath(), widgetStyle.getRoundRadius());
        setStatusIndicator(widgetStyle.getBubbleColor(), widgetStyle.getRoundRadius());
        int viewId = viewId(widgetStyle.getQuickStartColNum());
        // All five are hidden first, so that after a column change no previously shown grid stays
        // visible.
        setViewVisibility(R.id.list_col_1, View.GONE);
        setViewVisibility(R.id.list_col_2, View.GONE);
        setViewVisibility(R.id.list_col_3, View.GONE);
        setViewVisibility(R.id.list_col_4, View.GONE);
        setViewVisibility(R.id.list_col_5, View.GONE);
        setViewVisibility(viewId, View.VISIBLE);
        // The sides and bottom get a fixed 8 dp; only the top uses the configured quick top
        // padding, and both are converted to pixels.
        int widgetPadding = WidgetUtils.dpToPx(context, 8.0F);
        int tb = WidgetUtils.dpToPx(context, widgetStyle.getQuickTopPadding());
        setViewPadding(R.id.quickstart, widgetPadding, tb, widgetPadding, widgetPadding);
        if (widgetStyle.getShape() != 0) setPaddingForScreen(R.id.quick_root, widgetStyle.getShapeGravity());
        else setViewPadding(R.id.quick_root, 0, 0, 0, 0);
    }

    @Override
    public void bindClickIntents() {
        WidgetStyle widgetStyle = widget.getWidgetStyle();
        int viewId = viewId(widgetStyle.getQuickStartColNum());
        setClickPendingIntent(context, R.id.imageBtn, new Intent());
        setEmptyView(viewId, R.id.empty);
    }

    @Override
    public void setupEmptyView() {
        WidgetStyle widgetStyle = widget.getWidgetStyle();
        int viewId = viewId(widgetStyle.getQuickStartColNum());
        setItemPendingIntentTemplate(viewId, new Intent());
        Intent serviceIntent = new Intent(context, QuickStartService.class);
        setRemoteAdapter(viewId, serviceIntent);
        setClickPendingIntent(context, R.id.quick_root, new Intent());
    }

    @Override
    public void onWidgetIntent(Intent blockIntent) {
        FrameWorkWidget.updateWidgetView(context, widget);
    }

    @Override
    public void onUpdate(Intent blockIntent, WidgetType type) {
        FrameWorkWidget.updateWidgetView(context, widget);
    }

    // Picks the grid view that matches the configured column count.
    public static int viewId(int column) {
        // The mapping does not follow the number: 1 column gives list_col_5, 2 gives list_col_3, 3
        // gives list_col_2, 4 gives list_col_1, and any other value, including 0 or 5, falls back
        // to list_col_4.
        switch (column) {
            case 1:
                return R.id.list_col_5;
            case 2:
                return R.id.list_col_3;
            case 3:
                return R.id.list_col_2;
            case 4:
                return R.id.list_col_1;
            default:
                return R.id.list_col_4;
        }
    }
}
