/*
 * Builds widget preview views. The no-argument form makes a default widget with a preset city and
 * a white bubble color and shrinks it to 90%; the other form renders the given widget unchanged.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.example.raccoon.dialogwidget.app.db.AppWidget;

public class WidgetViewFactory implements ViewFactory {
	@Override
	public View createView(Context context) {
		AppWidget appWidget = WidgetUtils.createWidget(this);
		appWidget.getWidgetFeature().setCity("\u5317\u4eac");
		appWidget.getWidgetStyle().setBubbleColor("#FFFFFF");
		View view = WidgetUtils.buildView(context, appWidget);
		view.setScaleY((float) 0.9);
		view.setScaleX((float) 0.9);
		return view;
	}

	@Override
	public View createView(Context context, AppWidget appWidget) {
		return WidgetUtils.buildView(context, appWidget);
	}
}
