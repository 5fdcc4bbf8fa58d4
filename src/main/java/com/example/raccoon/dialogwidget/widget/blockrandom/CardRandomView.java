/*
 * Card variant of the random-number widget. It keeps the parent's range logic and number drawing,
 * then adds a rounded background image, the font color on the content text and padding on the add
 * button. It also replaces the reset button with add_btn as the only clickable view.
 */
package com.example.raccoon.dialogwidget.widget.blockrandom;

import android.content.Context;
import android.content.Intent;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

public class CardRandomView extends BlockRandomView {

    public CardRandomView(Context context, AppWidget appWidget) {
        super(context, R.layout.view_appwidget_card_random, appWidget);
    }

    @Override
    public void updateViews() {
        super.updateViews();
        final WidgetStyle style = widget.getWidgetStyle();
        // 卡片背景图片
        setRoundedImage(style.getImgBgPath(), style.getRoundRadius());
        // 设置子控件字体颜色
        setTextColorHex(R.id.display_content, style.getFontColor());
        // Card Type
        // 根据方位设置内边距
        if (style.getShape() != 0) {
            // Any nonzero shape pads add_btn according to gravity; shape 0 clears all of its
            // padding.
            setPaddingForScreen(R.id.add_btn, style.getShapeGravity());
        } else {
            // 不添加
            setViewPadding(R.id.add_btn, 0, 0, 0, 0);
        }
    }

    @Override
    public void handleClick(int viewId, Intent intent) {
        // Replaces the parent's switch entirely, so reset_btn clicks have no effect here and
        // add_btn is the click that requests a redraw.
        switch (viewId) {
            case R.id.add_btn:
                FrameWorkWidget.updateWidgetView(context, widget);
                break;
        }
    }

    @Override
    public void bindClickIntents() {
        // super is not called, so in the card layout only add_btn gets a click intent.
        this.setClickPendingIntent(context, R.id.add_btn, new Intent());
    }
}
