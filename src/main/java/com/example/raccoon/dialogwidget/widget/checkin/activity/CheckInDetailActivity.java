/*
 * Shows one check-in item as a month calendar plus a preference list of its details, and lets the
 * user step between months. onResume reads a widget database id and an item uid from the intent,
 * loads the AppWidget and CheckInItem on a background thread, sets displayMonth to the item's
 * creation month, and then calls refreshCalendar. refreshCalendar builds the grid cells and two
 * summary strings off the main thread into shared fields. Back on the main thread it sets the grid
 * adapter and swaps in a CheckInDetailFragment built from those strings. Toolbar items move the
 * shown month, bounded by the creation month and the current month, and the fragment opens dialogs
 * to rename, end or delete the item.
 */
package com.example.raccoon.dialogwidget.widget.checkin.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.GridView;

import androidx.appcompat.widget.Toolbar;
import androidx.preference.Preference;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.AppBaseActivity;
import com.example.raccoon.dialogwidget.app.bean.CheckInCalendarItem;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.CheckInItem;
import com.example.raccoon.dialogwidget.app.db.CheckInLog;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.litepal.LitePal;

import unnamed.AndroidSchedulers;
import unnamed.DialogHandle;
import unnamed.AsyncTaskChain;
import unnamed.BasePreferenceFragment;
import unnamed.CallHost;
import unnamed.CheckInCalendarAdapter;
import unnamed.CheckInDismissListener;
import unnamed.DeleteCheckInListener;
import unnamed.AlertDialogBuilder;
import unnamed.Disposable;
import unnamed.Emitter;
import unnamed.EndCheckInListener;
import unnamed.ExitDialogClickListener;
import unnamed.InputConfirmListener;
import unnamed.InputDialog;
import unnamed.LunarDay;
import unnamed.Observer;
import unnamed.ResultConsumer;
import unnamed.SchedulerHolder;
import unnamed.StringHelper;
import unnamed.WidgetUtils;

/**
 * 打卡详情
 */
