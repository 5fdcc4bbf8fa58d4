/*
 * Shows the editor for one home-screen widget: it reads the widget record from the launching
 * intent, sizes a preview frame to the widget's current dimensions, and builds one tab per
 * configuration page produced by the widget type's settings class. The record sits in a static
 * field that the page setup, the menu actions, the resume check and an inner broadcast receiver
 * all read, and the receiver also replaces it. initData only acts once appWidget is set, which
 * this class does in initView from the intent extra. The receiver is registered in initView and
 * unregistered in onDestroy.
 */
package com.example.raccoon.dialogwidget.app.activity;

import android.Manifest;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.AlertController;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewpager.widget.ViewPager;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.service.widget.CommonService;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;
import com.google.android.material.tabs.TabLayout;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import org.litepal.LitePal;

import unnamed.AppWidgetBroadcaster;
import unnamed.AsyncLoader;
import unnamed.DialogHandle;
import unnamed.ExitDialogClickListener;
import unnamed.AlertDialogBuilder;
import unnamed.ItemSource;
import androidx.fragment.app.FragmentManager;
import unnamed.WidgetConfigFragment;
import unnamed.LoadPagesTask;
import unnamed.ViewFactory;
import unnamed.WallpaperCropTask;
import unnamed.WidgetPagerAdapter;
import unnamed.WidgetType;

/**
 * 小部件编辑界面
 */
public class WidgetDesignActivity extends AppBaseActivity implements Toolbar.OnMenuItemClickListener {
    //小部件数据
    public static AppWidget appWidget;
    /**
     * Listens for the three widget update actions registered in initView; kept as a field so
     * onDestroy can unregister the same instance.
     */
    public DesignWidgetActionReceiver actionReceiver;
    public WidgetType widgetType;
    public ContentLoadingProgressBar loadingBar;
    public ImageView backgroundView;
    public FrameLayout previewLayout;
    public AppWidgetBroadcaster broadcastHelper;

    @Override
    public void initData() {
        // Nothing is built when there is no record or the host no longer knows this widget id;
        // onResume then shows the exit dialog for the same condition.
        if (appWidget != null && FrameWorkWidget.hasWidgetInfo(this, appWidget.getAppWidgetId())) {
            // The database id is kept before the parcelled copy is replaced, because the lookup
            // below needs it.
            long aid = appWidget.getId();
            new AsyncLoader<>(new WallpaperCropTask(WidgetDesignActivity.this)).execute();
            //从数据库重新读取小部件数据
            appWidget = LitePal.find(AppWidget.class, aid, true);
            // The type id stored on the widget selects the enum entry whose settingsClass drives
            // the page creation below.
            widgetType = WidgetType.findByTypeId(appWidget.getAppWidgetType());
            if (widgetType == WidgetType.IMAGE) {
                FrameWorkWidget.showToast(this, "该功能已被弃用，建议更换功能到新开发的图片小部件功能。");
            }
            toolbar.setOnMenuItemClickListener(WidgetDesignActivity.this);
            ViewPager viewPager = findViewById(R.id.design_view_pager);
            FragmentManager fm = getSupportFragmentManager();

            //通过反射创建该类型的设置来源，生成各个配置页
            WidgetConfigFragment[] fragments;
            try {
                // The settings class is loaded by name and created through its no-argument
                // constructor, so each settings class must declare one and implement ItemSource.
                Class<?> settings = Class.forName(widgetType.settingsClass.getName());
                Constructor<?> constructor = settings.getDeclaredConstructor(new Class[]{});
                ItemSource source = (ItemSource) constructor.newInstance();
                fragments = source.createFragments(WidgetDesignActivity.this, appWidget);
            } catch (ClassNotFoundException | IllegalAccessException | NoSuchMethodException | InvocationTargetException | InstantiationException e) {
                e.printStackTrace();
                // Any reflection failure falls back to an empty page array, so the pager and tab
                // layout end up with no tabs instead of the screen failing.
                fragments = new WidgetConfigFragment[0];
            }
            WidgetPagerAdapter adapter = new WidgetPagerAdapter(this, fm, fragments);
            viewPager.setAdapter(adapter);
            TabLayout tabLayout = findViewById(R.id.design_tab_layout);
            tabLayout.setupWithViewPager(viewPager);
            // Runs after setupWithViewPager so that getTabAt finds one tab per adapter page; each
            // tab then gets an icon and title from its fragment's feature entry.
            for (int i = 0; i < adapter.pages.length; i++) {
                TabLayout.Tab tab = tabLayout.getTabAt(i);
                WidgetConfigFragment fragment = adapter.pages[i];
                ViewFactory.FeatureEntry holder = fragment.feature;
                View customView = View.inflate(adapter.context, R.layout.item_tab_custom_view, null);
                ImageView image = customView.findViewById(R.id.item_image);
                TextView txt = customView.findViewById(R.id.item_title);
                image.setImageResource(holder.resId);
                txt.setText(holder.label);
                tab.setCustomView(customView);
            }
            // Up to five tabs keep the default mode; with six or more pages the tab strip scrolls
            // so labels are not squeezed.
            if (adapter.pages.length > 5) {
                tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            }
            // Page contents are loaded last, after the adapter and tabs exist.
            new AsyncLoader<>(new LoadPagesTask(WidgetDesignActivity.this)).execute();
        }
    }

    @Override
    public void onBtnClick(View view) {

    }

