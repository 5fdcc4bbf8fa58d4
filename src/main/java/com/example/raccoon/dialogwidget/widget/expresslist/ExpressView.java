/*
 * Builds and refreshes the RemoteViews of the express-list widget. updateViews applies the stored
 * WidgetStyle and WidgetFeature: background image, status indicator, title text, tinted button
 * icons and container padding. setupEmptyView and bindClickIntents attach the click pending
 * intents, the row template and the list adapter backed by ExpressService. Clicks come back
 * through handleClick, which picks an action by view id, while taps, widget intents and updates
 * all end in a refresh or a full rebuild of the widget view.
 */
package com.example.raccoon.dialogwidget.widget.expresslist;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;
import com.example.raccoon.dialogwidget.app.widgetbase.DialogActivity;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import unnamed.AddExpressDialogFragment;
import unnamed.WidgetPendingIntentUpdater;
import unnamed.WidgetType;

public class ExpressView extends WidgetPendingIntentUpdater {

	public ExpressView(Context context,
			AppWidget widget) {
		super(context, R.layout.widget_layout_list, widget);
	}

	@Override
	public void notifyDataChanged() {
		// Makes the host re-query the list's factory for widget_common_list, so the rows reload
		// without rebuilding the rest of the widget.
		AppWidgetManager.getInstance(context)
				.notifyAppWidgetViewDataChanged(widget.getAppWidgetId(),
						R.id.widget_common_list);
	}

	@Override
	public void handleClick(int viewId, Intent intent) {
		switch (viewId) {
			// The add button opens AddExpressDialogFragment inside DialogActivity, tied to this
			// widget.
			case R.id.widget_common_button_1:
				DialogActivity.startDialogWithWidget(context, AddExpressDialogFragment.class,
						widget);
				break;
			// The refresh button and the background both rebuild the whole widget view; any other
			// view id does nothing.
			case R.id.widget_common_button_3:
			case R.id.widget_bg_container:
				FrameWorkWidget.updateWidgetView(context, widget);
				break;
		}
	}

	@Override
	public void handleTap(int viewId, Intent intent) {
		refresh();
	}

	@Override
	public void updateViews() {
		WidgetStyle style = widget.getWidgetStyle();
		WidgetFeature feature = widget.getWidgetFeature();

		setRoundedImage(style.getImgBgPath(), style.getRoundRadius());

		setStatusIndicator(style.getBubbleColor(), style.getRoundRadius());

		// The fixed label is passed as the fallback for when the feature's chat content gives no
		// title.
		setTextOrFallback(R.id.widget_common_textview, feature.getChatContent(),
				"我的快递");
		setTextColorHex(R.id.widget_common_textview, style.getFontColor());

		// All three buttons are tinted with the font colour, so the icons match the title text.
		setTintedIcon(context, R.id.widget_common_button_0,
				R.mipmap.kufk_shangc_ic, style.getFontColor());
		setTintedIcon(context, R.id.widget_common_button_1, R.mipmap.kufk_tj_ic,
				style.getFontColor());
		setTintedIcon(context, R.id.widget_common_button_3,
				R.mipmap.kufk_shuax_ic, style.getFontColor());

		// A non-zero shape pads the container by its shape gravity; shape 0 clears the padding so
		// the background fills the widget.
		if (style.getShape() != 0) {
			setPaddingForScreen(R.id.widget_bg_container,
					style.getShapeGravity());

		} else {

			setViewPadding(R.id.widget_bg_container, 0, 0, 0, 0);
		}
	}

	@Override
	public void bindClickIntents() {

		setClickPendingIntent(context, R.id.widget_common_button_3,
				new Intent());

		// The refresh button serves as the list's empty view, so it is what shows while the list
		// has no rows.
		setEmptyView(R.id.widget_common_list, R.id.widget_common_button_3);
	}

	@Override
	public void setupEmptyView() {

		// Row clicks in the list go through this template intent.
		setItemPendingIntentTemplate(R.id.widget_common_list, new Intent());

		setClickPendingIntent(context, R.id.widget_common_button_1,
				new Intent());

		setClickPendingIntent(context, R.id.widget_bg_container, new Intent());

		// Binds the list to ExpressService, whose factory supplies the rows.
		setRemoteAdapter(R.id.widget_common_list,
				new Intent(context, ExpressService.class));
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
