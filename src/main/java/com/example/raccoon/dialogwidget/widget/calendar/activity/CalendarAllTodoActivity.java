/*
 * Lists every to-do item belonging to one calendar widget. The widget record comes in as a
 * parcelable intent extra. When both it and its feature record are present, AllTodoAdapter fills
 * the list found in initView and also receives emptyText; otherwise a dialog offers only an exit
 * button.
 */
package com.example.raccoon.dialogwidget.widget.calendar.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import unnamed.AlertController;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.AppBaseActivity;
import com.example.raccoon.dialogwidget.app.db.AppWidget;

import unnamed.AllTodoAdapter;
import unnamed.AlertDialogBuilder;
import unnamed.ExitDialogClickListener;

public class CalendarAllTodoActivity extends AppBaseActivity {
    
    
    
    @Override
    public void onBtnClick(View view) {
    
    }
    
    public static final int DEFAULT_CODE = 0;
    
    public ListView listView;
    
    public TextView emptyText;
    
    public AllTodoAdapter adapter;
    
    public AppWidget widget;
    @Override
    public void initView() {
        listView=findViewById(R.id.lv_todo);
        emptyText=findViewById(R.id.tv_empty);
    }
    
    @Override
    public void initData() {
        // A missing or mistyped extra gives null, which sends the code to the dialog branch below.
        widget = getIntent().getParcelableExtra("AW_PROVIDER_WIDGET_DATA");
        
        if (widget != null&&widget.getWidgetFeature()!=null) {
            // The adapter receives the views found in initView, so initData relies on those
            // lookups having run first.
            adapter=new AllTodoAdapter(listView,emptyText,widget);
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
        
        // The toolbar title is set on both branches, including when the error dialog is showing.
        toolbar.setTitle("全部待办");
        setSupportActionBar(toolbar);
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
        return R.layout.activity_all_todo_calendar;
    }
    
    
    
}
