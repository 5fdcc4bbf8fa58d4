/*
 * Abstract activity base that turns every hook of AppBaseActivity into a no-op. It returns 0 for
 * the layout and toolbar ids, so the base shows an empty View without a toolbar. The recyclerView
 * and sortItems fields are left for subclasses to fill; nothing here sets them.
 */
package com.example.raccoon.dialogwidget.app.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import unnamed.ListSortEntryHolder;

public abstract class BaseSortActivity extends AppBaseActivity {
    public RecyclerView recyclerView;
    public List<ListSortEntryHolder.SortEntry> sortItems;

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

    }

    @Override
    public int getToolbarId() {
        return 0;
    }

    @Override
    public boolean isLightStatusBar() {
        return false;
    }

    @Override
    public void onBtnClick(View view) {

    }

    @Override
    public int getLayoutId() {
        // Returning 0 makes the base onCreate use an empty View instead of a layout.
        return 0;
    }
}
