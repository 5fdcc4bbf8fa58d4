/*
 * Abstract base for a screen that lets the user reorder one widget's entries by dragging and then
 * save them. initData reads the widget from the intent and has the subclass's buildItems turn it
 * into sortItems on an IO scheduler. Back on the main thread, it wires the list, adapter and drag
 * helper. A toolbar menu click shows a non-cancelable progress dialog and runs SaveWidgetsSource
 * through the same scheduler pair, handing the dialog to SaveObserver.
 */
package com.example.raccoon.dialogwidget.app.activity;

import android.app.ProgressDialog;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import java.util.List;

import unnamed.AndroidSchedulers;
import unnamed.AsyncTaskChain;
import unnamed.DragHelper;
import unnamed.DragSortCallback;
import unnamed.Disposable;
import unnamed.Emitter;
import unnamed.ListSortEntryHolder;
import unnamed.Observer;
import unnamed.ResultConsumer;
import unnamed.SaveObserver;
import unnamed.SaveWidgetsSource;
import unnamed.SchedulerHolder;
import unnamed.WidgetSortAdapter;

public abstract class ListSortActivity extends BaseSortActivity implements Toolbar.OnMenuItemClickListener {

    /**
     * Called off the main thread from initData, so implementations must not touch views. The
     * returned list becomes sortItems and backs the adapter.
     */
    public abstract List<ListSortEntryHolder.SortEntry> buildItems(AppWidget appWidget);
    public abstract Class getItemClass();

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
        return R.layout.activity_list_sort;
    }

    @Override
    public void initData() {
        // The loader emits no items. It only assigns sortItems and signals completion, and the
        // cast below requires the emitter to be an AsyncTaskChain.TaskEmitter.
        ResultConsumer<Object> loader = new ResultConsumer<Object>() {
            @Override
            public void accept(Emitter<Object> complete) {
                AppWidget appWidget = getIntent().getParcelableExtra("AW_PROVIDER_WIDGET_DATA");
                if(appWidget == null){
                    // The throw happens before the emitter completes, so the list setup in
                    // onComplete does not run when the widget extra is missing.
                    throw new RuntimeException("数据传递错误，请重试");
                }else
                    sortItems = buildItems(appWidget);
                ((AsyncTaskChain.TaskEmitter) complete).onComplete();
            }
        };
        // subscribeOn moves the loader to the IO scheduler, and observeOn brings the callbacks
        // back to the main thread. onComplete needs that because it touches views.
        new AsyncTaskChain<>(loader).subscribeOn(SchedulerHolder.ioScheduler).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object o) {
                        //do nothing
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Shows the failure's message, such as the text thrown for a missing
                        // widget, as a toast.
                        FrameWorkWidget.showToast(ListSortActivity.this, e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // Runs only after sortItems has been assigned, so the adapter is built
                        // from a finished list.
                        recyclerView = findViewById(R.id.main_recyclerView);
                        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(ListSortActivity.this,
                                RecyclerView.VERTICAL, false);
                        recyclerView.setLayoutManager(layoutManager);
                        WidgetSortAdapter adapter = new WidgetSortAdapter(ListSortActivity.this, sortItems);
                        // The callback receives the adapter, and the helper attaches it to the
                        // list to enable drag sorting. The adapter is set afterwards.
                        DragSortCallback callback = new DragSortCallback(ListSortActivity.this, adapter);
                        DragHelper helper = new DragHelper(callback);
                        helper.attachToRecyclerView(recyclerView);
                        recyclerView.setAdapter(adapter);
                    }
                });
    }

    @Override
    public void initView() {
        // Routes toolbar menu clicks to onMenuItemClick. The menu itself is inflated in
        // onCreateOptionsMenu.
        toolbar.setOnMenuItemClickListener(this);
    }

    @Override
    public void onBtnClick(View v) {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.sort_items_menu, menu);
        return true;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Every menu item starts the save, because the clicked item is never checked. The dialog
        // cannot be cancelled, so it stays up until whoever holds it closes it.
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("正在保存数据...");
        progressDialog.show();
        SaveWidgetsSource source = new SaveWidgetsSource(ListSortActivity.this);
        // Uses the same scheduler pair as initData: the save runs on IO, and SaveObserver is
        // called on the main thread with the activity and the dialog.
        new AsyncTaskChain<>(source).subscribeOn(SchedulerHolder.ioScheduler).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SaveObserver(this, progressDialog));
        // Returning true marks the click as handled.
        return true;
    }
}
