/*
 * Produces chat-bubble widget views. One overload renders a given AppWidget directly; the other
 * builds a sample widget with fixed chat text and colours for a preview.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;

public class ChatBubblePreset implements ViewFactory{

  @Override
  public View createView(Context context, AppWidget widget) {
    return WidgetUtils.buildView(context, widget);
  }

  @Override
  public View createView(Context context) {
    // A fresh widget for this factory, filled in below before it is rendered.
    AppWidget widget = WidgetUtils.createWidget(this);
    widget.getWidgetFeature().setChatContent("唧唧复唧唧");

    WidgetStyle style = widget.getWidgetStyle();
    style.setBubbleColor("#e57373");
    style.setFontColor("#FFFFFF");

    View view = WidgetUtils.buildView(context, widget);
    // Puts the preview background drawable on the container before scaling.
    WidgetUtils.bindIds(view, R.id.container, R.drawable.bg_preview_bubble);
    // Shrinks the preview to 90% on both axes around the view's default pivot.
    view.setScaleY(0.9f);
    view.setScaleX(0.9f);
    return view;
  }
}
