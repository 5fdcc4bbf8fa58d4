/*
 * Drives the list widgets' dialogs, sort screens and row factories under Robolectric, checking
 * both the stored LitePal rows and the intents the app sends out. Widgets come from
 * WidgetSetupTest.placeAs. open hosts a dialog fragment in DialogActivity and returns the newest
 * dialog, press clicks one of its buttons and drains the main looper, and input finds the dialog's
 * first text field. Toast texts are read from recorded broadcasts, and widget redraws from started
 * services. redraws consumes that queue, so each redraw check sees only what started since the
 * previous drain.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.WidgetSetupTest;
import com.example.raccoon.dialogwidget.app.bean.CalendarItem;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.ClipboardItem;
import com.example.raccoon.dialogwidget.app.db.ExpressItem;
import com.example.raccoon.dialogwidget.app.db.TimeListItem;
import com.example.raccoon.dialogwidget.app.db.ToDoItem;
import com.example.raccoon.dialogwidget.app.widgetbase.DialogActivity;
import com.example.raccoon.dialogwidget.widget.calendar.activity.CalendarTodoActivity;
import com.example.raccoon.dialogwidget.widget.expresslist.activity.ExpressSortActivity;
import com.example.raccoon.dialogwidget.widget.todo.activity.ToDoSortActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** The list widgets' dialogs, sort screens and row loaders, on widgets placed and typed as the app does. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ListWidgetJobsTest {

    /**
     * The application whose broadcasts and started services the helpers inspect, and the context
     * for intents and factories.
     */
    static final Application app = RuntimeEnvironment.getApplication();

    static void idle() {
        // Runs the work posted to the main thread, so clicks, dialogs and started activities take
        // effect before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static AppWidget widget(WidgetType type) {
        return WidgetSetupTest.placeAs(type);
    }

    /** As DialogActivity.startDialogWithIntent: the hosted fragment opens its dialog. */
    static DialogActivity host;

    /**
     * Puts the fragment's class name and the widget into the intent DialogActivity reads, then
     * sets the activity up. The dialog returned is simply the latest one shown, so callers use it
     * before anything else opens a dialog. host keeps the activity so a test can check that it
     * finished.
     */
    static Dialog open(Class<?> fragment, AppWidget widget, Intent extras) {
        Intent intent = extras.setClass(app, DialogActivity.class)
                .putExtra("DialogFragment", fragment.getName()).putExtra("AW_PROVIDER_WIDGET_DATA", widget);
        host = Robolectric.buildActivity(DialogActivity.class, intent).setup().get();
        idle();
        return ShadowDialog.getLatestDialog();
    }

    /**
     * The cast to DialogHandle means only dialogs of that type can be pressed. idle lets the
     * click's posted work, saves and broadcasts finish before the caller asserts.
     */
    static void press(Dialog dialog, int which) {
        ((DialogHandle) dialog).getButton(which).performClick();
        idle();
    }

    /**
     * Depth-first walk that returns text fields in view order; fields inside a group appear where
     * the group stands among its siblings.
     */
    static List<EditText> edits(View view) {
        List<EditText> found = new ArrayList<>();
        if (view instanceof EditText) {
            found.add((EditText) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(edits(((ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }

    static EditText input(Dialog dialog) {
        // The first field in that order is taken as the dialog's main input.
        return edits(dialog.getWindow().getDecorView()).get(0);
    }

    static List<String> toasts() {
        List<String> messages = new ArrayList<>();
        // In these flows a toast travels as a broadcast with its text as an extra. The list holds
        // every such message sent during the test so far, not only new ones.
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if ("ACTION_TOAST_MESSAGE".equals(intent.getAction())) {
                messages.add(intent.getStringExtra("INTENT_KEY_TOAST_MSG"));
            }
        }
        return messages;
    }

    /** Actions sent to CoreService (widget redraws), in order. */
    static List<String> redraws() {
        List<String> actions = new ArrayList<>();
        Intent intent;
        // Taking services off the queue means a second call returns only the ones started since
        // the first.
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            actions.add(intent.getAction());
        }
        return actions;
    }

    @Test
    public void addToDoSavesUnderTheWidgetsListAndRejectsEmptyText() {
        AppWidget widget = widget(WidgetType.TODO);
        Dialog dialog = open(AddTodoFragment.class, widget, new Intent());
        // Pressing OK on empty input must toast, keep the dialog open and save nothing.
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        assertTrue(toasts().contains("请填写输入内容"));
        assertTrue(dialog.isShowing());
        assertEquals(0, LitePal.findAll(ToDoItem.class).size());

        input(dialog).setText("买牛奶");
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        List<ToDoItem> items = ToDoItem.getList(widget.getWidgetFeature().getTodoId());
        assertEquals(1, items.size());
        assertEquals("买牛奶", items.get(0).getTitle());
        assertTrue(redraws().contains("ACTION_UPDATE_WIDGET_VIEW"));
        // A successful save dismisses the dialog and finishes its host activity.
        assertFalse(dialog.isShowing());
        assertTrue(host.isFinishing());
    }

    @Test
    public void toDoRowDialogSavesCopiesAndDeletes() {
        AppWidget widget = widget(WidgetType.TODO);
        ToDoItem item = new ToDoItem();
        item.setGuid(widget.getWidgetFeature().getTodoId());
        item.setTitle("旧标题");
        item.save();

        // The row is passed by id, and the dialog loads its title into the field.
        Dialog dialog = open(ItemFragment.class, widget, new Intent().putExtra("TODO_ITEM_ID", item.getId()));
        assertEquals("旧标题", input(dialog).getText().toString());
        input(dialog).setText("新标题");
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals("新标题", LitePal.find(ToDoItem.class, item.getId()).getTitle());
        assertTrue(redraws().contains("ACTION_UPDATE_WIDGET_VIEW"));

        // Each button closes the dialog, so a fresh one is opened for the next action.
        dialog = open(ItemFragment.class, widget, new Intent().putExtra("TODO_ITEM_ID", item.getId()));
        // Neutral copies the title to the system clipboard and confirms with a toast.
        press(dialog, DialogInterface.BUTTON_NEUTRAL);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("新标题", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(toasts().contains("已复制"));

        dialog = open(ItemFragment.class, widget, new Intent().putExtra("TODO_ITEM_ID", item.getId()));
        // Negative deletes the row outright.
        press(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertNull(LitePal.find(ToDoItem.class, item.getId()));
    }

    @Test
    public void countdownAddWithPickedDayEditAndDelete() {
        AppWidget widget = widget(WidgetType.TIME_LIST);
        Dialog dialog = open(TimeListDialog.class, widget, new Intent());
        // As with to-dos, an empty title is refused with a toast and no row is stored.
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        assertTrue(toasts().contains("请填写输入内容"));
        assertEquals(0, LitePal.findAll(TimeListItem.class).size());

        input(dialog).setText("毕业");
        // The date label is taken as the second child of the input's parent, so this lookup
        // depends on that layout order.
        TextView date = (TextView) ((ViewGroup) input(dialog).getParent()).getChildAt(1);
        date.performClick();
        idle();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The picked day is set on the picker and confirmed through its own positive button before
        // the outer dialog saves.
        picker.updateDate(2030, Calendar.JUNE, 30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        TimeListItem item = LitePal.findAll(TimeListItem.class).get(0);
        Calendar target = Calendar.getInstance();
        // clear() zeroes every field, including the time of day, so the expected target is local
        // midnight of 2030-06-30, which is what the save must store.
        target.clear();
        target.set(2030, Calendar.JUNE, 30);
        assertEquals("毕业", item.getTitle());
        assertEquals(target.getTimeInMillis(), item.getTarget());
        assertTrue(redraws().contains("ACTION_UPDATE_WIDGET_VIEW"));

        // A row tap opens TargetDialog with the row: rename, then delete.
        dialog = open(TargetDialog.class, widget, new Intent().putExtra("TIME_LIST_ITEM", item));
        // The row passed in the intent pre-fills the field.
        assertEquals("毕业", input(dialog).getText().toString());
        input(dialog).setText("毕业典礼");
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals("毕业典礼", LitePal.find(TimeListItem.class, item.getId()).getTitle());
        dialog = open(TargetDialog.class, widget, new Intent().putExtra("TIME_LIST_ITEM", item));
        // Negative on this dialog deletes the row.
        press(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertNull(LitePal.find(TimeListItem.class, item.getId()));
    }

    @Test
    public void parcelNeedsANumberAndUpdatesTheListWidgets() {
        AppWidget widget = widget(WidgetType.EXPRESS_LIST);
        Dialog dialog = open(AddExpressDialogFragment.class, widget, new Intent());
        // Field 0 is taken as the remark and field 1 as the number, by their order in the dialog's
        // layout.
        List<EditText> fields = edits(dialog.getWindow().getDecorView());
        fields.get(0).setText("书");
        // A remark without a number gets its own toast, and nothing is stored.
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        assertTrue(toasts().contains("请填写单号"));
        assertEquals(0, ExpressItem.getList().size());

        fields.get(1).setText("SF1234567");
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals("SF1234567", ExpressItem.getList().get(0).getNum());
        assertEquals("书", ExpressItem.getList().get(0).getRemark());
        // the toast broadcast before it started CoreService too (FrameWorkWidget.onReceive); skip that start
        Intent started = shadowOf(app).getNextStartedService();
        // Walks the started services in order until the type-wide update is found.
        while (!"ACTION_UPDATE_TYPE_WIDGET".equals(started.getAction())) {
            started = shadowOf(app).getNextStartedService();
        }
        // The type-wide update carries the type id as an int extra, expected to be 39.
        assertEquals(39, started.getIntExtra("AW_PROVIDER_WIDGET_TYPE_ID", 0));
    }

    @Test
    public void clipboardSnippetAddEditAndDelete() {
        AppWidget widget = widget(WidgetType.CLIPBOARD);
        // Each title needs its own dialog because a successful save closes the dialog.
        for (String title : new String[]{"电话", "收货地址"}) {
            Dialog dialog = open(ClipboardPasteDialog.class, widget, new Intent());
            input(dialog).setText(title);
            press(dialog, DialogInterface.BUTTON_POSITIVE);
        }
        // The factory is built with the widget's database id as its extra; onCreate and then
        // onDataSetChanged must run before getCount reflects the stored rows.
        ClipboardRemoteViewsFactory factory = new ClipboardRemoteViewsFactory(app,
                new Intent().putExtra("AW_PROVIDER_WIDGET_DB_ID", widget.getId()));
        factory.onCreate();
        factory.onDataSetChanged();
        assertEquals(2, factory.getCount());
        // items is read from the factory itself, so the edit targets exactly a row it loaded.
        List<ClipboardItem> items = factory.items;

        // A row tap: ClipboardEditDialog edits, refuses empty text, deletes.
        Dialog dialog = open(ClipboardEditDialog.class, widget, new Intent().putExtra("APPWIDGET_CLIPBOARD_ITEM", items.get(0)));
        assertEquals(items.get(0).getTitle(), input(dialog).getText().toString());
        // An edit that blanks the snippet is refused with the same empty-input toast.
        input(dialog).setText("");
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        assertTrue(toasts().contains("请填写输入内容"));
        input(dialog).setText("新地址");
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals("新地址", LitePal.find(ClipboardItem.class, items.get(0).getId()).getTitle());
        assertTrue(redraws().contains("ACTION_UPDATE_WIDGET_VIEW"));
        dialog = open(ClipboardEditDialog.class, widget, new Intent().putExtra("APPWIDGET_CLIPBOARD_ITEM", items.get(0)));
        press(dialog, DialogInterface.BUTTON_NEGATIVE);
        // Negative deletes the edited row and leaves the other of the two.
        assertEquals(1, LitePal.findAll(ClipboardItem.class).size());
    }

    /**
     * Polls up to 200 times with 10 ms pauses, about two seconds, and drains the main looper on
     * each pass so work that posts back to it can finish. The closing assertTrue fails the test if
     * the condition never held.
     */
    static void waitFor(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200 && !condition.call(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(condition.call());
    }

    @Test
    public void toDoSortScreenStoresTheDraggedOrder() throws Exception {
        AppWidget widget = widget(WidgetType.TODO);
        for (String title : new String[]{"一", "二", "三"}) {
            ToDoItem item = new ToDoItem();
            item.setGuid(widget.getWidgetFeature().getTodoId());
            item.setTitle(title);
            // Sort values 0, 1 and 2 follow the title order, so the list starts as 一, 二, 三.
            item.setSort(List.of("一", "二", "三").indexOf(title));
            item.save();
        }
        Intent intent = new Intent(app, ToDoSortActivity.class).putExtra("AW_PROVIDER_WIDGET_DATA", widget);
        final ToDoSortActivity activity = Robolectric.buildActivity(ToDoSortActivity.class, intent).setup().get();
        // The field may still be null right after setup, so the test waits for it before using it.
        waitFor(() -> activity.recyclerView != null);
        // The list must be measured and laid out before findViewHolderForAdapterPosition can
        // return holders for rows 0 and 1.
        activity.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        activity.recyclerView.layout(0, 0, 480, 800);
        // Moving row 0 onto row 1 through the drag callback swaps the first two entries, the same
        // path a user drag takes.
        DragSortCallback drag = new DragSortCallback(activity, (ListSortEntryHolder) activity.recyclerView.getAdapter());
        drag.onMove(activity.recyclerView, activity.recyclerView.findViewHolderForAdapterPosition(0),
                activity.recyclerView.findViewHolderForAdapterPosition(1));
        // The menu click saves the new order and finishes the screen; the stored order is read
        // back afterwards.
        activity.onMenuItemClick(new RoboMenuItem(R.id.toolbar));
        waitFor(activity::isFinishing);
        List<String> order = new ArrayList<>();
        for (ToDoItem item : ToDoItem.getList(widget.getWidgetFeature().getTodoId())) {
            order.add(item.getTitle());
        }
        // The swap of the first two rows is now the stored order.
        assertEquals(List.of("二", "一", "三"), order);
        assertTrue(redraws().contains("ACTION_UPDATE_WIDGET_VIEW"));
    }

    @Test
    public void parcelSortScreenListsRemarksAndMissingWidgetIsReported() throws Exception {
        // A parcel row is saved before the screen opens, so its remark must appear in the list the
        // screen builds.
        new ExpressItem().setRemark("甲").setNum("1").save();
        Intent intent = new Intent(app, ExpressSortActivity.class).putExtra("AW_PROVIDER_WIDGET_DATA", widget(WidgetType.EXPRESS_LIST));
        final ExpressSortActivity activity = Robolectric.buildActivity(ExpressSortActivity.class, intent).setup().get();
        // Both fields may be set after setup returns, so the test waits for both.
        waitFor(() -> activity.sortItems != null && activity.recyclerView != null);
        assertEquals("甲", activity.sortItems.get(0).remark);

        // Opening the screen without the widget extra must report a data error as a toast.
        Robolectric.buildActivity(ExpressSortActivity.class, new Intent(app, ExpressSortActivity.class)).setup();
        waitFor(() -> toasts().contains("数据传递错误，请重试"));
    }

    @Test
    public void calendarDayScreenAddsAToDoForThatDay() {
        AppWidget widget = widget(WidgetType.CALENDAR);
        Calendar day = Calendar.getInstance();
        day.clear();
        day.set(2024, Calendar.FEBRUARY, 10);
        Intent intent = new Intent(app, CalendarTodoActivity.class).putExtra("AW_PROVIDER_WIDGET_DATA", widget)
                .putExtra("CALENDAR_DAY_INTENT", day.getTimeInMillis());
        CalendarTodoActivity activity = Robolectric.buildActivity(CalendarTodoActivity.class, intent).setup().get();
        // The title shows the day with its month padded to two digits.
        assertEquals("2024年02月10", activity.toolbar.getTitle().toString());
        activity.onMenuItemClick(new RoboMenuItem(R.id.item_add_todo));
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        // Here the empty-input message is a real toast, read through ShadowToast rather than from
        // broadcasts.
        assertEquals("请填写输入内容", ShadowToast.getTextOfLatestToast());
        input(dialog).setText("拜年");
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        // The added to-do belongs to the screen's day, so its calendar time equals that day's
        // millis.
        assertEquals(1, activity.adapter.getCount());
        assertEquals(day.getTimeInMillis(), activity.adapter.getItem(0).getCalendarTime());
        assertTrue(redraws().contains("ACTION_UPDATE_WIDGET_VIEW"));

        // The widget's month grid counts it on that day and shows the lunar text.
        widget.getWidgetFeature().setCalendarYear(2024);
        widget.getWidgetFeature().setCalendarMonth(Calendar.FEBRUARY);
        // The month grid has 6 rows of 7 cells, 42 in all, and starts on a Monday. 1 February 2024
        // is a Thursday, so January 29 to 31 fill the first three cells, and 10 February lands at
        // index 3 + 9 = 12.
        List<CalendarItem> cells = CalendarRemoteViewsFactory.loadMonth(widget.getWidgetFeature());
        assertEquals(42, cells.size());
        assertEquals("29", cells.get(0).getDay());
        assertFalse(cells.get(0).isCurrentMonth());
        CalendarItem newYear = cells.get(12);
        assertEquals("10", newYear.getDay());
        assertEquals("初一", newYear.getLunarDay());
        // The to-do saved above on that day is counted in its cell.
        assertEquals(1, newYear.getTodoCount());
    }

    @Test
    public void rowLoadersReadTheStoredRowsButDrawingStopsOnHiddenStrings() {
        AppWidget widget = widget(WidgetType.TODO);
        for (String title : new String[]{"甲", "乙"}) {
            Dialog dialog = open(AddTodoFragment.class, widget, new Intent());
            input(dialog).setText(title);
            press(dialog, DialogInterface.BUTTON_POSITIVE);
        }
        // Rows come from the same factory path as the clipboard rows, keyed by the widget's
        // database id.
        ToDoRemoteViewsFactory factory = new ToDoRemoteViewsFactory(app,
                new Intent().putExtra("AW_PROVIDER_WIDGET_DB_ID", widget.getId()));
        factory.onCreate();
        factory.onDataSetChanged();
        assertEquals(2, factory.getCount());

        // Of the three codes, 99 yields no item and is dropped, while the rest keep the string's
        // order, so 3 comes first.
        widget.getWidgetFeature().setQuickStartItems("3,1,99");
        List<ParcelableRecord> quick = QuickStartFactory.loadItems(widget.getWidgetFeature());
        assertEquals(2, quick.size());
        assertEquals(3, quick.get(0).code);

        // Rows are AppWidgetRemoteViews, whose static part decodes hidden strings.
        try {
            // Building a row view fails during class initialisation in this environment, and the
            // test accepts either form of that error.
            factory.getViewAt(0);
            fail();
        } catch (ExceptionInInitializerError | NoClassDefFoundError expected) {
        }
    }
}
