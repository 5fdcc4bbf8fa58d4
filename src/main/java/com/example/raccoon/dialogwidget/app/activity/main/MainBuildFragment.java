/*
 * Lists the saved widget records whose widgets are still placed on the home screen, loading them
 * off the main thread and switching between the list and an empty layout. onCreateView builds a
 * vertical RecyclerView and then starts the first load. The same load runs again when the add
 * button is clicked and when request code 10 returns RESULT_OK. Each load filters the
 * LitePal-stored AppWidget rows against the widget ids the framework reports, then installs a
 * fresh adapter over the filtered list.
 */
package com.example.raccoon.dialogwidget.app.activity.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

import unnamed.AsyncLoader;
import unnamed.ItemAdapter;
import unnamed.WidgetAdapter;
import unnamed.WidgetClickListener;

public class MainBuildFragment extends Fragment implements View.OnClickListener {

    public static final int defaultIndex = 0;
    public RecyclerView recyclerView;
    public AppCompatButton addButton;
    public LinearLayout emptyLayout;
    public LinearLayoutManager layoutManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_main_build, container, false);
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView = root.findViewById(R.id.rv);
        recyclerView.setLayoutManager(layoutManager);
        // This button's click reaches onClick, which reloads the list.
        addButton = root.findViewById(R.id.bt_dick_main_add);
        addButton.setOnClickListener(this);
        emptyLayout = root.findViewById(R.id.common_empty);
        // Loading comes last because onFinish uses recyclerView, layoutManager, emptyLayout and
        // addButton, all of which must already be assigned.
        loadWidgets();
        return root;
    }

    public final void loadWidgets() {
        new AsyncLoader<>(new AsyncLoader.AsyncListener<Void, List<AppWidget>>() {
            @Override
            public List<AppWidget> doInBackground(Void... voids) {
                // These are the ids the framework reports for placed widgets; stored rows whose id
                // is not among them are skipped here but left in the database.
                List<Integer> listID = FrameWorkWidget.getAllWidgetIds(getContext());
                List<AppWidget> appWidgets = new ArrayList<>();
                // Keep only the stored widgets that are still placed on the home screen
                for (AppWidget a : LitePal.findAll(AppWidget.class, true)) {
                    Integer id = a.getAppWidgetId();
                    // contains compares with equals, so boxed ids match by value: a stored 57
                    // matches a reported 57 even when they are different Integer objects.
                    if (listID.contains(id)) {
                        appWidgets.add(a);
                    }
                }
                return appWidgets;
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFinish(final List<AppWidget> appWidgets) {
                // An empty result shows the empty layout and hides the add button. A non-empty one
                // does the reverse and installs a new adapter, so each reload replaces the
                // previous list.
                if (appWidgets.isEmpty()) {
                    setEmptyVisible(true);
                } else {
                    setEmptyVisible(false);
                    WidgetAdapter widgetAdapter = new WidgetAdapter(getContext(), 3, recyclerView, layoutManager, appWidgets);
                    recyclerView.setAdapter(new ItemAdapter(new WidgetClickListener(MainBuildFragment.this, appWidgets), widgetAdapter));
                }
            }

            @Override
            public void onError(Exception e) {

            }
        }).execute();
    }

    public final void setEmptyVisible(boolean visible) {
        // The two views always take opposite visibility: exactly one of them is shown.
        emptyLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        addButton.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        loadWidgets();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only request code 10 with RESULT_OK triggers a reload; cancels and other codes leave the
        // list as it was.
        if (requestCode == 10) {
            switch (resultCode) {
                case Activity.RESULT_OK:
                    loadWidgets();
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }
}
