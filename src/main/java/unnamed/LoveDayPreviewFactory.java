/*
 * Builds a sample preview view for a love-day widget. It creates a widget, sets a fixed target
 * date and caption, and gives it a white bubble. It then renders the widget at 90% scale; the
 * second overload just renders a given widget unscaled.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class LoveDayPreviewFactory implements ViewFactory
{

	@Override
	public View createView(Context context)
	{
		AppWidget widget= WidgetUtils.createWidget(LoveDayPreviewFactory.this);
		WidgetFeature wf= widget.getWidgetFeature();
		try
		{
			// The literal matches the pattern, so parsing succeeds; if it ever threw, the caption
			// would be skipped too, but the view would still be built.
			wf.setTimeTargetDate(new SimpleDateFormat("yyyy/MM/dd").parse("2019/10/11").getTime());
			wf.setChatContent("👫我们在一起");
		}
		catch (ParseException e)
		{e.printStackTrace();}
		widget.getWidgetStyle().setBubbleColor("#FFFFFF");
		View view= WidgetUtils.buildView(context, widget);
		view.setScaleY(0.9f);
		view.setScaleX(0.9f);
		return view;
	}

	@Override
	public View createView(Context context, AppWidget widget)
	{
		return WidgetUtils.buildView(context,widget);
	}

}
