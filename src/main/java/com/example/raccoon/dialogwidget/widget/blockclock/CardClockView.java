/*
 * Card variant of the clock widget: it keeps BlockClockView's colours and clicks, swaps in
 * widget_clock_card, and adds a rounded background image and root padding.
 */
package com.example.raccoon.dialogwidget.widget.blockclock;

import android.content.Context;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;

public class CardClockView extends BlockClockView {

    public CardClockView(Context context, AppWidget appWidget) {
        super(context, R.layout.widget_clock_card, appWidget);
    }

    @Override
    public void updateViews() {
        super.updateViews();    // 更新时间日期文字
        WidgetStyle widgetStyle = widget.getWidgetStyle();
        setRoundedImage(widgetStyle.getImgBgPath(), widgetStyle.getRoundRadius());
        // A non-zero shape takes padding from the shape gravity; shape 0 sets all four paddings on
        // the root to 0.
        if (widgetStyle.getShape() != 0){
            setPaddingForScreen(R.id.ll_root, widgetStyle.getShapeGravity()); //设置padding
        } else {
            setViewPadding(R.id.ll_root, 0, 0, 0, 0);
        }
    }
}
