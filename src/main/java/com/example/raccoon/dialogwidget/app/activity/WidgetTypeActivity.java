/*
 * Shows the widget groups for one widget passed in through the intent, after checking that the
 * widget still exists; if it does not, an error dialog with a single exit button is shown instead.
 * initView fills a two-column grid with GroupAdapter and builds a half-height preview dialog
 * holding a vertical list, which PreviewAdapter is written to fill. Clicks on group cards and
 * preview buttons go to GroupClickListener and PreviewClickListener, which are given the adapter
 * and the item. The two holder classes look up each row layout's child views once.
 */
package com.example.raccoon.dialogwidget.app.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.AlertController;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import java.util.ArrayList;
import java.util.List;

import unnamed.AlertDialogBuilder;
import androidx.core.content.ContextCompat;
import unnamed.ExitDialogClickListener;
import unnamed.GroupClickListener;
import unnamed.PreviewClickListener;
import unnamed.PreviewDialog;
import unnamed.SortedViewAdapter;
import unnamed.WidgetMappings;
import unnamed.WidgetType;
import unnamed.WidgetUtils;

public class WidgetTypeActivity extends AppBaseActivity {

    /**
     * Read from the intent extra in initView; stays null if the extra is missing.
     */
    public AppWidget appWidget;
    /*
    预览列表
     */
    public RecyclerView previewList;
    /*
    预览弹出窗口
     */
    public PreviewDialog previewDialog;

    @Override
    public int getLayoutId() {
        return R.layout.acti_step_2;
    }

    @Override
    public int getToolbarId() {
        return 0;
    }

    @Override
    public boolean isLightStatusBar() {
        return true;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        /*
        数据类没问题才进行初始化操作
         */
        appWidget = getIntent().getParcelableExtra("AW_PROVIDER_WIDGET_DATA");
        // Both a missing extra and a widget id that FrameWorkWidget has no info for lead to the
        // error dialog.
        if (appWidget == null || !FrameWorkWidget.hasWidgetInfo(this, appWidget.getAppWidgetId())) {
            AlertDialogBuilder builder = new AlertDialogBuilder(this);
            AlertController.AlertParams params = builder.params;
            params.mTitle = "错误提示";
            params.mMessage = "该微件无效，无法进行编辑！";
            // The exit listener is given the builder, and it is attached as the positive button's
            // only action.
            ExitDialogClickListener exitListener = new ExitDialogClickListener(builder);
            params.mPositiveButtonText = "退出";
            params.mPositiveButtonListener = exitListener;
            builder.show();
            // Returning here skips all view setup, so previewDialog and previewList stay null for
            // an invalid widget.
            return;
        }

        RecyclerView groupList = findViewById(R.id.recycler_view);
        groupList.setLayoutManager(new GridLayoutManager(this, 2));
        groupList.setAdapter(new GroupAdapter());
        previewDialog = new PreviewDialog(this, R.style.Theme_HalfHeightDialogAnimation);
        // The list is looked up in the dialog's inflated view, not the activity's layout, which
        // has its own recycler_view.
        View previewDialogView = View.inflate(this, R.layout.layout_recycle_view, null);
        previewDialog.setContentView(previewDialogView);
        previewList = previewDialogView.findViewById(R.id.recycler_view);
        previewList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
    }

    @Override
    public void onBtnClick(View v) {
    }

    public class GroupAdapter extends RecyclerView.Adapter {

        /**
         * Holds category indexes, not group codes; onBindViewHolder maps each index back to its
         * code.
         */
        public final List<Integer> groupIds;

