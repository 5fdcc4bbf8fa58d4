/*
 * Base adapter for a collection app widget. onCreate reads the widget's database id from the
 * intent. Each onDataSetChanged reloads that AppWidget record through LitePal and then calls
 * refreshData. Subclasses supply the item count and the view for each row, and onCreate must run
 * first so the id is set.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.example.raccoon.dialogwidget.app.db.AppWidget;

import org.litepal.LitePal;

public abstract class WidgetRemoteViewsFactory implements RemoteViewsService.RemoteViewsFactory
{
  public Context context;
  public Intent intent;
  public AppWidget widget;
  public long widgetId;

  public WidgetRemoteViewsFactory(Context context, Intent intent)
  {
    this.intent = intent;
    this.context = context;
  }

  @Override
  public int getCount()
  {
    return getDataCount();
  }

  public abstract int getDataCount();

  public abstract RemoteViews getItemView(int position);

  @Override
  public long getItemId(int position)
  {
    // Positions serve as ids, which hasStableIds reports as stable.
    return position;
  }

  @Override
  public RemoteViews getLoadingView()
  {
    // Returning null lets the host show its default loading view.
    return null;
  }

  @Override
  public RemoteViews getViewAt(int position)
  {
    // A position at or past the current count returns null instead of reaching getItemView.
    if (position >= this.getDataCount())
    {
      return null;
    }
    else
    {
      return this.getItemView(position);
    }
  }

  @Override
  public int getViewTypeCount()
  {
    return 1;
  }

  @Override
  public boolean hasStableIds()
  {
    return true;
  }

  @Override
  public void onCreate()
  {
    // Falls back to 0 when the intent has no such extra.
    this.widgetId = this.intent.getLongExtra("AW_PROVIDER_WIDGET_DB_ID", 0L);
  }

  @Override
  public void onDataSetChanged()
  {
    // Passing true makes LitePal load associated records eagerly.
    this.widget = LitePal.find(AppWidget.class, this.widgetId, true);
    this.refreshData();
  }

  @Override
  public void onDestroy()
  {
  }

  public abstract void refreshData();
}
