package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.format.DateUtils;
import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.app.bean.CalendarItem;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;
import com.example.raccoon.dialogwidget.widget.calendar.activity.CalendarTodoActivity;

/**
 * 日历单日视图
 */
public class CalendarDayWidget extends WidgetDataView<CalendarItem> {

    public CalendarDayWidget(Context context, AppWidget appWidget) {
        super(context, appWidget, R.layout.appwidget_calendar_day_todo_layout);
    }

    public void refresh() {
        WidgetStyle style = widget.getWidgetStyle();

        setTextColorHex(R.id.widget_calendar_day_text, style.getFontColor());
        setTextColorHex(R.id.widget_calendar_day_lunar_text, style.getFontColor());

        setTextViewText(R.id.widget_calendar_day_text, widgetData.getDay());
        setTextViewText(R.id.widget_calendar_day_lunar_text, widgetData.getLunarDay());

        if (style.getShowLunar() == 0) {
            setViewVisibility(R.id.widget_calendar_day_lunar_text, View.GONE);
        } else {
            setViewVisibility(R.id.widget_calendar_day_lunar_text, View.VISIBLE);
        }

        // Only a current-month cell whose time falls on today is highlighted; every other cell
        // keeps a transparent background.
        if (widgetData.isCurrentMonth() && DateUtils.isToday(widgetData.getTime())) {
            setColorAndAlpha(R.id.widget_calendar_day_root_view, "#FFFFFF");

            // use gray text when the background is light
            int color = Color.WHITE;
            int red = Color.red(color);
            int green = Color.green(color);
            // Weighted luminance of white is (255*0.114 + 255*0.587 + 255*0.299) / 255 = 1.0,
            // which exceeds 0.5, so the text over the white highlight becomes gray.
            if ((Color.blue(color) * 0.114 + (green * 0.587 + red * 0.299)) / 255.0 > 0.5) {
                color = Color.GRAY;
            }
            setTextColor(R.id.widget_calendar_day_text, color);
            setTextColor(R.id.widget_calendar_day_lunar_text, color);
        } else {
            // An alpha byte of 00 makes the root background fully transparent for non-today cells.
            setColorAndAlpha(R.id.widget_calendar_day_root_view, "#00FFFFFF");
        }

        if (widgetData.getTodoCount() == 0) {
            setViewVisibility(R.id.widget_calendar_day_todo, View.GONE);
        } else {
            setViewVisibility(R.id.widget_calendar_day_todo, View.VISIBLE);
        }

        Intent intent = new Intent();
        // Cells outside the current month get no click extras here, so tapping them carries no
        // CALENDAR_DAY_INTENT time.
        if (widgetData.isCurrentMonth()) {
            intent.putExtra("CALENDAR_DAY_INTENT", widgetData.getTime());
            putClickExtras(R.id.widget_calendar_day_layout, intent);
        }
    }

    @Override
    public void onPrepareIntent(int viewId, Intent intent) {
        if (intent != null) {
            intent.setClassName(context, CalendarTodoActivity.class.getName());
            // NEW_TASK lets the activity start from a non-Activity context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    @Override
    public void onFillIntent(int viewId, Intent intent) {
        if (intent != null) {
            try {
                String activity = WidgetDesignActivity.class.getName();
                // If this check throws, the catch below logs the error and no design screen is
                // opened; the intent's own contents are not used.
                ActivityLauncher.checkActivity(activity);
                Intent intent1 = new Intent().setClassName(context, activity);
                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent1.putExtra("AW_PROVIDER_WIDGET_DATA", widget);
                context.startActivity(intent1);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

}
