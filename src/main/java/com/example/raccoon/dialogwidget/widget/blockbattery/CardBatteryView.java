/*
 * Card variant of the battery widget: it keeps BlockBatteryView's text and colours but uses
 * widget_battery_card and adds a rounded background image and root padding.
 */
package com.example.raccoon.dialogwidget.widget.blockbattery;

import android.content.Context;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;

public class CardBatteryView extends BlockBatteryView {

    public CardBatteryView(Context context, AppWidget appWidget) {
        super(context, R.layout.widget_battery_card, appWidget);
    }

    @Override
    public void updateViews() {
        super.updateViews();    // 更新电池文字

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
