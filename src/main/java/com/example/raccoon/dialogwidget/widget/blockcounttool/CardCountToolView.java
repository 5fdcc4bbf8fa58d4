/*
 * Card variant of the counter widget: it reuses the block counter's click handling and painting
 * under the card layout, then adds a rounded background image and padding on the add button.
 */
package com.example.raccoon.dialogwidget.widget.blockcounttool;

import android.content.Context;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;

public class CardCountToolView extends BlockCountToolView {

    public CardCountToolView(Context context, AppWidget appWidget) {
        super(context, R.layout.view_appwidget_card_count_tool, appWidget);
    }

    @Override
    public void updateViews() {
        super.updateViews();
        final WidgetStyle style = widget.getWidgetStyle();
        // 卡片背景图片
        setRoundedImage(style.getImgBgPath(), style.getRoundRadius());
        // Card Type
        // 根据方位设置内边距
        if (style.getShape() != 0) {
            // A nonzero shape pads add_btn according to the shape gravity; shape 0 sets all four
            // paddings to zero.
            setPaddingForScreen(R.id.add_btn, style.getShapeGravity());
        } else {
            // 不添加
            setViewPadding(R.id.add_btn, 0, 0, 0, 0);
        }
    }
}
