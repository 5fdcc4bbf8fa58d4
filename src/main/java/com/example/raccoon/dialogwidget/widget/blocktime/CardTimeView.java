/*
 * Countdown widget on the card layout. It runs the parent binding, then adds a rounded background
 * image and sets the container padding from the style's shape.
 */
package com.example.raccoon.dialogwidget.widget.blocktime;

import android.content.Context;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;

/**
 * 带背景封面的纪念日
 */

public class CardTimeView extends BlockTimeView {

    public CardTimeView(Context context, AppWidget appWidget) {
        super(context, R.layout.widget_card_time, appWidget);
    }

    @Override
    public void updateViews() {
        super.updateViews();
        WidgetStyle style = widget.getWidgetStyle();
        setRoundedImage(style.getImgBgPath(), style.getRoundRadius());
        // Shape 0 clears all padding; any other shape pads the container toward the style's shape
        // gravity.
        if (style.getShape() != 0) {
            setPaddingForScreen(R.id.base_container, style.getShapeGravity());  //边框方位
        } else {
            setViewPadding(R.id.base_container, 0, 0, 0, 0);
        }
    }
}
