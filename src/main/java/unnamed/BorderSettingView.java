/*
 * Builds the target-date row of the designer's timer tab. bindView labels the row and calls
 * refresh, and onClick opens a date picker on the saved date or on today. All reads go through the
 * static WidgetDesignActivity.appWidget, so that field must be set before this page binds. refresh
 * uses rootView, so the page's view must already be inflated.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.TextView;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Target date of the 计时 tab: a DatePickerDialog whose TargetDateSetListener saves
 * WidgetFeature.timeTargetDate/timeDayNum and calls refresh.
 */
public class BorderSettingView extends SettingSectionPage implements View.OnClickListener {

    public BorderSettingView(Payload<?> payload) {
        super(payload);
    }

    @Override
    public int getLayoutId() {
        return R.layout.page_design_action;
    }

    @Override
    public void bindView(View view) {
        setChipText("设置目标日期");
        TextView action = view.findViewById(R.id.design_action);
        action.setText("选择日期");
        action.setOnClickListener(this);
        refresh();
    }

    @Override
    public void onClick(View v) {
        Calendar c = Calendar.getInstance();
        long target = WidgetDesignActivity.appWidget.getWidgetFeature().getTimeTargetDate();
        // A target of 0 or less means no date is set, and the picker then opens on today.
        // Calendar.MONTH is 0-based, the same as DatePickerDialog's month argument.
        if (target > 0) {
            c.setTimeInMillis(target);
        }
        new DatePickerDialog(getHostContext(), new TargetDateSetListener(this),
                c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * Shows the saved date and redraws the widget.
     */
    public void refresh() {
        WidgetFeature feature = WidgetDesignActivity.appWidget.getWidgetFeature();
        // The text is the date as yyyy-MM-dd followed by the day count in full-width brackets, or
        // 未设置 when no date is stored.
        String text = feature.getTimeTargetDate() > 0
                ? new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(feature.getTimeTargetDate()))
                + "（" + feature.getTimeDayNum() + "天）"
                : "未设置";
        ((TextView) rootView.findViewById(R.id.design_value)).setText(text);
        // Runs after every refresh, so each redisplay also pushes the widget's current state to
        // its remote view.
        sendRemoteViewUpdate();
    }
}
