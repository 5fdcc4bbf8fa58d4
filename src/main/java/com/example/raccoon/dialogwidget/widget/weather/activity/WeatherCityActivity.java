/*
 * Lets the user search cities by name and hands the chosen city back to the calling screen.
 * initView wires up the list and empty views, and initData then calls searchCity with no text, so
 * only the empty view shows at first. The toolbar search's go button sends the typed text to
 * searchCity, which queries the server in the background, checks the reply and fills the
 * RecyclerView with a CityAdapter whose button clicks come back to onBtnClick. onBtnClick returns
 * the city's id and name with RESULT_OK and closes the activity.
 */
package com.example.raccoon.dialogwidget.widget.weather.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.AppBaseActivity;
import com.example.raccoon.dialogwidget.app.bean.QueryCityResp;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import unnamed.ApiResponse;
import unnamed.AndroidSchedulers;
import unnamed.CityAdapter;
import unnamed.CityItemBinder;
import unnamed.Disposable;
import unnamed.Function;
import unnamed.Observer;
import unnamed.ResponseException;
import unnamed.SchedulerHolder;
import unnamed.ServerConfig;
import unnamed.WidgetUtils;

public class WeatherCityActivity extends AppBaseActivity implements Toolbar.OnMenuItemClickListener, CityAdapter.OnBtnClickListener {

    public static final int SEARCH_MODE = 0;
    public TextView emptyView;
    public LinearLayoutManager layoutManager;
    public RecyclerView recyclerView;

    @Override
    public void initData() {
        // A null city takes the empty branch of searchCity: the empty view is shown, the list is
        // hidden and no request is made.
        searchCity(null);
    } 

    @Override
    public void initView() {
        Window window = getWindow();
        // The window draws under a transparent status bar, so the holder below is given the status
        // bar's height to keep the toolbar from sitting underneath it.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);

        FrameLayout statusHolder = findViewById(R.id.clock_activity_status_holder);
        ViewGroup.LayoutParams param = statusHolder.getLayoutParams();
        param.height = WidgetUtils.getStatusBarHeight(this);
        statusHolder.setLayoutParams(param);

        toolbar.setOnMenuItemClickListener(this);

        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView = findViewById(R.id.weather_activity_recyclerView);
        recyclerView.setLayoutManager(layoutManager);

        // searchCity reads emptyView and recyclerView, so both must be assigned here before
        // initData calls it.
        emptyView = findViewById(R.id.weather_activity_empty_view);
    }

    @Override
    public int getToolbarId() {
        return R.id.weather_activity_app_bar_layout;
    }

    @Override
    public boolean isLightStatusBar() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.weather_activity;
    }

    @Override
    public void onBtnClick(View v) {
        // The row's city goes back to WeatherCityItem (request 4231).
        QueryCityResp.City city = (QueryCityResp.City) v.getTag();
        // The cast needs each row button's tag to be a QueryCityResp.City; a tag of any other type
        // throws ClassCastException here.
        setResult(RESULT_OK, new Intent().putExtra("cityId", city.getCityId()).putExtra("cityName", city.getCityName()));
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.weather_activity_menu, menu);

        MenuItem searchItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) searchItem.getActionView();
        searchView.setSubmitButtonEnabled(true);

        // These appcompat ids reach the SearchView's inner views so each can be tinted white to
        // match the dark toolbar.
        SearchView.SearchAutoComplete searchText = searchView.findViewById(androidx.appcompat.R.id.search_src_text);
        searchText.setTextColor(Color.WHITE);
        searchText.setHintTextColor(Color.WHITE);
        searchText.setHint("输入地名");

        ImageView closeBtn = searchView.findViewById(androidx.appcompat.R.id.search_close_btn);
        closeBtn.setColorFilter(Color.WHITE);

        ImageView goBtn = searchView.findViewById(androidx.appcompat.R.id.search_go_btn);
        goBtn.setImageResource(R.drawable.ic_chevron_right_white_24dp);
        goBtn.setColorFilter(Color.WHITE);
        // Replaces the go button's own submit handling, so pressing it runs searchCity directly
        // with the current text.
        goBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty text falls into searchCity's empty branch, which shows the empty view
                // without a network call.
                searchCity(searchText.getText().toString());
            }
        });

        ImageView searchBtn = searchView.findViewById(androidx.appcompat.R.id.search_button);
        searchBtn.setColorFilter(Color.WHITE);

        ImageView searchMagIcon = searchView.findViewById(androidx.appcompat.R.id.search_mag_icon);
        searchMagIcon.setColorFilter(Color.WHITE);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Returning false leaves every menu item click unconsumed by this listener.
        return false;
    }

    public final void searchCity(String city) {
        // TextUtils.isEmpty is true for both null and "", so either shows the empty view.
        if (TextUtils.isEmpty(city)) {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);

            // Not cancelable, so the user cannot close it while the query runs; onError and
            // onComplete are what dismiss it.
            final ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(false);
            progressDialog.setMessage("正在查询相关城市...");

            // The request and the map step run on the IO scheduler; the observer callbacks run on
            // the main thread, where views may be touched.
            ServerConfig.createApi().queryCity(ServerConfig.getHeaders(), city)
                    .subscribeOn(SchedulerHolder.ioScheduler)
                    .map(new Function() {

                        @Override
                        public Object apply(Object o) {
                            ApiResponse response = (ApiResponse) o;
                            // There are two failure cases: a non-200 status or a null body throws
                            // ResponseException carrying the error body, while a 200 reply whose
                            // code is not 0 throws with the server's msg. For example, status 200
                            // with code 0 passes the QueryCityResp on to onNext, and status 200
                            // with code 1 goes to onError.
                            if (response.rawResponse.statusCode == 200 && response.body != null) {
                                if (((QueryCityResp) response.body).getCode() == 0) {
                                    return (QueryCityResp) response.body;
                                } else {
                                    throw new RuntimeException(((QueryCityResp) response.body).getMsg());
                                }
                            } else {
                                throw new ResponseException(response.errorBody);
                            }
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Runs before any result arrives, so the dialog is up for the whole
                            // query.
                            progressDialog.show();
                        }

                        @Override
                        public void onNext(Object o) {
                            QueryCityResp queryCityResp = (QueryCityResp) o;
                            RecyclerView recyclerView = WeatherCityActivity.this.recyclerView;
                            // A new binder and adapter are built for each result, so every search
                            // replaces the previous list rather than adding to it.
                            CityItemBinder cityItemBinder = new CityItemBinder(8, recyclerView,
                                    layoutManager, queryCityResp);
                            recyclerView.setAdapter(new CityAdapter(cityItemBinder, WeatherCityActivity.this));
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failed search returns the screen to its empty state, undoing the
                            // list shown when the search began.
                            emptyView.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);

                            e.printStackTrace();
                            // The toast shows the exception's message, which for a nonzero code is
                            // the server's msg.
                            FrameWorkWidget.showToast(WeatherCityActivity.this, e.getMessage());
                            progressDialog.dismiss();
                        }

                        @Override
                        public void onComplete() {
                            // Only the success path reaches this dismiss; onError dismisses the
                            // dialog on its own.
                            progressDialog.dismiss();
                        }
                    });
        }
    }
}
