/*
 * Weather widget on the card layout. After the parent fills the weather views, it draws the
 * rounded background image and adjusts the container padding from the style's shape.
 */
package com.example.raccoon.dialogwidget.widget.blockweather;

import android.content.Context;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;

/**
 * 带背景封面的天气
 */

public class CardWeatherView extends BlockWeatherView {

    public CardWeatherView(Context context, AppWidget appWidget) {
        super(context, R.layout.widget_card_weather, appWidget);
    }

    @Override
    public void updateViews() {
        super.updateViews();
        WidgetStyle style = widget.getWidgetStyle();
        setRoundedImage(style.getImgBgPath(), style.getRoundRadius());
        // A non-zero shape pads the container toward the shape gravity, while shape 0 removes the
        // padding.
        if (style.getShape() != 0) {
            setPaddingForScreen(R.id.base_container, style.getShapeGravity());  //边框方位
        } else {
            setViewPadding(R.id.base_container, 0, 0, 0, 0); //满背景，则设置边距为 0
        }
    }
}
