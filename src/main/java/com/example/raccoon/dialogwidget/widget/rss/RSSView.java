/*
 * Drives an RSS home-screen widget. updateViews applies the stored style and feature settings to
 * the widget_rss layout. bindClickIntents wires the container, list rows and refresh button to
 * intents and attaches RSSService as the list's remote adapter. Fetching is handed to
 * RSSDataService through DataSourceService. Once data changes, notifyDataChanged asks
 * AppWidgetManager to reload this widget's list rows.
 */
package com.example.raccoon.dialogwidget.widget.rss;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;
import com.example.raccoon.dialogwidget.app.service.DataSourceService;
import com.example.raccoon.dialogwidget.widget.rss.datasource.RSSDataService;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import unnamed.WidgetPendingIntentUpdater;
import unnamed.WidgetType;

public class RSSView extends WidgetPendingIntentUpdater {
    public RSSView(Context context, AppWidget widget) {
        super(context, R.layout.widget_rss, widget);
    }

    @Override
    public void onUpdate(Intent data, WidgetType updateType) {
        // Routine updates pass false. The refresh button and onWidgetIntent pass true, and only
        // those paths also show a toast.
        DataSourceService.startWithExtras(context, RSSDataService.class,widget,false);
    }

    @Override
    public void updateViews() {

        WidgetStyle style = widget.getWidgetStyle();
        WidgetFeature feature = widget.getWidgetFeature();

        setRoundedImage(style.getImgBgPath(),style.getRoundRadius());
        setStatusIndicator(style.getBubbleColor(),style.getRoundRadius());
        // Shows the feature's chat content as the header title, with a fixed default label as the
        // fallback.
        setTextOrFallback(R.id.rss_item_title,feature.getChatContent(),"RSS订阅");

        // An rssTitleShow of 0 shows both the notify and avatar includes, and any other value
        // hides both together.
        if (feature.getRssTitleShow() == 0) {
            setViewVisibility(R.id.include_notify, View.VISIBLE);
            setViewVisibility(R.id.include_avatar, View.VISIBLE);
        } else {
            setViewVisibility(R.id.include_notify, View.GONE);
            setViewVisibility(R.id.include_avatar, View.GONE);
        }

        setTextColorHex(R.id.rss_item_title,style.getFontColor());
        setTintedIcon(context,R.id.img_left_icon,R.drawable.ic_lib_left_send_btn_rss,style.getFontColor());
        setTintedIcon(context,R.id.rss_nav_refresh_btn,R.drawable.ic_refresh_white_24dp,style.getFontColor());

        // A nonzero shape pads the layout according to its shape gravity, while shape 0 sets all
        // four paddings to zero.
        if(style.getShape() != 0){
            setPaddingForScreen(R.id.rss_layout,style.getShapeGravity());
        }else{
            setViewPadding(R.id.rss_layout,0,0,0,0);
        }
    }

    @Override
    public void bindClickIntents() {


        setClickPendingIntent(context,R.id.rss_layout,new Intent());
        setItemPendingIntentTemplate(R.id.rss_listview,new Intent());

        // The refresh intent carries this widget's id as a one-element EXTRA_APPWIDGET_IDS array,
        // which ties the click to this widget alone.
        Intent updateIntent = new Intent();
        updateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS,new int[]{widget.getAppWidgetId()});
        setClickPendingIntent(context,R.id.rss_nav_refresh_btn,updateIntent);

        // List rows are produced by the factory that RSSService returns.
        setRemoteAdapter(R.id.rss_listview,new Intent(context, RSSService.class));
    }

    @Override
    public void onWidgetIntent(Intent data) {
        FrameWorkWidget.showToast(context,"正在更新数据...");
        DataSourceService.startWithExtras(context, RSSDataService.class,widget,true);
    }

    /**
     * Any tap, whatever its arrow id, just calls refresh().
     */
    @Override
    public void handleTap(int arrowId, Intent data) {
        refresh();
    }


    @Override
    public void handleClick(int viewId, Intent data) {
        // Only the refresh button is handled, and clicks on any other view id are ignored. Unlike
        // onUpdate, this path shows a toast and passes true to the data service.
        if(viewId == R.id.rss_nav_refresh_btn){
            FrameWorkWidget.showToast(context,"正在更新数据...");
            DataSourceService.startWithExtras(context, RSSDataService.class,widget,true);
        }
    }

    @Override
    public void setupEmptyView() {

    }

    @Override
    public void notifyDataChanged() {
        //就是简单的使用AppWidgetManager来实现为某个Widget的某个ViewList设置新数据源
        // 做出的操作 反映在桌面上
        AppWidgetManager mgr = AppWidgetManager.getInstance(context);
        mgr.notifyAppWidgetViewDataChanged(widget.getAppWidgetId(),R.id.rss_listview);
    }
}
