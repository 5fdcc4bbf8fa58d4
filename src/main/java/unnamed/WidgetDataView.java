/*
 * Abstract remote-views base that holds widget data of type T and tags click fill-in intents with
 * the view class, the widget and the clicked control, so each click can be traced back to them.
 * Subclasses supply onFillIntent and onPrepareIntent.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.example.raccoon.dialogwidget.app.db.AppWidget;

public abstract class WidgetDataView<T> extends AppWidgetRemoteViews {

  public T widgetData;

  public WidgetDataView(Context context, AppWidget appWidget, int layoutId) {
    super(context, appWidget, layoutId);
  }

  /**
   * 把视图类名、小部件数据和被点击的控件 id 写入 fillInIntent，并设为该控件的点击填充 Intent
   */
  public void putClickExtras(int clickViewId, Intent fillInIntent) {
    // getClass gives the runtime class, so the subclass's name is the one recorded.
    fillInIntent.putExtra("BASE_WIDGET_ITEM_VIEW_CLASS_NAME", this.getClass().getName());
    fillInIntent.putExtra("AW_PROVIDER_WIDGET_DATA", widget);
    fillInIntent.putExtra("AW_PROVIDER_CLICK_VIEW_ID", clickViewId);
    setOnClickFillInIntent(clickViewId, fillInIntent);
  }


  public abstract void onFillIntent(int clickViewId, Intent intent);

  public abstract void onPrepareIntent(int clickViewId, Intent intent);
}
