/*
 * Lets the user tick several launcher apps for one widget and stores the ticks as a "&"-joined
 * package string in that widget's PickApps row. initData loads everything on a new-thread
 * scheduler: it reads the widget from the intent, loads or creates its PickApps row, seeds
 * selectedPackages and fills appInfos. Completion is observed on the main thread, which builds
 * AppAdapter and AppSortedList and attaches the adapter; by then recyclerView and layoutManager
 * from initView must already be set. Row clicks toggle selectedPackages, and the toolbar OK item
 * writes the set back, refreshes the widget and closes the screen.
 */
package com.example.raccoon.dialogwidget.app.activity;

import android.content.ContentValues;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.PickApps;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.litepal.LitePal;

import unnamed.AndroidSchedulers;
import unnamed.AsyncTaskChain;
import unnamed.BitmapSaver;
import unnamed.Disposable;
import unnamed.Emitter;
import unnamed.Observer;
import unnamed.RecycledViewAdapter;
import unnamed.ResultConsumer;
import unnamed.SchedulerHolder;
import unnamed.WidgetType;
import unnamed.WidgetUtils;

public class MultipleAppActivity extends AppBaseActivity implements Toolbar.OnMenuItemClickListener {
    /**
     * Filled on the background thread and read by the AppSortedList loader by index; a null entry
     * stands for a launcher app whose details could not be read.
     */
    public List<AppInfo> appInfos = new ArrayList<>();
    public RecyclerView recyclerView;
    public AppSortedList appSortedList;
    public AppAdapter appAdapter;
    public LinearLayoutManager layoutManager;
    public Disposable disposable;
    public AppWidget appWidget;
    /**
     * Package names currently ticked; seeded from the saved string, so a saved "a&b" gives {a, b},
     * and toggled by CheckClickListener.
     */
    public Set<String> selectedPackages = new HashSet<>();
    public PickApps pickApps;

    @Override
    public void initData() {
        WidgetUtils.log("");
        // Runs on the background thread; any exception thrown here, such as the missing-extra case
        // below, reaches onError, which shows its message and finishes the activity.
        final ResultConsumer<Object> consumer = new ResultConsumer<Object>() {
            @Override
            public void accept(Emitter<Object> emitter) {
                appWidget = getIntent().getParcelableExtra("AW_PROVIDER_WIDGET_DATA");
                if (appWidget == null) throw new RuntimeException("参数错误");
                // One row per widget id; a new row is saved with id and type only, so its appList
                // stays unset until the first save from the menu.
                pickApps = LitePal.where("appWidgetId = ?", String.valueOf(appWidget.getAppWidgetId())).findFirst(PickApps.class);
                if (pickApps == null) {
                    pickApps = new PickApps();
                    pickApps.setAppWidgetId(appWidget.getAppWidgetId());
                    pickApps.setWidgetType(appWidget.getAppWidgetType());
                    pickApps.save();
                } else {
                    // A null or empty stored list is reduced to "" so split never runs on null.
                    String appList="";
                    if (!TextUtils.isEmpty(pickApps.getAppList())) {
                        appList = pickApps.getAppList();
                    }
                    selectedPackages.addAll(Arrays.asList(appList.split("&")));
                }
                // Each launcher activity becomes one appInfos entry in the same order, so list
                // positions follow this query's order.
                final List<ResolveInfo> launcherApps = WidgetUtils.getAllLauncherApps(MultipleAppActivity.this);
                for (ResolveInfo info : launcherApps) {
                    try {
                        final ApplicationInfo applicationInfo = info.activityInfo.applicationInfo;
                        String packageName = applicationInfo.packageName;
                        String label = applicationInfo.loadLabel(getPackageManager()).toString();
                        Drawable appIcon = BitmapSaver.loadAppIcon(MultipleAppActivity.this, packageName);
                        appInfos.add(new AppInfo(label, appIcon, packageName));
                    } catch (Exception e) {
                        // Adding null instead of skipping keeps one entry per launcher app;
                        // onBindViewHolder shows such rows as a placeholder with no click handler.
                        appInfos.add(null);
                    }
                }
                ((AsyncTaskChain.ChainEmitter) emitter).onComplete();
            }
        };
        // Work is subscribed on a new thread and observed on the main thread, so the Observer
        // callbacks below may touch views.
        final AsyncTaskChain<Object> taskChain = new AsyncTaskChain<>(consumer);
        taskChain.subscribeOn(SchedulerHolder.newThreadScheduler).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Kept so onDestroy can cancel loading if the screen closes first.
                disposable = d;
            }

