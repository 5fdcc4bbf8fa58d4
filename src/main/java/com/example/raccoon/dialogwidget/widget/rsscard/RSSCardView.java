/*
 * Drives the RSS card app widget on top of WidgetPendingIntentUpdater. It binds a remote list
 * adapter served by RSSCardService, draws a placeholder card for the empty state, and routes
 * clicks and widget intents. Data fetching is handed to RSSDataService through DataSourceService,
 * and notifyDataChanged makes the launcher re-query the list's factory. Taps on any view only call
 * refresh.
 */
package com.example.raccoon.dialogwidget.widget.rsscard;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.text.format.DateUtils;
import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.RSSItem;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;
import com.example.raccoon.dialogwidget.app.service.DataSourceService;
import com.example.raccoon.dialogwidget.widget.rss.datasource.RSSDataService;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import java.util.Date;

import unnamed.WidgetPendingIntentUpdater;
import unnamed.WidgetType;

public class RSSCardView extends WidgetPendingIntentUpdater {
	
	public RSSCardView(Context context, AppWidget widget) {
		super(context, R.layout.widget_rss_card, widget);
	}
	
	@Override
	public void notifyDataChanged() {
        AppWidgetManager wm = AppWidgetManager.getInstance(context);
        // Only the list's data is invalidated, so the launcher re-runs the factory and rebinds
        // rows without rebuilding the whole RemoteViews.
        wm.notifyAppWidgetViewDataChanged(widget.getAppWidgetId(), R.id.rss_list);
	}

	@Override
	public void handleClick(int id, Intent fillInIntent) {
		// Only the refresh button has a case here; other ids do nothing.
		switch (id) {
		case R.id.refresh_tv:
			FrameWorkWidget.showToast(context, "正在更新数据...");
			// The refresh button and onWidgetIntent pass true. onUpdate passes false for the
			// same service.
			DataSourceService.startWithExtras(context, RSSDataService.class, widget, true);
			break;

		}
	}
	
	@Override
	public void handleTap(int id, Intent fillInIntent) {
		refresh();
	}

	@Override
	public void updateViews() {
		WidgetStyle widgetStyle = widget.getWidgetStyle();
        // Row clicks merge their own fill-in intents into this empty template.
        setItemPendingIntentTemplate(R.id.rss_list, new Intent());
        // The adapter intent carries no widget id or extras, so the factory receives only the bare
        // component.
        setRemoteAdapter(R.id.rss_list, new Intent(context, RSSCardService.class));
        // A nonzero shape pads the card according to the shape's gravity, while shape 0 clears all
        // padding so the card fills the widget.
        if(widgetStyle.getShape() != 0) {
        	setPaddingForScreen(R.id.loading_card_layout, widgetStyle.getShapeGravity());
        } else {
        	setViewPadding(R.id.loading_card_layout, 0, 0, 0, 0);
        }
	}

	@Override
	public void setupEmptyView() {
		// The placeholder item is only built in memory. Its publish time is the current moment, so
		// the time field formats "now".
		RSSItem currentData = new RSSItem();
		currentData.setTitle("当前RSS小部件未配置");
		currentData.setPubDateTime(new Date().getTime());
		currentData.setRssTitle("会话微件");
		
		WidgetStyle widgetStyle = widget.getWidgetStyle();
		setTextViewText(R.id.card_title, currentData.getTitle());
		setTextViewText(R.id.rss_title, currentData.getRssTitle());
		setTextViewText(R.id.time, 
				DateUtils.formatDateTime(context, currentData.getPubDateTime(), 0x00010 | 0x00001));

		setTextColorHex(R.id.card_title, widgetStyle.getFontColor());
		setTextColorHex(R.id.rss_title, widgetStyle.getFontColor());
		setTextColorHex(R.id.time, widgetStyle.getFontColor());
		// Hides the loading row so only the placeholder text stays visible.
		setViewVisibility(R.id.loading_ll, View.GONE);

		setStatusIndicator(widgetStyle.getBubbleColor(), widgetStyle.getRoundRadius());
		
		// card_content is shown in place of rss_list whenever the adapter reports no rows.
		setEmptyView(R.id.rss_list, R.id.card_content);
	}

	@Override
	public void bindClickIntents() {
		// Both views get bare intents; of the two, only refresh_tv has a case in handleClick.
		setClickPendingIntent(context, R.id.card_content, new Intent());
		setClickPendingIntent(context, R.id.refresh_tv, new Intent());
	}

	@Override
	public void onWidgetIntent(Intent intent) {
		FrameWorkWidget.showToast(context, "正在更新数据...");
		DataSourceService.startWithExtras(context, RSSDataService.class, widget, true);
	}

	@Override
	public void onUpdate(Intent intent, WidgetType type) {
		// Scheduled updates start the fetch quietly, with no toast.
		DataSourceService.startWithExtras(context, RSSDataService.class, widget, false);
	}

}
