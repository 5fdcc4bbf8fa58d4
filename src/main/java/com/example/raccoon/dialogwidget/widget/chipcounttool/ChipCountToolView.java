/*
 * Runs a counter widget whose value lives in the widget's WidgetFeature count. The constructor
 * resolves the style's direction to a code and passes the id mapped from it to the superclass.
 * updateViews draws the background, the tinted plus and minus icons, the formatted count and the
 * reset image. bindClickIntents attaches click intents to those views. handleClick changes the
 * count, then saves the feature and asks FrameWorkWidget to redraw, so the next updateViews shows
 * the new value.
 */
package com.example.raccoon.dialogwidget.widget.chipcounttool;

import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import java.util.Locale;

import unnamed.WidgetMappings;
import unnamed.WidgetPendingIntentUpdater;
import unnamed.WidgetType;

public class ChipCountToolView extends WidgetPendingIntentUpdater {

	public ChipCountToolView(Context context, AppWidget widget) {
		super(context, WidgetMappings.chipCountIconId(directionIndex(widget)), widget);
	}

	/**
	 * Turns the style's direction into a string and compares it with the key of each chip-count
	 * direction code, returning the first code that matches; when no key matches, it falls back to
	 * 1.
	 */
	private static int directionIndex(AppWidget appWidget) {
		String keyStr = "" + appWidget.getWidgetStyle().getDirection();
		for (int direction : WidgetMappings.getChipCountDirectionCodes()) {
			if (WidgetMappings.chipCountDirectionKey(direction).equals(keyStr)) {
				return direction;
			}
		}

		//未匹配到方向时使用默认方向
		return 1;
	}

	@Override
	public void handleClick(int clickViewId, Intent intent) {
		WidgetFeature widgetFeature = widget.getWidgetFeature();
		// Each case only changes the count. The save and redraw after the switch run for every
		// view id, the default case included.
		switch (clickViewId) {
			case R.id.chat_layout:
				widgetFeature.setCountNum(widgetFeature.getCountNum() + 1);
				widgetFeature.update(widgetFeature.getId());
				FrameWorkWidget.updateWidgetView(context, widget);
				break;
			// The count has no lower bound here, so repeated decrements go below zero.
			case R.id.img_count_dec:
				int countNum = widgetFeature.getCountNum();
				widgetFeature.setCountNum(countNum - 1);
				break;
			case R.id.img_chat_head:
				widgetFeature.setCountNum(0);
				FrameWorkWidget.showToast(context, "计数器已重置");
				break;
			case R.id.img_count_add:
				widgetFeature.setCountNum(widgetFeature.getCountNum() + 1);
				break;
			default:
				break;
		}
		widgetFeature.update(widgetFeature.getId());
		FrameWorkWidget.updateWidgetView(context, widget);
	}

	@Override
	public void handleTap(int clickViewId, Intent intent) {
		refresh();
	}

	@Override
	public void updateViews() {
		//----------基本样式----------
		WidgetStyle widgetStyle = widget.getWidgetStyle();
		WidgetFeature widgetFeature = widget.getWidgetFeature();
		//设置背景
		setBackgroundFromColor(widgetStyle.getBubbleColor());
		//设置加减按钮图标
		setTintedIcon(context, R.id.img_count_add, R.drawable.numadd, widgetStyle.getFontColor());
		setTintedIcon(context, R.id.img_count_dec, R.drawable.numdec, widgetStyle.getFontColor());
		//设置内容
		setTextColorHex(R.id.txt_chat, widgetStyle.getFontColor());
		setTextViewTextSize(R.id.txt_chat, TypedValue.COMPLEX_UNIT_SP, widgetStyle.getFontSize());
		setIntProperty2(R.id.chat_layout, widgetStyle.getGravity());

		// Fallback text for an invalid user format. With format "%d 次" and count 3 the result is
		// "3 次"; with "%d %d" there is no second argument, String.format throws, and the fallback
		// stays.
		String countFormatText = "(表达式填写错误)";
		try {
			countFormatText = String.format(Locale.getDefault(), widgetFeature.getCountFormatText(),
					Integer.valueOf(widgetFeature.getCountNum()));
		} catch (Exception e) {
		}
		// The text is drawn as HTML, so tags in the user's format reach the view.
		setHtmlText(R.id.txt_chat, countFormatText, widgetStyle.getFontType());
		//----------图片----------
		//设置重置按钮图片
		setImageFromFile(context, R.id.img_chat_head, widgetStyle.getImgPath());
    }

	@Override
	public void bindClickIntents() {
		//显隐加减器
		if (widget.getWidgetFeature().getCountBtnShow() == 0) {
			setViewVisibility(R.id.img_count_add, View.VISIBLE);
			setViewVisibility(R.id.img_count_dec, View.VISIBLE);
			//对准自身的intent
			Intent pendingIntent = new Intent();
			// The widget record travels in the extra so the click handler can identify which
			// widget was pressed.
			pendingIntent.putExtra("AW_PROVIDER_WIDGET_DATA", widget);
			setClickPendingIntent(context, R.id.img_count_add, pendingIntent);
			new Intent().putExtra("AW_PROVIDER_WIDGET_DATA", widget);
			setClickPendingIntent(context, R.id.img_count_dec, pendingIntent);
		} else {
			setViewVisibility(R.id.img_count_add, View.GONE);
			setViewVisibility(R.id.img_count_dec, View.GONE);
		}

		//重置按钮
		Intent pendingIntent = new Intent();
		pendingIntent.putExtra("AW_PROVIDER_WIDGET_DATA", widget);
		setClickPendingIntent(context, R.id.img_chat_head, pendingIntent);
		//本体点击
		setClickPendingIntent(context, R.id.chat_layout, new Intent());
	}

	/**
	 * Widget intents and update broadcasts only trigger a redraw from the stored state.
	 */
	@Override
	public void onWidgetIntent(Intent intent) {
		FrameWorkWidget.updateWidgetView(context, widget);
	}

	@Override
	public void onUpdate(Intent intent, WidgetType callback) {
		FrameWorkWidget.updateWidgetView(context, widget);
	}

	@Override
	public void notifyDataChanged() {

	}

	@Override
	public void setupEmptyView() {

	}
}
