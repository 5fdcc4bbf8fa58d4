/*
 * Date picker callback that stores the picked day as the target date of the current widget
 * feature. It builds the timestamp for local midnight of that day, saves it with a day count from
 * TimeUtils.daysFromToday, stores the feature by its id and asks the owning BorderSettingView to
 * refresh.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;

import java.util.Calendar;

public class TargetDateSetListener implements DatePickerDialog.OnDateSetListener {

    public final BorderSettingView owner;

    public TargetDateSetListener(BorderSettingView owner) {
        this.owner = owner;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        Calendar c = Calendar.getInstance();
        // The date is read back from the picker view rather than from the callback arguments.
        // Hour, minute and second are zeroed, so any picked day maps to its 00:00:00.000 in the
        // default time zone.
        c.set(view.getYear(), view.getMonth(), view.getDayOfMonth(), 0, 0, 0);
        c.set(Calendar.MILLISECOND, 0);// since we are only interested in date, set milliseconds to zero
        WidgetFeature widgetFeature = WidgetDesignActivity.appWidget.getWidgetFeature();
        widgetFeature.setTimeTargetDate(c.getTime().getTime());
        widgetFeature.setTimeFormatText(widgetFeature.getTimeFormatText());
        // The day count is cast down to int before it is stored.
        widgetFeature.setTimeDayNum((int) TimeUtils.daysFromToday(c.getTime().getTime()));
        widgetFeature.update(widgetFeature.getId());
        owner.refresh();
    }

}
