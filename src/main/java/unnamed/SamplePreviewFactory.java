/*
 * Builds preview views of widgets. The no-argument variant fills a new widget with fixed sample
 * content and a white bubble, renders it and shrinks it. The other variant renders the given
 * widget unchanged.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 小部件预览图生成
 */
public class SamplePreviewFactory implements ViewFactory {

  @Override
  public View createView(Context context) {
    AppWidget qqLoveWidget = WidgetUtils.createWidget(this);
    WidgetFeature widgetFeature = qqLoveWidget.getWidgetFeature();
    // If parsing fails, the error is only printed and the chat text is left unset too, but the
    // preview is still built.
    try {
      SimpleDateFormat formatA = new SimpleDateFormat("yyyy/MM/dd");
      Date dateA = formatA.parse("2019/10/11");
      widgetFeature.setTimeTargetDate(dateA.getTime());
      widgetFeature.setChatContent("👫我们在一起");
    } catch (ParseException e) {
      e.printStackTrace();
    }
    qqLoveWidget.getWidgetStyle().setBubbleColor("#FFFFFF");
    View widgetView = WidgetUtils.buildView(context, qqLoveWidget);
    // The 90% scale on both axes is applied after building, so it shrinks the drawn size without
    // changing the layout size.
    widgetView.setScaleY(0.9f);
    widgetView.setScaleX(0.9f);
    return widgetView;
  }

  @Override
  public View createView(Context context, AppWidget appWidget) {
    return WidgetUtils.buildView(context, appWidget);
  }
}
