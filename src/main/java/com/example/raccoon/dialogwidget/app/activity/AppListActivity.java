/*
 * Lists installed apps in a RecyclerView and filters them by search text. initView looks up the
 * views and sizes the status bar spacer. initData then sets a vertical layout manager and loads
 * the list with empty text; it relies on the base class calling initView first. Each change of the
 * search text builds a new query and adapter, so the list follows every keystroke.
 */
package com.example.raccoon.dialogwidget.app.activity;

import android.graphics.Color;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.raccoon.dialogwidget.R;

import unnamed.AppAdapter;
import unnamed.AppQuery;
import unnamed.WidgetUtils;

public class AppListActivity extends AppBaseActivity
        implements Toolbar.OnMenuItemClickListener,
                 SearchView.OnQueryTextListener,
                   AppAdapter.Listener {

    /**
     * Assigned in initView and used by initData and filterApps. Calling filterApps before initView
     * would dereference a null field.
     */
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;

    @Override
    public void initData() {
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        filterApps("");
    }

    @Override
    public void initView() {
        // Applies the same window flags that the base onCreate already set.
        Window window = getWindow();
        View decorView = window.getDecorView();
        int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        decorView.setSystemUiVisibility(option);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);

        // The spacer is given the status bar's height, so content starts below the bar even though
        // the window draws behind it.
        FrameLayout statusBar = findViewById(R.id.layout_status_bar);
        ViewGroup.LayoutParams barParams = statusBar.getLayoutParams();
        barParams.height = WidgetUtils.getStatusBarHeight(this);
        statusBar.setLayoutParams(barParams);

        // The toolbar is non-null here because getToolbarId returns R.id.toolbar and the base
        // class looks it up before initView.
        toolbar.setOnMenuItemClickListener(this);
        recyclerView = findViewById(R.id.rc_app_list);
    }

    @Override
    public void onBtnClick(View view) {
        // There are no cases, so button clicks have no effect.
        switch (view.getId()) {
            default:
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.app_list_menu, menu);
        MenuItem searchItem = menu.findItem(R.id.menu_search_item);
        SearchView searchView = (SearchView) searchItem.getActionView();
        // The SearchView's inner text field, hint and icons are colored white for the dark
        // toolbar.
        SearchView.SearchAutoComplete info =
                searchView.findViewById(R.id.search_src_text);
        info.setTextColor(Color.WHITE);
        info.setHintTextColor(Color.WHITE);
        // The hint asks the user to enter an app name to search.
        info.setHint("输入应用名称搜索");
        ImageView btn = searchView.findViewById(R.id.search_close_btn);
        btn.setColorFilter(Color.WHITE);
        btn = searchView.findViewById(R.id.search_button);
        btn.setColorFilter(Color.WHITE);
        btn = searchView.findViewById(R.id.search_mag_icon);
        btn.setColorFilter(Color.WHITE);
        
        searchView.setOnQueryTextListener(this);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Each call replaces the RecyclerView's adapter with a new one over a fresh AppQuery for the
     * given text, e.g. typing "ma" then "mai" builds two queries in turn.
     */
    public final void filterApps(String newText) {
        AppQuery query = new AppQuery(this, 4,
                recyclerView, layoutManager, newText, getPackageManager());
        recyclerView.setAdapter(new AppAdapter(query, this));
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
        return R.layout.activity_with_recycler;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // No item is handled, yet true reports every menu click as consumed.
        switch (item.getItemId()) {
            default:
        }
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Submitting the query does no extra filtering, because filtering already happens on each
        // text change.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Returns false, so the SearchView's default handling still runs after filtering.
        filterApps(newText);
        return false;
    }
}
