/*
 * Shows a parcel-tracking chip with the stored chat content and an avatar image. The constructor
 * picks its id from the style's direction in the same way as the other chips. A click on the body
 * or the container opens a tracking query page in DrawboardActivity for the stored parcel number.
 * When no number is stored, it shows a toast instead.
 */
package com.example.raccoon.dialogwidget.widget.chipexpress;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.DrawboardActivity;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import unnamed.WidgetMappings;
import unnamed.WidgetPendingIntentUpdater;
import unnamed.WidgetType;

public class ChipExpressView extends WidgetPendingIntentUpdater {

	public ChipExpressView(Context context, AppWidget widget) {
		super(context, WidgetMappings.chipExpressIconId(directionIndex(widget)), widget);
	}

	/**
	 * Matches the style's direction string against each express direction code's key and returns
	 * the first code that matches, or 1 if none does.
	 */
	private static int directionIndex(AppWidget appWidget) {
		String keyStr = "" + appWidget.getWidgetStyle().getDirection();
		for (int direction : WidgetMappings.getChipExpressDirectionCodes()) {
			if (WidgetMappings.chipExpressDirectionKey(direction).equals(keyStr)) {
				return direction;
			}
		}

		//未匹配到方向时使用默认方向
		return 1;
	}

	@Override
	public void handleClick(int clickViewId, Intent intent) {
		String expressNum = widget.getWidgetFeature().getExpressNum();
		// TextUtils.isEmpty is true for both null and "", so a missing number and a blank number
		// both show the toast.
		if (!TextUtils.isEmpty(expressNum)) {
			// The stored number is inserted into the nu query parameter as typed, without URL
			// encoding.
			String url = String.format("https://m.kuaidi100.com/app/query/?nu=%s&coname=xxx", expressNum);
			DrawboardActivity.startWithUrl(context, url);
		} else {
			FrameWorkWidget.showToast(context, "未填写快递单号");
		}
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
		//设置内容
		setTextColorHex(R.id.txt_chat, widgetStyle.getFontColor());
		setTextViewTextSize(R.id.txt_chat, TypedValue.COMPLEX_UNIT_SP, widgetStyle.getFontSize());
		setIntProperty2(R.id.chat_layout, widgetStyle.getGravity());
		setHtmlText(R.id.txt_chat, widgetFeature.getChatContent(), widgetStyle.getFontType());
		//----------图片----------
		//设置头像图片
		setImageFromFile(context, R.id.img_chat_head, widgetStyle.getImgPath());
    }

	/**
	 * handleClick ignores the view id, so a click on either bound view starts the same query.
	 */
	@Override
	public void bindClickIntents() {
		//本体点击
		setClickPendingIntent(context, R.id.chat_layout, new Intent());
		setClickPendingIntent(context, R.id.chat_container, new Intent());
	}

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
