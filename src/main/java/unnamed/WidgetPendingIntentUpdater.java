/*
 * Base for widget RemoteViews that route clicks to CoreService through PendingIntents. Each click
 * binding or list-item template gets its own request code, counting up from the widget id times
 * 100. On Android O and later it uses a foreground-service PendingIntent, and a plain service one
 * on earlier versions. Subclasses supply view updates, click binding, empty-view setup and intent
 * handling, and applyAll runs the first three in order.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.service.widget.CoreService;

public abstract class WidgetPendingIntentUpdater extends AppWidgetRemoteViews
{

	public int requestCode;

	public WidgetPendingIntentUpdater(Context context, int layoutId, AppWidget widget)
	{
		super(context, widget, layoutId);
		// For example, widget id 7 starts at 700, so its bindings use 701, 702 and so on. Distinct
		// codes keep FLAG_UPDATE_CURRENT from merging intents that differ only in extras.
		requestCode = widget.getAppWidgetId() * 100;
	}

	public void refresh()
	{
		openDesigner(context, widget);
	}

	public void setClickPendingIntent(Context context, int id, Intent i)
	{
		i.setClass(context, CoreService.class);
		i.setAction("ACTION_WIDGET_CLOCK");
		i.putExtra("AW_PROVIDER_CLICK_VIEW_ID", id);
		i.putExtra("AW_PROVIDER_WIDGET_DATA", widget);
		// Incremented before use, so the first binding gets widget id × 100 + 1.
		requestCode++;
		PendingIntent pi;
		// From Android O, apps in the background may not start services, so a foreground-service
		// PendingIntent is used there.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
		{
			pi = PendingIntent.getForegroundService(context, requestCode, i, PendingIntent.FLAG_UPDATE_CURRENT);
		}
		else
		{
			pi = PendingIntent.getService(context, requestCode, i, PendingIntent.FLAG_UPDATE_CURRENT);
		}
		setOnClickPendingIntent(id, pi);
	}

	public void setItemPendingIntentTemplate(int id, Intent i)
	{
		// Unlike setClickPendingIntent, no view id or widget extras are added, since each list
		// item fills in its own intent on this template.
		i.setClass(context, CoreService.class);
		i.setAction("ACTION_WIDGET_ITEM_CLOCK");
		requestCode++;
		PendingIntent pi;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
		{
			pi = PendingIntent.getForegroundService(context, requestCode, i, PendingIntent.FLAG_UPDATE_CURRENT);
		}
		else
		{
			pi = PendingIntent.getService(context, requestCode, i, PendingIntent.FLAG_UPDATE_CURRENT);
		}
		setPendingIntentTemplate(id, pi);
	}

	public abstract void handleTap(int p1, Intent p2);

	public abstract void handleClick(int p1, Intent p2);

	public abstract void notifyDataChanged();

	public abstract void updateViews();

	public abstract void bindClickIntents();

	public abstract void setupEmptyView();

	public abstract void onWidgetIntent(Intent p1);

	public abstract void onUpdate(Intent p1, WidgetType p2);

	public WidgetPendingIntentUpdater applyAll()
	{
		// Applied in this order: content, clicks, then list and empty view.
		updateViews();
		// Click bindings follow updateViews, so they attach to views already populated.
		bindClickIntents();
		setupEmptyView();
		return this;
	}


}
