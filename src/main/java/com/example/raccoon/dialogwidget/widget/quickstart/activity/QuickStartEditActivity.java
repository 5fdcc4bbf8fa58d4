/*
 * Splits the quick-start records of IconRegistry into two lists: selectedList, built from the
 * incoming ids in their given order, and itemList, holding every other record in the registry's
 * iteration order. Each adapter reads its list straight from the activity and binds rows through
 * bindRow, giving each row a listener that holds the adapter and the row position. On the done
 * button the codes of the selected records are joined with commas and returned with RESULT_OK, so
 * the caller gets the new selection in its new order.
 */
package com.example.raccoon.dialogwidget.widget.quickstart.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.AppBaseActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.IconRegistry;
import unnamed.ParcelableRecord;
import unnamed.QuickStartMoveListener;
import unnamed.RemoveItemClickListener;

/**
 * Edits the quick-start widget's items: the grid holds the other items (tap adds one), the list the
 * widget's items (tap removes one, while more than one is left). INTENT_KEY_QUICK_IDS carries the
 * comma-separated ids in and out.
 */
public class QuickStartEditActivity extends AppBaseActivity {
    public static int requestCode = 264;

    public List<ParcelableRecord> itemList = new ArrayList<>();
    public List<ParcelableRecord> selectedList = new ArrayList<>();
    public ItemAdapter gridAdapter;
    public ListAdapter listAdapter;

    @Override
    public int getToolbarId() {
        return R.id.quick_edit_toolbar;
    }

    @Override
    public boolean isLightStatusBar() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_quick_start_edit;
    }

    @Override
    public void initView() {
        gridAdapter = new ItemAdapter(this);
        listAdapter = new ListAdapter(this);
        ((GridView) findViewById(R.id.quick_item_grid)).setAdapter(gridAdapter);
        ((ListView) findViewById(R.id.quick_selected_list)).setAdapter(listAdapter);
        findViewById(R.id.quick_edit_done).setOnClickListener(this);
    }

    @Override
    public void initData() {
        String ids = getIntent().getStringExtra("INTENT_KEY_QUICK_IDS");
        // A null or blank extra leaves the selection empty; otherwise the comma-separated ids are
        // looked up in IconRegistry.
        if (ids != null && !ids.trim().isEmpty()) {
            selectedList.addAll(IconRegistry.getItems(ids.split(",")));
        }
        for (ParcelableRecord record : IconRegistry.items.values()) {
            // A record that is already selected stays out of the grid, so the two lists split the
            // registry between them.
            if (!selectedList.contains(record)) {
                itemList.add(record);
            }
        }
        // Both adapters read the lists directly, so one notify each is enough to show the filled
        // lists.
        gridAdapter.notifyDataSetChanged();
        listAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBtnClick(View view) {
        if (view.getId() == R.id.quick_edit_done) {
            StringBuilder ids = new StringBuilder();
            for (ParcelableRecord record : selectedList) {
                // A comma goes only between codes: records with codes a, b and c give a,b,c. An
                // empty selection returns an empty string.
                if (ids.length() > 0) {
                    ids.append(',');
                }
                ids.append(record.code);
            }
            setResult(RESULT_OK, new Intent().putExtra("INTENT_KEY_QUICK_IDS", ids.toString()));
            finish();
        }
    }

    public static View bindRow(View convertView, ViewGroup parent, ParcelableRecord record, View.OnClickListener listener) {
        // The recycled row is reused when there is one. The listener is set again on every bind,
        // because a recycled row still holds the listener for its old position.
        View row = convertView != null ? convertView
                : View.inflate(parent.getContext(), R.layout.item_quick_start_edit, null);
        ((ImageView) row.findViewById(R.id.quick_item_icon)).setImageResource(record.level);
        ((TextView) row.findViewById(R.id.quick_item_title)).setText(record.title);
        row.setOnClickListener(listener);
        return row;
    }

    /**
     * The items not on the widget.
     */
    public static class ItemAdapter extends BaseAdapter {
        public final QuickStartEditActivity activity;

        public ItemAdapter(QuickStartEditActivity activity) {
            this.activity = activity;
        }

        @Override
        public int getCount() {
            return activity.itemList.size();
        }

        @Override
        public Object getItem(int position) {
            return activity.itemList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are just positions, and they shift as items move between the two lists.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The listener gets this adapter and the position, so a tap acts on this entry of
            // itemList.
            return bindRow(convertView, parent, activity.itemList.get(position), new RemoveItemClickListener(this, position));
        }
    }

    /**
     * The widget's items.
     */
    public static class ListAdapter extends BaseAdapter {
        public final QuickStartEditActivity activity;

        public ListAdapter(QuickStartEditActivity activity) {
            this.activity = activity;
        }

        @Override
        public int getCount() {
            return activity.selectedList.size();
        }

        @Override
        public Object getItem(int position) {
            return activity.selectedList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The listener gets this adapter and the position, so a tap acts on this entry of
            // selectedList.
            return bindRow(convertView, parent, activity.selectedList.get(position), new QuickStartMoveListener(this, position));
        }
    }
}
