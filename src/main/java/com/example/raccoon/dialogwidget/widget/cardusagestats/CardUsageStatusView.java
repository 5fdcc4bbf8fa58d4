/*
 * Drives the card usage widget layout, which holds two alternative list views and an empty
 * placeholder. The style's usage column number picks which list is live. updateViews shows only
 * that list, setupEmptyView binds the adapter service to it, and bindClickIntents attaches the
 * empty view to it. notifyDataChanged later asks the widget manager to reload that same list, so
 * all of these depend on the one mapping in getUsageViewId. Taps redraw through refresh, while
 * clicks and incoming intents push a full update through FrameWorkWidget.
 */
package com.example.raccoon.dialogwidget.widget.cardusagestats;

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

public class CardUsageStatusView extends WidgetPendingIntentUpdater {

    public CardUsageStatusView(Context context, AppWidget widget){
        super(context, R.layout.widget_card_usage_status_layout,widget);
    }
    @Override
    public void notifyDataChanged() {
        // Resolves the list from the current style so the reload reaches the list the adapter was
        // bound to.
        int viewId = getUsageViewId(widget.getWidgetStyle().getUsageColNum());
        AppWidgetManager.getInstance(context).notifyAppWidgetViewDataChanged(widget.getAppWidgetId(),viewId);
    }

    @Override
    public void handleClick(int appWidgetId, Intent intent) {

        FrameWorkWidget.updateWidgetView(context,widget);
    }

    @Override
    public void handleTap(int appWidgetId, Intent intent) {
        refresh();
    }

    @Override
    public void updateViews() {
        WidgetStyle widgetStyle = widget.getWidgetStyle();
        //counting ring
        setViewVisibility(R.id.card_usage_status_countRing,View.GONE);
        setViewVisibility(R.id.card_usage_status_countRing1,View.GONE);
        // Both lists are hidden first and then only the selected one is shown, so changing the
        // column setting never leaves both visible.
        int viewId = getUsageViewId(widgetStyle.getUsageColNum());
        setViewVisibility(viewId,View.VISIBLE);
        // A nonzero shape gets screen-dependent padding placed by its gravity; shape 0 resets the
        // panel padding to zero.
        if(widgetStyle.getShape() != 0){
            setPaddingForScreen(R.id.usage_status_mainPanel,widgetStyle.getShapeGravity());
        }else{
            setViewPadding(R.id.usage_status_mainPanel,0,0,0,0);
        }
    }

    @Override
    public void bindClickIntents() {
        WidgetStyle widgetStyle = widget.getWidgetStyle();
        int viewId = getUsageViewId(widgetStyle.getUsageColNum());
        setClickPendingIntent(context,R.id.card_usage_status_emptyContainer,new Intent());
        setEmptyView(viewId,R.id.card_usage_status_emptyView);
    }

    @Override
    public void setupEmptyView() {
        WidgetStyle widgetStyle = widget.getWidgetStyle();
        Intent intent = new Intent(context,CardUsageStatusService.class);
        int viewId = getUsageViewId(widgetStyle.getUsageColNum());
        setRemoteAdapter(viewId,intent);

        setItemPendingIntentTemplate(viewId,new Intent());
        setClickPendingIntent(context,R.id.usage_status_mainPanel,new Intent());

    }

    @Override
    public void onWidgetIntent(Intent intent) {

        FrameWorkWidget.updateWidgetView(context,widget);
    }

    @Override
    public void onUpdate(Intent intent, WidgetType type) {
        FrameWorkWidget.updateWidgetView(context,widget);
    }

    /**
     * Returns countRing1 only for usageColNum 0; any other value, such as 1 or 3, selects
     * countRing.
     */
    public static int getUsageViewId(int usageColNum){
        return usageColNum == 0 ? R.id.card_usage_status_countRing1:R.id.card_usage_status_countRing;
    }
}