public class CheckInDetailActivity extends AppBaseActivity
        implements Toolbar.OnMenuItemClickListener {

    public static final int initialIndex = 0;
    /**
     * Month currently shown in the calendar; refreshCalendar reads only its YEAR and MONTH, and
     * the toolbar handler moves or resets it.
     */
    public Calendar todayCalendar = Calendar.getInstance();

    /**
     * Compares year, month and day-of-month in the default time zone, so any two instants on the
     * same local calendar day match regardless of time of day; swapping the arguments gives the
     * same result.
     */
    public static boolean isSameDay(long pTime, long nTime){
        Calendar pCal = Calendar.getInstance();
        pCal.setTimeInMillis(nTime);
        Calendar nCal = Calendar.getInstance();
        nCal.setTimeInMillis(pTime);

        return pCal.get(Calendar.YEAR) == nCal.get(Calendar.YEAR)
                && pCal.get(Calendar.MONTH) == nCal.get(Calendar.MONTH)
                && pCal.get(Calendar.DAY_OF_MONTH) == nCal.get(Calendar.DAY_OF_MONTH);
    }

    public AppWidget appWidget;
    public CheckInItem checkInItem;

    public GridView calendarGrid;

    /**
     * Set in onResume from the item's creation time and used as the lower bound for the "previous
     * month" button, so onResume must have completed before that button works.
     */
    public Calendar displayMonth;
    public String checkInCountText;
    public String summaryText;
    public List<CheckInCalendarItem> calendarItems;

    /**
     * Requires checkInItem to be loaded (onResume does this first). The background task writes
     * calendarItems, summaryText and checkInCountText, and onComplete reads them on the main
     * thread only after the task has finished.
     */
    public final void refreshCalendar(){
        // init time
        final int year = todayCalendar.get(Calendar.YEAR);
        final int month = todayCalendar.get(Calendar.MONTH);
        setToolbarTitle(year + "年" + (month + 1) + "月");
        toolbar.setOnMenuItemClickListener(this);

        new AsyncTaskChain<>(new ResultConsumer<Object>() {
            @Override
            public void accept(Emitter<Object> emitter) {
                Calendar calendar = Calendar.getInstance();
                // Pins the work calendar to 00:00:00.000 on the first of the shown month so each
                // day's timestamp below is that day's midnight.
                calendar.set(year, month, 1, 0, 0, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                // DAY_OF_WEEK runs from Sunday=1 to Saturday=7, so Monday maps to 1 and Sunday to
                // 0, which is changed to 7; the grid therefore starts on Monday and gets
                // startPosition-1 blank cells, e.g. 0 when the month starts on Monday and 6 when
                // it starts on Sunday.
                int startPosition = calendar.get(Calendar.DAY_OF_WEEK) - 1;
                if (startPosition == 0) {
                    // 星期天放在最后一列
                    startPosition = 7;
                }
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                // Rolling day 1 back by one wraps within the same month to its last day without
                // changing the month, so realDaysInMonth becomes 28–31, e.g. 30 for a 30-day
                // month.
                calendar.roll(Calendar.DAY_OF_MONTH, -1);
                int realDaysInMonth = calendar.get(Calendar.DAY_OF_MONTH);

                // Loads this item's logs for every year; the one whose year matches supplies
                // logStr for the grid, and the checked days from every year are added to
                // totalCount.
                List<CheckInLog> checkInLogs =
                        LitePal.where("guid = ?", checkInItem.getUid()).find(CheckInLog.class);
                String logStr = CheckInLog.initLog;
                long totalCount = 0;
                long totalMiss = 0;
                for (CheckInLog cl : checkInLogs) {
                    if (cl.getYear() == year ){
                        logStr = cl.getLog();
                    }
                    totalCount += WidgetUtils.countCheckInDays(cl.getLog());
                }

                // calculate totalCount total miss data;

                long currentCal = checkInItem.getFinishTime() != 0 ? checkInItem.getFinishTime(): StringHelper.now();
                long startCal = checkInItem.getCreateTime();

                // Whole days from the creation day to the finish day (or to now if the item has
                // not ended), counting both ends: created on the 1st and viewed on the 10th gives
                // 9 days of difference plus 1, so 10.
                long totalDays = Math.abs((WidgetUtils.truncateToDay(currentCal) - WidgetUtils.truncateToDay(startCal)) / (24 * 60 * 60 * 1000)) + 1;

                // Missed count is the elapsed days minus the days checked in across all logs, e.g.
                // 10 days with 7 check-ins gives 3 missed.
                totalMiss = totalDays - totalCount;
                String checkInfo = String.format("打卡：%d次 ｜ 缺卡：%d次", totalCount, totalMiss);
                summaryText = checkInfo;

                // logStr holds comma-separated month segments indexed by the 0-based month; the
                // monthly count is the number of '1' characters in the shown month's segment.
                String currentMonthLog = logStr.split(",")[month];
                Pattern pattern = Pattern.compile("1", Pattern.CASE_INSENSITIVE);
                Matcher m = pattern.matcher(currentMonthLog);
                long count = 0;
                while (m.find()) {
                    count++;
                }
                checkInCountText = String.format("打卡：%d次 ", count);
                char[] chars = logStr.split(",")[month].toCharArray();

                calendarItems = new ArrayList<>();
                calendarItems.clear();
                // Leading blank cells push day 1 under its weekday column.
                for (int i = 1; i < startPosition; i++) {
                    calendarItems.add(new CheckInCalendarItem("", "", 0, false, false, false));
                }
                for (int i = 1; i <= realDaysInMonth; i++) {
                    calendar.set(Calendar.DAY_OF_MONTH, i);
                    LunarDay result = LunarDay.getInstance(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, i);
                    // Day i reads the character at index i of the month segment, so index 0 is
                    // never read as a day.
                    char charOfToday = chars[i];
                    String solerDate = result.getChineseDay();
                    // The label starts as the lunar day name and is replaced by the solar term; if
                    // getSolarTerm throws, the lunar day name is kept.
                    try {
                        solerDate = result.getSolarTerm();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Each day cell stores its midnight timestamp, whether the log marks it as
                    // CHECK_IN, and whether it falls on the creation day or on today.
                    calendarItems.add(new CheckInCalendarItem(String.valueOf(i), solerDate, calendar.getTime().getTime(), charOfToday == CheckInLog.CHECK_IN,
                            isSameDay(calendar.getTimeInMillis(), checkInItem.getCreateTime()),
                            isSameDay(calendar.getTimeInMillis(), new Date().getTime())
                    ));
                }
                // Only onComplete is signalled, so the observer's onNext never receives data and
                // the results travel through the fields.
                emitter.onComplete();
            }
        })
                .subscribeOn(SchedulerHolder.newThreadScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(Object object) {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Errors from the background build, such as a month segment that is
                        // shorter than expected, surface as a toast, and the grid and fragment
                        // stay as they were.
                        FrameWorkWidget.showToast(CheckInDetailActivity.this, throwable.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // Runs on the main thread after the build, so it is safe to touch the view
                        // and fragment manager here; the fragment is replaced on every refresh so
                        // its summaries match the month shown.
                        calendarGrid.setAdapter(new CheckInCalendarAdapter(calendarItems));
                        CallHost h = new CallHost(getSupportFragmentManager());
                        h.replace(R.id.preference_container, new CheckInDetailFragment(appWidget, checkInItem, summaryText, checkInCountText));
                        h.commit();
                    }
                });
    }

    @Override
    public void initView() {
        calendarGrid = findViewById(R.id.calendar_grid);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onBtnClick(View view) {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_check_in_calendar, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.check_in_location:
                // 切换到今天
                todayCalendar = Calendar.getInstance();
                showToast("定位到当前月");
                refreshCalendar();
                break;
            case R.id.check_in_calendar_last:
                // Months are compared as year*12+month so that they stay in order across years,
                // e.g. month 0 of year Y is 12Y and month 11 of Y-1 is 12Y-1; moving back stops at
                // the creation month.
                if (todayCalendar.get(Calendar.YEAR) * 12 + todayCalendar.get(Calendar.MONTH)
                        > displayMonth.get(Calendar.YEAR) * 12 + displayMonth.get(Calendar.MONTH)) {
                    todayCalendar.add(Calendar.MONTH, -1);
                    showToast("上一个月");
                    refreshCalendar();
                } else {
                    showToast("上个月没有打卡记录");
                }
                break;
            case R.id.check_in_calendar_next:
                Calendar now = Calendar.getInstance();
                // Moving forward stops at the current real month, using the same year*12+month
                // ordering.
                if (todayCalendar.get(Calendar.YEAR) * 12 + todayCalendar.get(Calendar.MONTH)
                        < now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH)) {
                    todayCalendar.add(Calendar.MONTH, 1);
                    showToast("下一个月");
                    refreshCalendar();
                } else {
                    showToast("下一月没有打卡记录");
                }
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        new AsyncTaskChain<>(new ResultConsumer<Object>() {
            @Override
            public void accept(Emitter<Object> emitter) {
                // Missing extras fall back to id 0 and a null uid; a missing widget, missing uid
                // or unmatched item throws, and that lands in onError below.
                long appWidgetDbId = getIntent().getLongExtra("AW_PROVIDER_WIDGET_DB_ID", 0);
                appWidget = LitePal.find(AppWidget.class, appWidgetDbId, true);
                String appWidgetCheckInItemId = getIntent().getStringExtra("APPWIDGET_CHECK_IN_ITEM_ID");
                if (appWidget != null && !TextUtils.isEmpty(appWidgetCheckInItemId)){
                    checkInItem = LitePal.where("uid = ?", appWidgetCheckInItemId).findFirst(CheckInItem.class);
                    if (checkInItem  == null){
                        throw new RuntimeException("数据传递过程异常，可尝试重新操作！");
                    }
                } else {
                    throw new RuntimeException("数据传递过程异常，可尝试重新操作！");
                }

                // Runs again on each resume, so the lower bound and the loaded entities are reread
                // after the user returns from another screen.
                displayMonth = Calendar.getInstance();
                displayMonth.setTimeInMillis(checkInItem.getCreateTime());
                emitter.onComplete();
            }
        })
                .subscribeOn(SchedulerHolder.newThreadScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(Object object) {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Load failures show a message dialog whose only button uses
                        // ExitDialogClickListener, and refreshCalendar is not called in that case.
                        AlertDialogBuilder builder = new AlertDialogBuilder(CheckInDetailActivity.this);
                        builder.params.mTitle = "提示";
                        builder.params.mMessage = throwable.getMessage();
                        builder.params.mPositiveButtonText = "退出";
                        builder.params.mPositiveButtonListener = new ExitDialogClickListener(builder);
                        builder.show();
                    }

                    @Override
                    public void onComplete() {
                        refreshCalendar();
                    }
                });
    }

    @Override
    public int getToolbarId() {
        return R.id.toolbar;
    }

    @Override
    public boolean isLightStatusBar() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_check_in_calendar;
    }


    /**
     * Preference screen showing the item's name, creation time, overall and monthly summaries,
     * with click handlers for rename, end and delete.
     */
    public static class CheckInDetailFragment extends BasePreferenceFragment implements Preference.OnPreferenceClickListener {
        public AppWidget appWidget;
        public CheckInItem checkInItem;
        public String checkInDetailText;
        public Preference checkInNamePref;
        public Preference finishTimePref;
        public String checkInTitle;

        public CheckInDetailFragment() {
        }

        /**
         * The activity passes summaryText as checkInDetailText and the monthly count text as
         * checkInTitle.
         */
        public CheckInDetailFragment(AppWidget appWidget, CheckInItem checkInItem , String checkInDetailText, String checkInTitle){
            this.appWidget = appWidget;
            this.checkInItem = checkInItem;
            this.checkInDetailText = checkInDetailText;
            this.checkInTitle = checkInTitle;
        }
        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            setPreferencesFromResource(R.xml.pref_stock_detail, rootKey);
            // The no-argument constructor leaves checkInItem null, so the handlers and summaries
            // are skipped and only the XML layout is shown.
            if (this.checkInItem == null) {
                // Restored by the system without data; the activity replaces it on resume.
                return;
            }
            checkInNamePref = findPreference("check_in_name");
            checkInNamePref.setSummary(this.checkInItem.getTitle());
            checkInNamePref.setOnPreferenceClickListener(this);

            finishTimePref = findPreference("finish_time");
            // The finish-time summary is always set to the unfinished text here, even when the
            // item has a finish time.
            finishTimePref.setSummary("（未结束）");
            finishTimePref.setOnPreferenceClickListener(this);

            findPreference("del_check_in").setOnPreferenceClickListener(this);

            Preference createTime =findPreference("create_time");
            createTime.setSummary(DateUtils.formatDateTime(getContext(), this.checkInItem.getCreateTime(), DateUtils.FORMAT_SHOW_DATE
                    | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_TIME));


            // Overall check-in and missed totals go to check_in_detail, and the shown month's
            // count goes to check_month_in_detail.
            findPreference("check_in_detail").setSummary(this.checkInDetailText);
            findPreference("check_month_in_detail").setSummary(this.checkInTitle);
        }

        @Override
        public boolean onPreferenceClick(Preference preference) {
            switch (preference.getKey()) {
                case "check_in_name":
                    InputDialog dialog1 = new InputDialog(getContext());
                    dialog1.params.mTitle = "修改打卡标题";
                    dialog1.params.mPositiveButtonText = "修改";
                    dialog1.params.mPositiveButtonListener = null;
                    dialog1.params.mNegativeButtonText = "取消";
                    dialog1.params.mNegativeButtonListener = null;
                    // The confirm listener is bound to this fragment and to the dialog's input
                    // field, so the text entered is available when the dialog is confirmed.
                    InputConfirmListener confirmListener = new InputConfirmListener(this);
                    dialog1.listener = confirmListener;
                    confirmListener.bindInput(dialog1.inputField);
                    dialog1.show();
                    break;
                // Ending and deleting both ask for confirmation first; the cancel button uses
                // CheckInDismissListener and the confirm button uses an action listener bound to
                // this fragment.
                case "finish_time":
                    DialogHandle.DialogBuilder builder = new DialogHandle.DialogBuilder(getContext());
                    builder.params.mTitle = "结束打卡";
                    builder.params.mMessage = "确定结束打卡后，将不再统计打卡情况，并不在小部件中显示";
                    builder.params.mNegativeButtonText = "取消";
                    builder.params.mNegativeButtonListener = new CheckInDismissListener(this);
                    builder.params.mPositiveButtonText = "结束打卡";
                    builder.params.mPositiveButtonListener = new EndCheckInListener(this);
                    builder.show();
                    break;
                case "del_check_in":{
                    DialogHandle.DialogBuilder builder1 = new DialogHandle.DialogBuilder(getContext());
                    builder1.params.mTitle = "删除打卡";
                    builder1.params.mMessage = "数据不可恢复，确定删除打卡？";
                    builder1.params.mNegativeButtonText = "取消";
                    builder1.params.mNegativeButtonListener = new CheckInDismissListener(this);
                    builder1.params.mPositiveButtonText = "删除打卡";
                    builder1.params.mPositiveButtonListener = new DeleteCheckInListener(this);
                    builder1.show();
                }
                    break;
                default:
                    break;
            }
            // Returns false for every key, so the click is not reported as consumed.
            return false;
        }
    }
}
