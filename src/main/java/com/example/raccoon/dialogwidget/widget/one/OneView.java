/*
 * Shows a fetched sentence with its author in one of three gravity-dependent text slots, copies it
 * on a tap on the text, and fetches new data on other taps. updateViews, bindClickIntents and
 * handleClick each derive the text slot id from the stored text gravity in the same way, so they
 * must stay in step or a tap on the text is no longer recognized. Fetching goes through
 * DataSourceService with OneDataService. handleClick passes true after a five-second throttle,
 * while onWidgetIntent and onUpdate pass false, and onUpdate does not fetch for update type 2.
 */
package com.example.raccoon.dialogwidget.widget.one;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;
import com.example.raccoon.dialogwidget.app.service.DataSourceService;
import com.example.raccoon.dialogwidget.widget.one.datasource.OneDataService;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import java.util.Locale;

import unnamed.StringHelper;
import unnamed.WidgetMappings;
import unnamed.WidgetPendingIntentUpdater;
import unnamed.WidgetType;
import unnamed.WidgetUtils;

public class OneView extends WidgetPendingIntentUpdater {

    public OneView(Context context, AppWidget widget) {
        super(context, R.layout.layout_widget_one, widget);
    }

    @Override
    public void handleClick(int id, Intent fillIn) {
        WidgetStyle widgetStyle = this.widget.getWidgetStyle();
        // The text gravity int is turned into a string key and then mapped to the view id of that
        // slot, which is the id given its own intent in bindClickIntents.
        int textViewId = WidgetMappings.gravityViewId(WidgetMappings.gravityFromKey(widgetStyle.getTextGravity() + ""));
        if (id == textViewId) {
            // The extra is the text-and-author string stored in bindClickIntents, and nothing is
            // copied if it is missing or empty.
            String content = fillIn.getStringExtra("clipboard_content");
            if (!TextUtils.isEmpty(content)) {
                WidgetUtils.copyText(this.context, content);
                FrameWorkWidget.showToast(this.context, "已复制句子集内容");
            }
        } else {
            // Both times are in milliseconds. Within 5000 ms of the last update, the toast gives
            // the remaining whole seconds: elapsed 1200 gives (5000 - 1200) / 1000 = 3, and
            // elapsed 4500 gives 0.
            long elapsed = StringHelper.now() - this.widget.getUpdateTime();
            if (elapsed < 5000L) {
                FrameWorkWidget.showToast(this.context, String.format(Locale.getDefault(), "数据已经刷新,请等待%d秒", (5000L - elapsed) / 1000L));
            } else {
                DataSourceService.startWithExtras(this.context, OneDataService.class, this.widget, true);
            }
        }

    }

    @Override
    public void handleTap(int id, Intent fillIn) {
        this.refresh();
    }

    @Override
    public void updateViews() {
        WidgetStyle widgetStyle = this.widget.getWidgetStyle();
        WidgetFeature widgetFeature = this.widget.getWidgetFeature();
        this.setRoundedImage(widgetStyle.getImgBgPath(), widgetStyle.getRoundRadius());
        int textGravity = WidgetMappings.gravityFromKey(widgetStyle.getTextGravity() + "");
        int textViewId = WidgetMappings.gravityViewId(textGravity);
        int authorViewId = WidgetMappings.tagResourceId(WidgetMappings.gravityFromKey(widgetStyle.getAuthorGravity() + ""));
        int[] gravities = WidgetMappings.getGravityCodes();

        // This loop expects getGravityCodes to return at least three codes. Every slot and author
        // tag is hidden first, so only the chosen pair is visible afterwards.
        for (int index = 0; index < 3; ++index) {
            int gravity = gravities[index];
            this.setViewVisibility(WidgetMappings.gravityViewId(gravity), View.GONE);
            this.setViewVisibility(WidgetMappings.tagResourceId(gravity), View.GONE);
        }

        this.setViewVisibility(textViewId, View.VISIBLE);
        // Only authorShow 1 shows the author line, and any other value hides it.
        if (widgetStyle.getAuthorShow() == 1) {
            this.setViewVisibility(authorViewId, View.VISIBLE);
        } else {
            this.setViewVisibility(authorViewId, View.GONE);
        }

        String content = this.firstNonEmpty(widgetFeature.getChatContent(), "单击文字以外的区域即可刷新数据");
        String author = this.firstNonEmpty(widgetFeature.getHitokotoAnother(), "干脆面");
        // replaceAll takes a regex, and "\n" matches line feeds, so the sentence shows on one
        // line: "a\nb" appears as "ab". An empty sentence is replaced by a hint text.
        this.setHtmlText(textViewId, content.replaceAll("\n", ""), widgetStyle.getFontType());
        // The author gets a "—— " prefix and a fixed fallback name when empty.
        this.setHtmlText(authorViewId, String.format(Locale.getDefault(), "—— %s", author), widgetStyle.getFontType());
        String fontColor = this.firstNonEmpty(widgetStyle.getFontColor(), "#607d8b");
        this.setTextColorHex(textViewId, fontColor);
        this.setTextColorHex(authorViewId, fontColor);
        this.setTextViewTextSize(textViewId, TypedValue.COMPLEX_UNIT_SP, widgetStyle.getFontSize());
        this.setTextViewTextSize(authorViewId, TypedValue.COMPLEX_UNIT_SP, widgetStyle.getFontSize());
        this.setStatusIndicator(widgetStyle.getBubbleColor(), widgetStyle.getRoundRadius());
        if (widgetStyle.getShape() != 0) {
            this.setPaddingForScreen(R.id.ll_content_root, widgetStyle.getShapeGravity());
        } else {
            this.setViewPadding(R.id.ll_content_root, 0, 0, 0, 0);
        }

    }

    @Override
    public void bindClickIntents() {
        WidgetStyle widgetStyle = this.widget.getWidgetStyle();
        WidgetFeature widgetFeature = this.widget.getWidgetFeature();
        String author = this.firstNonEmpty(widgetFeature.getHitokotoAnother(), "干脆面");
        int textViewId = WidgetMappings.gravityViewId(WidgetMappings.gravityFromKey(widgetStyle.getTextGravity() + ""));
        // The copied text keeps the sentence's own line breaks and adds the author on a new line,
        // so "Hello" and "A" give "Hello\nA". Unlike updateViews, no fallback is used for the
        // sentence here.
        String clipboardContent = String.format("%s\n%s", widgetFeature.getChatContent(), author);
        this.setClickPendingIntent(this.context, textViewId, new Intent().putExtra("clipboard_content", clipboardContent));
        // The text slot has its own intent carrying the extra, so only taps elsewhere on the root
        // reach the refresh branch of handleClick.
        this.setClickPendingIntent(this.context, R.id.ll_content_root, new Intent());
    }


    @Override
    public void onWidgetIntent(Intent intent) {
        DataSourceService.startWithExtras(this.context, OneDataService.class, this.widget, false);
    }


    @Override
    public void onUpdate(Intent intent, WidgetType widgetType) {
        WidgetFeature widgetFeature = this.widget.getWidgetFeature();
        WidgetUtils.log(widgetFeature.getUpdateType() + "");
        // For update type 2, onUpdate returns without fetching, and any other type starts a fetch
        // with false as the flag.
        if (widgetFeature.getUpdateType() == 2) {
            return;
        }
        DataSourceService.startWithExtras(this.context, OneDataService.class, this.widget, false);
    }

    @Override
    public void notifyDataChanged() {
    }

    @Override
    public void setupEmptyView() {
    }
}
