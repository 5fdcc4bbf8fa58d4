/*
 * Shows a text chip with an avatar, where the chip's id comes from the style's direction key
 * through WidgetMappings.chipTextDirectionFromKey. At bind time the stored app package goes into
 * the avatar's click intent. A click on the avatar launches that package through
 * DrawboardActivity, or shows a toast when no package is set. A click on any other view opens the
 * ChatContentEditor dialog for this widget.
 */
package com.example.raccoon.dialogwidget.widget.chiptext;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.DrawboardActivity;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;
import com.example.raccoon.dialogwidget.app.widgetbase.DialogActivity;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import unnamed.ChatContentEditor;
import unnamed.WidgetMappings;
import unnamed.WidgetPendingIntentUpdater;
import unnamed.WidgetType;

public class ChipTextView extends WidgetPendingIntentUpdater {

	public ChipTextView(Context context, AppWidget widget) {
		// The direction is turned into a string key before the lookup, the same form the other
		// chips compare against.
		super(context, WidgetMappings.chipTextIconId(WidgetMappings.chipTextDirectionFromKey(""
				+ widget.getWidgetStyle().getDirection())), widget);
	}

	@Override
	public void handleClick(int clickViewId, Intent intent) {
		if (clickViewId == R.id.img_chat_head) {
			// The package comes from the click intent, so it is the value stored when
			// bindClickIntents last ran, not a fresh read from the feature.
			String pkg = intent.getStringExtra("pkg");
			if (TextUtils.isEmpty(pkg)) {
				FrameWorkWidget.showToast(context, "未指定跳转APP，可双击进入编辑界面设置");
			} else {
				DrawboardActivity.startWithPackage(context, pkg);
			}
		} else {
			DialogActivity.startDialogWithWidget(context, ChatContentEditor.class, widget);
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
		// The chat content is drawn as HTML in the chosen font, so markup typed in the editor is
		// rendered.
		setHtmlText(R.id.txt_chat, widgetFeature.getChatContent(), widgetStyle.getFontType());
		//----------图片----------
		//设置头像图片
		setImageFromFile(context, R.id.img_chat_head, widgetStyle.getImgPath());
	}

	@Override
	public void bindClickIntents() {
		WidgetFeature feature = widget.getWidgetFeature();
		// The extra is attached here because handleClick reads it back from the incoming intent.
		setClickPendingIntent(context, R.id.img_chat_head, new Intent().putExtra("pkg", feature.getAppPkgName()));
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