        public GroupAdapter() {
            List<Integer> groups = new ArrayList<>();
            for (int group : WidgetMappings.getWidgetGroupCodes()) {
                int groupIndex = WidgetMappings.categoryIndex(group);
                // Codes whose index is -1 are dropped and duplicate indexes are kept. For example,
                // codes {3, 5} with indexes {0, -1} give [0].
                if (groupIndex != -1) {
                    groups.add(groupIndex);
                }
            }
            groupIds = groups;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = View.inflate(parent.getContext(), R.layout.item_type_group, null);
            return new GroupViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            GroupViewHolder groupViewHolder = (GroupViewHolder) holder;
            int groupIndex = groupIds.get(position);
            // group 1 is used when no group matches the index
            int widgetGroup = 1;
            // Linear search for the first code whose index matches; if none matches, the default
            // of 1 stays.
            for (int group : WidgetMappings.getWidgetGroupCodes()) {
                if (WidgetMappings.categoryIndex(group) == groupIndex) {
                    widgetGroup = group;
                    break;
                }
            }

            String title = WidgetMappings.scaleTypeLabelId(widgetGroup);
            groupViewHolder.titleView.setText(title);
            int iconId = WidgetMappings.categoryIconId(widgetGroup);
            groupViewHolder.groupIcon.setImageResource(iconId);
            int colorId = WidgetMappings.categoryColorId(widgetGroup);
            groupViewHolder.cardView.setCardBackgroundColor(ContextCompat.getColor(WidgetTypeActivity.this, colorId));
            // The listener receives this adapter, the resolved group code and the holder.
            groupViewHolder.cardView.setOnClickListener(new GroupClickListener(this, widgetGroup, groupViewHolder));
        }

        @Override
        public int getItemCount() {
            return groupIds.size();
        }
    }

    public class PreviewAdapter extends RecyclerView.Adapter {

        /**
         * types must hold at least callback.itemCount entries, because onBindViewHolder indexes it
         * by the same positions.
         */
        public List<WidgetType> types;
        public SortedViewAdapter callback;
        public AppWidget appWidget;

        public PreviewAdapter(List<WidgetType> types, AppWidget appWidget, SortedViewAdapter callback) {
            this.types = types;
            this.appWidget = appWidget;
            this.callback = callback;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = View.inflate(parent.getContext(), R.layout.item_widget_preview, null);
            return new PreviewViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            PreviewViewHolder previewViewHolder = (PreviewViewHolder) holder;
            WidgetType type = types.get(position);
            previewViewHolder.titleView.setText(type.title);
            // The placeholder is set on every bind because holders are reused and may still show
            // an older image.
            previewViewHolder.previewIcon.setImageBitmap(WidgetUtils.getPlaceholderBitmap(previewViewHolder.previewIcon.getContext()));
            previewViewHolder.actionButton.setOnClickListener(new PreviewClickListener(this, type));

            // A null view from the callback means the preview is not ready yet, so the button
            // shows a loading text instead.
            View previewView = callback.getItem(position);
            if (previewView == null) {
                previewViewHolder.actionButton.setText("预览图加载中...");
            } else {
                ViewGroup previewGroup = (ViewGroup) previewView;
                // A view can have only one parent, and addView throws IllegalStateException
                // otherwise, so the preview is first detached from any earlier container.
                if (previewGroup.getParent() != null) {
                    ((ViewGroup) previewGroup.getParent()).removeView(previewGroup);
                }
                // Clears whatever preview a recycled holder was still showing before the new one
                // is added.
                previewViewHolder.container.removeAllViews();
                previewViewHolder.container.addView(previewGroup);
                // Removes the loading text once a preview is shown.
                previewViewHolder.actionButton.setText("");
            }
        }

        @Override
        public long getItemId(int position) {
            // The id equals the position, so it only identifies rows as long as their order does
            // not change.
            return position;
        }

        @Override
        public int getItemCount() {
            // The count comes from the callback, not from types.size().
            return callback.itemCount;
        }
    }

    /**
     * Caches the card, icon and title views of item_type_group.
     */
    public class GroupViewHolder extends RecyclerView.ViewHolder {

        public CardView cardView;
        public ImageView groupIcon;
        public TextView titleView;

        public GroupViewHolder(View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.card_view);
            groupIcon = itemView.findViewById(R.id.ic_group);
            titleView = itemView.findViewById(R.id.title);
        }
    }

    /**
     * Caches the name, icon, apply button and preview container views of item_widget_preview.
     */
    public class PreviewViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public ImageView previewIcon;
        public Button actionButton;
        public LinearLayout container;

        public PreviewViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.widget_name);
            previewIcon = itemView.findViewById(R.id.widget_preview_icon);
            actionButton = itemView.findViewById(R.id.bt_apply_widget);
            container = itemView.findViewById(R.id.widget_container);
        }
    }
}
