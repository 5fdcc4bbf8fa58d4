/*
 * Opens an activity for a tapped widget row. The item at that position is cast to AppWidget and
 * attached as an extra. The fragment starts the activity with request code 10 so that the result
 * comes back to it.
 */
package unnamed;

import android.content.Intent;

import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.app.activity.WidgetTypeActivity;
import com.example.raccoon.dialogwidget.app.activity.main.MainBuildFragment;
import com.example.raccoon.dialogwidget.app.db.AppWidget;

import java.util.List;

public class WidgetClickListener implements ItemAdapter.ItemClickListener
{
	public final MainBuildFragment fragment;
	public final List widgets;

	public WidgetClickListener(MainBuildFragment fragment, List widgets)
	{
		this.fragment = fragment;
		this.widgets = widgets;
	}

	@Override
	public void onItemClick(int pos)
	{
		AppWidget aw = (AppWidget) widgets.get(pos);
		int appWidgetType = aw.getAppWidgetType();
		WidgetType type = WidgetType.NULL;
		// A type of 0 opens WidgetTypeActivity, and any other value opens WidgetDesignActivity
		// after both are registered.
		if (appWidgetType == 0){
			Intent i = new Intent(fragment.getContext(), WidgetTypeActivity.class);
			i.putExtra("AW_PROVIDER_WIDGET_DATA", aw);
			fragment.startActivityForResult(i, 10);
		}else{
			// Any exception while registering or launching is caught and printed, and nothing else
			// follows.
			try{
				ActivityLauncher.registerActivity(WidgetTypeActivity.class.getName());
				ActivityLauncher.registerActivity(WidgetDesignActivity.class.getName());
				Intent i = new Intent().setClassName(fragment.getContext(), WidgetDesignActivity.class.getName());
				i.putExtra("AW_PROVIDER_WIDGET_DATA", aw);
				fragment.startActivityForResult(i, 10);
			}catch (Exception e){
				e.printStackTrace();
			}
		}
	}
}
