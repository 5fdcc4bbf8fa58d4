/*
 * Draws the clipboard widget: a header with a title and icons, a list whose rows come from
 * ClipboardService, a paste button and an optional rounded background. bindClickIntents wires the
 * list adapter and the click targets, and updateViews applies the style and text.
 * notifyDataChanged makes the host reload the list rows. Both update entry points simply redraw
 * the whole widget through FrameWorkWidget.
 */
package com.example.raccoon.dialogwidget.widget.clipboard;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;
import com.example.raccoon.dialogwidget.app.widgetbase.DialogActivity;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import unnamed.ClipboardPasteDialog;
import unnamed.WidgetPendingIntentUpdater;
import unnamed.WidgetType;

public class ClipboardView extends WidgetPendingIntentUpdater {

    public ClipboardView(Context context, AppWidget appWidget) {
        super(context, R.layout.layout_appwidget_clipboard, appWidget);
    }

    @Override
    public void setupEmptyView() {}


    @Override
    public void onWidgetIntent(Intent intent) {
        FrameWorkWidget.updateWidgetView(context, widget);
    }

    @Override
    public void onUpdate(Intent intent, WidgetType widgetType) {
        FrameWorkWidget.updateWidgetView(context, widget);
    }

    @Override
    public void notifyDataChanged() {
        // This makes the host call the factory's onDataSetChanged for list_magic, so the rows are
        // read again; redrawing the RemoteViews alone would keep the old rows.
        AppWidgetManager.getInstance(context).notifyAppWidgetViewDataChanged(widget.getAppWidgetId(), R.id.list_magic);
    }

    @Override
    public void handleClick(int widgetId, Intent triggerIntent) {
        switch (widgetId) {
            case R.id.imv_magic1:
                DialogActivity.startDialogWithWidget(context, ClipboardPasteDialog.class, widget);
                break;
            case R.id.fly_root:
                FrameWorkWidget.updateWidgetView(context, widget);
                break;
            default:break;
        }
    }

    @Override
    public void handleTap(int type, Intent intent) {
        refresh();
    }


    @Override
    public void bindClickIntents() {
        // Collection items cannot each hold their own PendingIntent, so rows can only be clicked
        // through this template.
        setItemPendingIntentTemplate(R.id.list_magic, new Intent());
        setClickPendingIntent(context, R.id.imv_magic1, new Intent());
        setClickPendingIntent(context, R.id.fly_root, new Intent());
        setRemoteAdapter(R.id.list_magic, new Intent(context, ClipboardService.class));
    }

    @Override
    public void updateViews() {

        WidgetStyle style = widget.getWidgetStyle();
        WidgetFeature feature = widget.getWidgetFeature();

        setStatusIndicator(style.getBubbleColor(), style.getRoundRadius());
        //背景
        setRoundedImage(style.getImgBgPath(), style.getRoundRadius());
        //内容
        setTextOrFallback(R.id.txv_magic3, feature.getChatContent(), "粘贴板");
        setTextColorHex(R.id.txv_magic3, style.getFontColor());
        // Both icons are tinted with the font color so they match the title text.
        setTintedIcon(context, R.id.clipboard_header_icon, R.drawable.ic_clip_board, style.getFontColor());
        setTintedIcon(context, R.id.imv_magic1, R.drawable.ic_clip_board_paste, style.getFontColor());

        // Shape 0 removes all padding on the root; any other shape pads it according to the shape
        // gravity.
        if (style.getShape() != 0) {
            setPaddingForScreen(R.id.fly_root, style.getShapeGravity());
        } else {
            setViewPadding(R.id.fly_root, 0, 0, 0, 0);
        }
    }
}
