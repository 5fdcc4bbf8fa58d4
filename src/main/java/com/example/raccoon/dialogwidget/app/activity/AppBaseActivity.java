/*
 * Base for the app's activities. onCreate registers the activity in the shared
 * ActivityLauncher.activities list and sets the layout and toolbar that the subclass asks for. It
 * makes the window draw under a transparent status bar and picks the status bar style, then calls
 * initView and after that initData. Clicks on views that use this activity as their listener reach
 * onBtnClick, and onDestroy removes the activity from the list again.
 */
package com.example.raccoon.dialogwidget.app.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import unnamed.ActivityLauncher;
import unnamed.StatusBarStyler;

public abstract class AppBaseActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Kept so that showToast can cancel the previous toast; a new message replaces the old one
     * instead of queueing behind it.
     */
    public Toast toast;
    public ProgressDialog progressDialog;
    public Toolbar toolbar;

    public void showToast(String message) {
        if (!TextUtils.isEmpty(message)) {
            if (toast != null)
                toast.cancel();
            toast = Toast.makeText(this, message, Toast.LENGTH_LONG);
            toast.show();
        }
    }

    public void setToolbarTitle(CharSequence title) {
        if (toolbar != null) {
            toolbar.setTitle(title);
            // The toolbar is set again as the action bar so the new title is shown.
            setSupportActionBar(toolbar);
        }
    }

    @Override
    public void onClick(View v) {
        onBtnClick(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The contains check keeps the shared list free of duplicates of this instance.
        if (!ActivityLauncher.activities.contains(this))
            ActivityLauncher.activities.add(this);
        // A layout id of 0 means the subclass has no layout, and an empty View is shown instead.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        } else {
            View view = new View(this);
            setContentView(view);
        }
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        // With a toolbar id of 0 the toolbar stays null, and setToolbarTitle then does nothing.
        // Subclasses that use toolbar directly must return a real id.
        int toolbarId = getToolbarId();
        if (toolbarId != 0) {
            toolbar = findViewById(toolbarId);
            setSupportActionBar(toolbar);
        }
        Window window = getWindow();
        View decorView = window.getDecorView();
        int option =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        decorView.setSystemUiVisibility(option);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        // A failure in the status bar styler is printed and start-up goes on.
        try {
            if (isLightStatusBar()) {
                ((StatusBarStyler) StatusBarStyler.holder.instance).setLightStatusBar(this, true);
            }
            else  {
                ((StatusBarStyler) StatusBarStyler.holder.instance).setLightStatusBar(this, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // initView runs before initData, so views looked up in initView can be used in initData.
        initView();
        initData();
    }
    
    @Override
    public void onDestroy() {
        ActivityLauncher.activities.remove(this);
        for (Activity activity : ActivityLauncher.activities) {
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Releasing the back key finishes the activity and removes its task. Returning true
        // consumes the event, so the default back handling does not run.
        if (keyCode == KeyEvent.KEYCODE_BACK &&
            event.getAction() == KeyEvent.ACTION_UP) {
            finishAndRemoveTask();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    public abstract int getToolbarId();
    public abstract boolean isLightStatusBar();
    public abstract int getLayoutId();
    public abstract void initData();
    public abstract void initView();
    public abstract void onBtnClick(View view);
}
