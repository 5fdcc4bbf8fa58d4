/*
 * Renders a constellation widget: a tinted icon and the selected constellation text styled from
 * WidgetStyle, plus the lvConstellation list fed by ConstellationService's factory.
 * bindClickIntents wires the base click, the list item template and the remote adapter.
 * notifyDataChanged asks AppWidgetManager to reload that list for this widget id. Clicks and
 * widget intents start ConstellationDataService with true, periodic updates with false, and taps
 * only redraw.
 */
package com.example.raccoon.dialogwidget.widget.constellation;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;
import com.example.raccoon.dialogwidget.app.service.DataSourceService;
import com.example.raccoon.dialogwidget.widget.constellation.datasource.ConstellationDataService;

import unnamed.WidgetType;
import unnamed.WidgetPendingIntentUpdater;

public class ConstellationView extends WidgetPendingIntentUpdater {
    public ConstellationView(Context context, AppWidget data) {
        super(context, R.layout.notif_constellation_widget, data);
    }

    @Override
    public void updateViews() {
        WidgetStyle style = widget.getWidgetStyle();
        WidgetFeature feature = widget.getWidgetFeature();
        setRoundedImage(style.getImgBgPath(), style.getRoundRadius());

        //星座图标
        String color = firstNonEmpty(style.getFontColor(), "#607d8b");
        setTintedIcon(context, R.id.ivConstellation, R.drawable.ic_constellation, color);
        setTextOrFallback(R.id.tvOneSay, feature.getConstellation(), "(未选择星座)");
        setTextColorHex(R.id.tvOneSay, color);
        setTextViewTextSize(R.id.tvOneSay, TypedValue.COMPLEX_UNIT_SP, style.getFontSize());
        //状态指示器
        setStatusIndicator(style.getBubbleColor(), style.getRoundRadius());
        //卡片间隔
        int shapeGravity = style.getShape();
        // A nonzero shape adds screen-based padding around the card; zero removes all padding so
        // the card fills the widget.
        if (shapeGravity != 0) {
            setPaddingForScreen(R.id.flBase, style.getShapeGravity());
        } else {
            setViewPadding(R.id.flBase, 0, 0, 0, 0);
        }
    }

    @Override
    public void bindClickIntents() {
        // 整个布局点击事件：刷新
        setClickPendingIntent(context, R.id.flBase, new Intent());
        // List rows can only be clicked through this template, which their own fill-in intents are
        // merged into.
        setItemPendingIntentTemplate(R.id.lvConstellation, new Intent());
        // 绑定适配器
        setRemoteAdapter(R.id.lvConstellation, new Intent(context, ConstellationService.class));
    }

    @Override
    public void notifyDataChanged() {
        //设置RemoteAdapter刷新
        AppWidgetManager mWidgetManager = AppWidgetManager.getInstance(context);
        // This makes the list's RemoteViewsFactory run onDataSetChanged and reload its rows for
        // this widget only.
        mWidgetManager.notifyAppWidgetViewDataChanged(widget.getAppWidgetId(), R.id.lvConstellation);
    }

    @Override
    public void setupEmptyView() {
    }

    @Override
    public void handleClick(int viewId, Intent fillInIntent) {
        // Every view id, including list rows, starts a fetch with true.
        DataSourceService.startWithExtras(context, ConstellationDataService.class, widget, true);
    }

    @Override
    public void handleTap(int viewId, Intent fillInIntent) {
        refresh();
    }

    @Override
    public void onWidgetIntent(Intent intent) {
        DataSourceService.startWithExtras(context, ConstellationDataService.class, widget, true);
    }

    @Override
    public void onUpdate(Intent intent, WidgetType type) {
        DataSourceService.startWithExtras(context, ConstellationDataService.class, widget, false);
    }
}
