/*
 * Drives the target list app widget on top of WidgetPendingIntentUpdater. The remote list is
 * served by TargetService, and an add button opens TargetActionActivity. The refresh button,
 * widget intents and update calls all redraw through FrameWorkWidget.updateWidgetView. Unlike the
 * RSS card, setupEmptyView binds the adapter here, while updateViews binds clicks and the empty
 * view, and bindClickIntents does nothing.
 */
package com.example.raccoon.dialogwidget.widget.target;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.TargetItem;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;
import com.example.raccoon.dialogwidget.widget.target.activity.TargetActionActivity;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import java.text.SimpleDateFormat;

import unnamed.WidgetPendingIntentUpdater;
import unnamed.WidgetType;

public class TargetView extends WidgetPendingIntentUpdater {
	
	public TargetView(Context context, AppWidget widget) {
		super(context, R.layout.widget_target, widget);
	}
	
	@Override
	public void notifyDataChanged() {
        AppWidgetManager wm = AppWidgetManager.getInstance(context);
        wm.notifyAppWidgetViewDataChanged(widget.getAppWidgetId(), R.id.target_list);
	}

	@Override
	public void handleClick(int id, Intent fillInIntent) {
		switch (id) {
		case R.id.add_target:
			SimpleDateFormat format = TargetActionActivity.dateFormat;
			// The incoming intent is redirected to TargetActionActivity in place, keeping whatever
			// extras it carries. NEW_TASK is needed when starting an activity from a non-activity
			// context.
			fillInIntent.setClass(context, TargetActionActivity.class);
			fillInIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(fillInIntent);
			break;
		case R.id.refresh_ll:
			FrameWorkWidget.updateWidgetView(context, widget);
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
		// This default item, progress 0 of 1, travels as an extra with the add button, so the
		// button always hands over a fresh item.
		TargetItem targetItem = new TargetItem();
		targetItem.setEncourage("点我添加");
		targetItem.setTargetNum(1L);
		targetItem.setCurrentNum(0L);
		targetItem.setTitle("现在添加一个目标");
		targetItem.setUnit("个");
		setClickPendingIntent(context, R.id.add_target, new Intent().putExtra("AW_PROVIDER_WIDGET_DATA", widget)
				.putExtra("TARGET_ITEM_DATA", targetItem));
		setClickPendingIntent(context, R.id.refresh_ll, new Intent());
		// target_empty_fl replaces target_list while the list has no rows.
		setEmptyView(R.id.target_list, R.id.target_empty_fl);
		if(widgetStyle.getShape() != 0) {
			setPaddingForScreen(R.id.loading_card_layout, widgetStyle.getShapeGravity());
		} else {
			setViewPadding(R.id.loading_card_layout, 0, 0, 0, 0);
		}
	}

	@Override
	public void setupEmptyView() {
		// Row clicks carry only their fill-in intents, because the template is empty.
		setItemPendingIntentTemplate(R.id.target_list, new Intent());
		setRemoteAdapter(R.id.target_list, new Intent(context, TargetService.class));
	}

	@Override
	public void bindClickIntents() {
		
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
