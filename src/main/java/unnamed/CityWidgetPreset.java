/*
 * Produces city widget views. One overload renders a given AppWidget; the other builds a sample
 * with a fixed city and colours for a preview.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;

public class CityWidgetPreset implements ViewFactory{

  @Override
  public View createView(Context context, AppWidget widget) {
    return WidgetUtils.buildView(context, widget);
  }

  @Override
  public View createView(Context context) {
    // Style values must be set before buildView, because the view is rendered from the widget's
    // current state.
    AppWidget widget = WidgetUtils.createWidget(this);
    widget.getWidgetFeature().setCity("北京");
    WidgetStyle style = widget.getWidgetStyle();
    style.setBubbleColor("#009688");
    style.setFontColor("#FFFFFF");
    View view = WidgetUtils.buildView(context, widget);
    // Same preview background and 90% scaling as the chat bubble preset, so both previews match in
    // size.
    WidgetUtils.bindIds(view, R.id.container, R.drawable.bg_preview_bubble);
    view.setScaleY(0.9f);
    view.setScaleX(0.9f);
    return view;
  }
}
