/*
 * Lists stored widget configuration records that no placed widget uses, so they can be restored.
 * The widget record from the launching intent is read first; on each resume the screen checks that
 * this widget still exists, and either shows a dialog whose only button is exit or reloads the
 * list. Loading runs through AsyncLoader: a progress dialog shows at start, the background step
 * queries the database and filters the records, and the finish step closes the dialog and fills
 * the RecyclerView. The toolbar menu only opens a help dialog.
 */
package com.example.raccoon.dialogwidget.app.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import unnamed.AlertController;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

import unnamed.AlertDialogBuilder;
import unnamed.DialogHandle;
import unnamed.AsyncLoader;
import unnamed.ExitDialogClickListener;
import unnamed.ItemAdapter;
import unnamed.ResumeRestoreDialog;
import unnamed.WidgetAdapter;
import unnamed.WidgetType;

public class ResumeWidgetActivity extends AppBaseActivity implements Toolbar.OnMenuItemClickListener {
    public static final int defaultWidgetType = 0;
    public AppWidget appWidget; // 当前小部件的数据
    public RecyclerView recyclerView; // 小部件列表


    @Override
    public void initData() {
        // Stays null when the intent lacks this extra; onResume then treats it like a widget that
        // no longer exists.
        appWidget = (AppWidget) getIntent().getParcelableExtra("AW_PROVIDER_WIDGET_DATA");
    }

    @Override
    public void initView() {
        toolbar.setOnMenuItemClickListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.rv);
    }

    @Override
    public void onBtnClick(View v) {
        // 这个界面不需要添加点击事件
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
        return R.layout.activity_resume_widget;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // 加载菜单布局文件
        getMenuInflater().inflate(R.menu.resume_widget_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Every menu item ends up here, whichever was tapped, and returning true marks the click
        // as handled.
        DialogHandle.DialogBuilder builder = new DialogHandle.DialogBuilder(this);
        AlertController.AlertParams params = builder.params;
        params.mTitle = "帮助";
        params.mMessage = "当小部件意外消失或者不慎被移除时，可以在这里恢复小部件的配置数据。\n\n当前界面显示本机未使用的小部件配置数据，会话微件卸载后这里的数据也会被清除。";
        DialogInterface.OnClickListener dismissListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        };
        params.mPositiveButtonText = "了解";
        params.mPositiveButtonListener = dismissListener;
        builder.show();
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The check runs on every resume, so a widget removed while this screen was in the
        // background is caught on return; the null test comes first so the id lookup never runs on
        // a null record.
        if (appWidget == null
                || !FrameWorkWidget.hasWidgetInfo(this, appWidget.getAppWidgetId())) {
            // 当前小部件数据为空或小部件已不存在时，弹出提示
            AlertDialogBuilder dialogBuilder = new AlertDialogBuilder(this);
            AlertController.AlertParams params = dialogBuilder.params;
            params.mTitle = "提示";
            params.mMessage = "该小部件已不存在";
            ExitDialogClickListener exitListener = new ExitDialogClickListener(dialogBuilder);
            params.mPositiveButtonText = "退出";
            params.mPositiveButtonListener = exitListener;
            dialogBuilder.show();
        } else {
            // The list is rebuilt from the database each time the screen comes back, not once at
            // creation.
            loadWidgets();
        }
    }


    /**
     * 加载数据
     */
    public final void loadWidgets() {
        // onFinish and onError both dismiss this dialog, so neither outcome leaves it on screen.
        final ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage("加载数据中");

        new AsyncLoader<>(new ItemActions() {
            @Override
            public void onStart() {
                dialog.show();
            }

            @Override
            public Object doInBackground(Object[] objects) {
                // 有已经存在的小部件配置，过滤它们
                List<Integer> existedWidgetIds = FrameWorkWidget.getAllWidgetIds(ResumeWidgetActivity.this);

                // 有数据，而且小部件未使用，则加入数据集
                List<AppWidget> showWidgets = new ArrayList<>();
                // 把保存小部件配置的数据集保存在表里的全部取出
                List<AppWidget> totalFoundWidgets = LitePal.findAll(AppWidget.class, true);
                for (AppWidget tmp : totalFoundWidgets) {
                    // 过滤已存在小部件配置的记录
                    if (existedWidgetIds.contains(tmp.getAppWidgetId())) {
                        continue;
                    }
                    // 过滤未知的(无法添加的)，类型值 0 即 WidgetType.NULL
                    WidgetType nullType = WidgetType.NULL;
                    // The in-use test runs first, so a type-0 record still bound to a placed
                    // widget is skipped but kept. Example: records 5 (placed), 7 (type 0, not
                    // placed) and 9 (nonzero type, not placed) yield a list holding only 9, and
                    // record 7 is removed from the table.
                    if (tmp.getAppWidgetType() == 0) {
                        // 未知数据记录删除
                        tmp.delete();
                        continue;
                    }
                    // 加入数据集
                    showWidgets.add(tmp);
                }
                return showWidgets;
            }

            @Override
            public void onFinish(Object obj) {
                // The unchecked cast matches the List that doInBackground returns.
                List<AppWidget> showWidgets = (List<AppWidget>) obj;
                dialog.dismiss();

                // 显示未使用的小部件数据
                LinearLayoutManager manager = new LinearLayoutManager(ResumeWidgetActivity.this);
                manager.setOrientation(LinearLayoutManager.VERTICAL);
                // Each load sets a new layout manager and adapter, replacing those from the
                // previous load.
                recyclerView.setLayoutManager(manager);

                WidgetAdapter adapter = new WidgetAdapter(ResumeWidgetActivity.this, 3, recyclerView, manager, showWidgets);
                // Here this is the ItemActions callback rather than the activity; the activity is
                // reachable from it through owner.
                recyclerView.setAdapter(new ItemAdapter(new ResumeRestoreDialog(this, showWidgets), adapter));
            }

            @Override
            public void onError(Exception e) {
                // Nothing else happens on failure, so the list keeps its earlier adapter, or stays
                // empty on a first load.
                dialog.dismiss();
            }
        }).execute();
    }

    /** The list loader; the restore dialog reaches this screen through it. */
    public abstract class ItemActions implements AsyncLoader.TaskCallback {
        /**
         * Fixed to the enclosing activity when the callback is constructed.
         */
        public final ResumeWidgetActivity owner = ResumeWidgetActivity.this;
    }

}