            @Override
            public void onNext(Object value) {

            }

            @Override
            public void onError(Throwable e) {
                FrameWorkWidget.showToast(MultipleAppActivity.this, e.getMessage());
                finish();
            }

            @Override
            public void onComplete() {
                // appAdapter is assigned before AppSortedList is built because the list's notifier
                // calls appAdapter, and its constructor also adds a scroll listener to
                // recyclerView.
                appAdapter = new AppAdapter();
                appSortedList = new AppSortedList(4);
                recyclerView.setAdapter(appAdapter);
            }
        });

    }

    @Override
    public void initView() {
        recyclerView = findViewById(R.id.lv_apps);
        // Kept as a field because AppSortedList asks it for the visible item range.
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        toolbar.setOnMenuItemClickListener(this);
    }

    @Override
    public int getToolbarId() {
        return R.id.m_toolbar;
    }

    @Override
    public boolean isLightStatusBar() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_multiple_app;
    }

    @Override
    public void onBtnClick(View view) {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.ok_menu, menu);
        // 设置图标白色
        menu.findItem(R.id.action_btn_ok).getIcon().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the background load if the activity is destroyed before it completes.
        if (disposable != null && !disposable.isDisposed()) disposable.dispose();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        WidgetType widgetType = WidgetType.NOTIFICATION_BOX;
        // Widgets of type 28 share one app list: update every row of that type
        if (28==appWidget.getAppWidgetType()){
            // For example a selection of {a, b} is stored as "a&b" or "b&a", following the
            // HashSet's iteration order, in the appList column of each row whose widgetType
            // matches.
            ContentValues contentValues=new ContentValues();
            contentValues.put("appList",TextUtils.join("&", selectedPackages));
            LitePal.updateAll(PickApps.class,contentValues,"widgetType = ?", String.valueOf(appWidget.getAppWidgetType()));
        }else {
            // Other types save only this widget's row, found by its primary key.
            pickApps.setAppList(TextUtils.join("&", selectedPackages));
            pickApps.setWidgetType(appWidget.getAppWidgetType());
            pickApps.update(pickApps.getId());
        }
        // Redraws the widget from the saved choice before leaving.
        FrameWorkWidget.updateWidgetView(this, appWidget);
        finish();
        return true;
    }

    /**
     * Wraps appInfos in a RecycledViewAdapter: the ItemLoader copies slices of appInfos, the
     * AdapterNotifier forwards changes to appAdapter and reports the visible range from
     * layoutManager.
     */
    public class AppSortedList extends RecycledViewAdapter<AppInfo> {

        public AppSortedList(int cacheSize) {
            super(AppInfo.class, cacheSize, new ItemLoader<AppInfo>() {
                @Override
                public int getCount() {
                    return appInfos.size();
                }

                @Override
                public void loadItems(Object[] items, int start, int count) {
                    // The cast holds because AppInfo.class is passed as the item type to the super
                    // constructor.
                    AppInfo[] appInfoListArray = (AppInfo[]) items;
                    for (int i = 0; i < count; i++) {
                        // This fills items[0..count) from appInfos[start..start+count). For
                        // example, start 8 and count 4 copy entries 8 to 11. The caller must keep
                        // start + count within getCount().
                        appInfoListArray[i] = appInfos.get(i + start);
                    }
                }
            }, new AdapterNotifier() {
                @Override
                public void notifyItemChanged(int position) {
                    appAdapter.notifyItemChanged(position);
                }

                @Override
                public void notifyDataSetChanged() {
                    appAdapter.notifyDataSetChanged();
                }

                @Override
                public void getVisibleRange(int[] into) {
                    // LinearLayoutManager returns RecyclerView.NO_POSITION (-1) for both ends when
                    // no item is laid out.
                    into[0] = layoutManager.findFirstVisibleItemPosition();
                    into[1] = layoutManager.findLastVisibleItemPosition();
                }
            });

            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    // After every scroll the list is asked to load items for the rows now on
                    // screen.
                    loadVisibleItems();
                }
            });
        }
    }

    /**
     * One launcher app; packageName is the key stored in selectedPackages and the saved list.
     */
    public class AppInfo {
        public String label;
        public Drawable icon;
        public String packageName;

        public AppInfo(String label, Drawable icon, String packageName) {
            this.label = label;
            this.icon = icon;
            this.packageName = packageName;
        }
    }

    /**
     * Draws rows from appSortedList rather than appInfos, so a row can be bound before its item is
     * loaded.
     */
    public class AppAdapter extends RecyclerView.Adapter {

        @Override
        public int getItemCount() {
            // Counts through appSortedList, which only exists once loading completed and
            // onComplete ran.
            return MultipleAppActivity.this.appSortedList.itemCount;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            AppViewHolder viewHolder = (AppViewHolder) holder;
            // May be null for a slot not yet loaded or an app whose info failed to load.
            AppInfo item = appSortedList.getItem(position);
            if (item != null) {
                viewHolder.icon.setImageDrawable(item.icon);
                viewHolder.title.setText(item.label);
                viewHolder.checkBox.setChecked(selectedPackages.contains(item.packageName));
                // A fresh listener per bind captures this row's checkbox and package, replacing
                // the one left by the view's previous row.
                final CheckClickListener checkClickListener = new CheckClickListener(viewHolder.checkBox, item.packageName);
                viewHolder.button.setOnClickListener(checkClickListener);
                viewHolder.relativeLayout.setOnClickListener(checkClickListener);
            } else {
                // Every field is reset so a recycled view does not keep the previous app's icon,
                // tick or click handler.
                viewHolder.icon.setImageDrawable(null);
                viewHolder.checkBox.setChecked(false);
                viewHolder.button.setOnClickListener(null);
                viewHolder.relativeLayout.setOnClickListener(null);
                viewHolder.title.setText("加载中");
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated without a parent, so the root layout params from the item XML are not
            // applied.
            final View view = View.inflate(parent.getContext(), R.layout.simple_app_item_with_checkbox, null);
            return new AppViewHolder(view);
        }

        public class AppViewHolder extends RecyclerView.ViewHolder {
            public ImageView icon;
            public TextView title;
            public CheckBox checkBox;
            public Button button;
            public RelativeLayout relativeLayout;

            public AppViewHolder(@NonNull View itemView) {
                super(itemView);
                relativeLayout = itemView.findViewById(R.id.item_layout);
                icon = itemView.findViewById(R.id.iv_app_icon);
                title = itemView.findViewById(R.id.tv_app_title);
                checkBox = itemView.findViewById(R.id.if_chosen);
                button = itemView.findViewById(R.id.btn_check_in);

            }
        }

        /**
         * Set on both the button and the whole row, so a tap on either toggles the same checkbox
         * and package.
         */
        public class CheckClickListener implements View.OnClickListener {
            public CheckBox checkBox;
            public String packageName;

            public CheckClickListener(CheckBox checkBox, String packageName) {
                this.checkBox = checkBox;
                this.packageName = packageName;
            }

            @Override
            public void onClick(View v) {
                // The box is flipped first and its new state decides whether the package joins or
                // leaves the set; the set ignores duplicate adds and absent removes.
                checkBox.setChecked(!checkBox.isChecked());
                if (checkBox.isChecked()) {
                    selectedPackages.add(packageName);
                } else
                    selectedPackages.remove(packageName);
            }
        }
    }
}