    @Override
    public void initView() {
        // Sets a static flag on CommonService before the views are looked up.
        CommonService.ActionReceiver = true;
        backgroundView = findViewById(R.id.view_background);
        loadingBar = findViewById(R.id.progress_bar);
        previewLayout = findViewById(R.id.view_widget_preview);
        Intent intent = getIntent();
        appWidget = intent.getParcelableExtra("AW_PROVIDER_WIDGET_DATA");
        if (appWidget != null) {
            // The widget's current size is read from the options the host reports for its id, and
            // the x and y of the point become the preview's width and height.
            Point point = FrameWorkWidget.getWidgetSize(AppWidgetManager.getInstance(this).getAppWidgetOptions(appWidget.getAppWidgetId()));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(point.x, point.y);
            previewLayout.setLayoutParams(params);
        }
        broadcastHelper = AppWidgetBroadcaster.getInstance(this);
        actionReceiver = new DesignWidgetActionReceiver();
        IntentFilter intentFilter = new IntentFilter();
        // These action strings must match the cases in DesignWidgetActionReceiver.onReceive; an
        // action not listed here never reaches it.
        intentFilter.addAction("ACTION_APPWIDGET_UPDATE_FINISH");
        intentFilter.addAction("ACTION_APPWIDGET_UPDATE_DATA");
        intentFilter.addAction("ACTION_APPWIDGET_UPDATE_REMOTE_VIEW");
        broadcastHelper.registerReceiver(actionReceiver, intentFilter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The pages are built again from the stored widget, so no saved page is restored.
        super.onCreate(null);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_style, menu);
        return true;
    }

    @Override
    public int getToolbarId() {
        return R.id.design_toolbar;
    }

    @Override
    public boolean isLightStatusBar() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_design;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guarded because the receiver is only created in initView.
        if (actionReceiver != null) {
            broadcastHelper.unregisterReceiver(actionReceiver);
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back ends the whole task with RESULT_OK instead of only popping this screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            setResult(RESULT_OK);
            finishAndRemoveTask();
        }
        // Returns true for every key, so no key-up reaches the default handling, back included.
        return true;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.mode_exit:
                // Leaves the editor for the type picker, handing over the current record.
                startActivity(new Intent(this, WidgetTypeActivity.class).putExtra("AW_PROVIDER_WIDGET_DATA", appWidget));
                finish();
                break;
            case R.id.mode_reset:
                final AppWidget finalAw = appWidget;
                // NEW_TASK starts the reset screen in its own task, then this editor closes.
                Intent nextIntent = new Intent(this, ResumeWidgetActivity.class).putExtra("AW_PROVIDER_WIDGET_DATA", finalAw).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(nextIntent);
                finish();
                break;
            case R.id.widget_permission_request:
                DialogHandle.DialogBuilder builder = new DialogHandle.DialogBuilder(this);
                AlertController.AlertParams params = builder.params;
                params.mTitle = "存储权限申请";
                params.mMessage = "编辑界面预览背景如要显示当前手机的壁纸，需要获取存储权限，当成功获取后，重新进入编辑界面生效。";
                params.mNegativeButtonText = "取消";
                params.mNegativeButtonListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                };
                params.mPositiveButtonText = "去申请";
                params.mPositiveButtonListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //6.0 以上动态申请存储权限
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                                && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
                            // Request code 1 identifies this storage request.
                            requestPermissions(new String[]{
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            }, 1);
                        } else {
                            showToast("无需开启");
                        }
                    }
                };
                builder.show();
                break;
            case R.id.widget_activate:
                FrameWorkWidget.showToast(this, "「主题配置」功能已弃用，正在开发新功能代替。");
                break;
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, so a widget removed from the home screen while the editor was
        // in the background also leads to the exit dialog.
        if (appWidget == null || !FrameWorkWidget.hasWidgetInfo(this, appWidget.getAppWidgetId())) {
            final AlertDialogBuilder builder = new AlertDialogBuilder(this);
            AlertController.AlertParams p = builder.params;
            p.mTitle = "提示";
            p.mMessage = "该小部件已不存在";
            // The exit listener is given the builder so it can act on the dialog built here.
            DialogInterface.OnClickListener listener = new ExitDialogClickListener(builder);
            p.mPositiveButtonText = "退出";
            p.mPositiveButtonListener = listener;
            builder.show();
        }
    }

    public class DesignWidgetActionReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                // A missing action becomes an empty string, because switching on a null String
                // throws a NullPointerException; the empty string matches no case.
                String action = intent.getAction() == null ? "" : intent.getAction();
                switch (action) {
                    case "ACTION_APPWIDGET_UPDATE_FINISH":
                        AppWidget aw = intent.getParcelableExtra("AW_PROVIDER_WIDGET_DATA");
                        // Broadcasts carry records for any widget; only one whose database id
                        // matches the edited record replaces it and reloads the pages.
                        if (appWidget.getId() == aw.getId()) {
                            appWidget = aw;
                            new AsyncLoader<>(new LoadPagesTask(WidgetDesignActivity.this)).execute();
                        }
                        break;
                    case "ACTION_APPWIDGET_UPDATE_DATA":
                        // Asks for a refresh of this widget id only, using the click-update type.
                        FrameWorkWidget.updateWidgets(WidgetDesignActivity.this, "TYPE_CLICK_UPDATE_WIDGET", new int[]{appWidget.getAppWidgetId()});
                        break;
                    case "ACTION_APPWIDGET_UPDATE_REMOTE_VIEW":
                        // Rebuilds the widget's displayed view from the current record.
                        FrameWorkWidget.updateWidgetView(WidgetDesignActivity.this, appWidget);
                        break;
                }
            }
        }
    }
}
