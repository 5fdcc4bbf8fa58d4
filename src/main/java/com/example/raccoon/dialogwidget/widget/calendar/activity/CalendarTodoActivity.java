package com.example.raccoon.dialogwidget.widget.calendar.activity;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import unnamed.AlertController;
import androidx.appcompat.widget.Toolbar;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.AppBaseActivity;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.ToDoItem;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import unnamed.AlertDialogBuilder;
import unnamed.CalendarTodoAdapter;
import unnamed.DialogHandle;
import unnamed.ExitDialogClickListener;
import unnamed.InputDialog;
import unnamed.WidgetUtils;

public class CalendarTodoActivity extends AppBaseActivity implements Toolbar.OnMenuItemClickListener {
    
    @Override
    public void onBtnClick(View view) {
    
    }
    
    
    public static final int DEFAULT_CODE = 0;
    
    public ListView listView;
    public TextView emptyText;
    
    /**
     * The selected day as epoch milliseconds; it is both the toolbar date and the value stored on
     * new items.
     */
    public long calendarDay;
    
    public CalendarTodoAdapter adapter;
    
    public AppWidget widget;
    /**
     * Shared guid for this widget's items; CalendarView counts rows by the same value.
     */
    public String todoId;
    @Override
    public void initView() {
        listView=findViewById(R.id.lv_todo);
        emptyText=findViewById(R.id.tv_empty);
    }
    
    @Override
    public void initData() {
        widget = getIntent().getParcelableExtra("AW_PROVIDER_WIDGET_DATA");
        // Falls back to 0 when the extra is absent, which the title format below then renders as
        // the epoch start in the local zone.
        calendarDay=getIntent().getLongExtra("CALENDAR_DAY_INTENT",0);
        if (widget != null&&widget.getWidgetFeature()!=null) {
            todoId=widget.getWidgetFeature().getTodoId();
            adapter=new CalendarTodoAdapter(listView,emptyText,widget,calendarDay);
            listView.setAdapter(adapter);
        }else {
            AlertDialogBuilder dialog = new AlertDialogBuilder(this);
            AlertController.AlertParams params = dialog.params;
            params.mTitle = "提示";
            params.mMessage = "数据传递过程异常，可尝试重新操作！";
            ExitDialogClickListener exitListener = new ExitDialogClickListener(dialog);
            params.mPositiveButtonText = "退出";
            params.mPositiveButtonListener = exitListener;
            dialog.show();
        }
        // Formats the day as year, month and day with Chinese unit characters, using the device
        // locale and time zone.
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy年MM月dd", Locale.getDefault());
        String title=sdf.format(new Date(calendarDay));
        toolbar.setTitle(title);
        setSupportActionBar(toolbar);
        // Menu clicks go through the toolbar listener rather than onOptionsItemSelected, so
        // onMenuItemClick below handles the add item.
        toolbar.setOnMenuItemClickListener(this);
    }
    
    @Override
    public int getToolbarId() {
        return R.id.toolbar;
    }
    
    @Override
    public boolean isLightStatusBar() {
        return true;
    }
    
    @Override
    public int getLayoutId() {
        return R.layout.activity_all_todo_calendar;
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_menu_add_calendar_todo,menu);
        return true;
    }
    
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()){
            case R.id.item_add_todo :
                InputDialog dialog = new InputDialog(this);
                dialog.params.mTitle = "添加ToDo";
                dialog.listener = new InputDialog.InputDialogListener() {
                    @Override
                    public void onShow(DialogHandle handle, EditText editText) {
                        // Pre-fills the field from the clipboard when the dialog opens; an empty
                        // clipboard leaves the field blank and shows a toast instead.
                        String clipText = WidgetUtils.getClipboardText(CalendarTodoActivity.this);
                        if (!TextUtils.isEmpty(clipText)) {
                            editText.setText(clipText);
                        } else {
                            showToast("剪贴板没有任何内容");
                        }
                    }
                    
                    @Override
                    public void onConfirm(DialogHandle handle, EditText editText) {
                        String toDoContent = editText.getText().toString();
                        // Blank input is rejected with a toast and nothing is saved.
                        if (!TextUtils.isEmpty(toDoContent)) {
                            ToDoItem toDoItem = new ToDoItem();
                            toDoItem.setTitle(toDoContent);
                            // The item is tied to the exact millisecond value received, not to a
                            // start-of-day value computed here.
                            toDoItem.setCalendarTime(calendarDay);
                            toDoItem.setGuid(todoId);
                            toDoItem.save();
                            showToast("保存成功!");
                            editText.setText("");
                            // Reloads from storage with the same guid and day so the list includes
                            // the new row, then refreshes the list view.
                            adapter.reload(todoId,calendarDay);
                            adapter.notifyDataSetChanged();
                            // Redraws the home-screen widget so its to-do count includes the new
                            // item.
                            FrameWorkWidget.updateWidgetView(CalendarTodoActivity.this, widget);
                        } else {
                            showToast("请填写输入内容");
                        }
                    }
                    
                    @Override
                    public void onCancel(DialogHandle handle, EditText editText) {
                        // Cancel only closes the dialog; no item is saved.
                        handle.dismiss();
                    }
    
                    @Override
                    public void onDismiss(DialogInterface dialog) {
    
                    }
                };
                AlertController.AlertParams params = dialog.params;
                params.mPositiveButtonText = "添加";
                params.mPositiveButtonListener = null;
                params.mNegativeButtonText = "取消";
                params.mNegativeButtonListener = null;
                params.mNeutralButtonText = "剪贴板填入";
                params.mNeutralButtonListener = null;
                dialog.show();
                break;
            default:
        }
        return true;
    }
    
}
