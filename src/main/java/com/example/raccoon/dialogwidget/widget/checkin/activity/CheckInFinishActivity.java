/*
 * Shows the completed check-in items in a vertical RecyclerView. initView sets up the layout
 * manager and reads every CheckInItem whose status column is 1 from LitePal. It hands those rows,
 * the RecyclerView and the layout manager to CheckInListHelper, and CheckInAdapter draws from that
 * helper. Rows that CheckInDataService saved with status 1 from the server show up here.
 */
package com.example.raccoon.dialogwidget.widget.checkin.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.AppBaseActivity;
import com.example.raccoon.dialogwidget.app.db.CheckInItem;

import java.util.List;

import org.litepal.LitePal;

import unnamed.CheckInAdapter;
import unnamed.CheckInListHelper;

public class CheckInFinishActivity extends AppBaseActivity {
    public RecyclerView recyclerView;

    @Override
    public int getToolbarId() {
        return R.id.tb_checkin_finish;
    }

    @Override
    public boolean isLightStatusBar() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_checkin_finish;
    }

    @Override
    public void onBtnClick(View v) {

    }

    public static final int initialIndex = 0;

    @Override
    public void initView() {
        recyclerView = findViewById(R.id.rv_checkin_finish);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        // The query runs once, in initView, so the list is a snapshot of the table at that moment.
        List<CheckInItem> checkInItems = LitePal
                .where("status = 1")
                .find(CheckInItem.class);

        // The adapter reaches the items and the RecyclerView only through this helper.
        CheckInListHelper checkInListHelper = new CheckInListHelper(
                4, recyclerView, linearLayoutManager, checkInItems
        );

        CheckInAdapter adapter = new CheckInAdapter(checkInListHelper);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {

    }
}
