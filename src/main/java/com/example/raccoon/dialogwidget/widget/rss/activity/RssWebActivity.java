/*
 * Shows a stored RSS article. initData reads the article link and widget from the launching intent
 * and looks the item up in LitePal by its link. If either the widget or the item is missing, it
 * closes the task. Otherwise it sets the toolbar title, copies it into a title view, rewrites the
 * description's images with Jsoup and loads the result into the WebView. The floating button opens
 * the link externally and then finishes. initData depends on initView having already assigned
 * webView.
 */
package com.example.raccoon.dialogwidget.widget.rss.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.AppBaseActivity;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.RSSItem;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.StringReader;

import org.litepal.LitePal;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class RssWebActivity extends AppBaseActivity {

    public WebView webView;
    public String articleUrl;
    public static final int NO_VALUE = 0;
    public TextView titleView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_rss_web;
    }

    @Override
    public void initData() {
        articleUrl = getIntent().getStringExtra("URL_INTENT_KEY");
        AppWidget widget = getIntent().getParcelableExtra("AW_PROVIDER_WIDGET_DATA");
        if(widget ==null){
            finishAndRemoveTask();
            return;
        }
        // A null link skips the query and is treated the same as a missing item.
        RSSItem rssItem = articleUrl == null ? null
                : LitePal.where("link = ?", articleUrl).findFirst(RSSItem.class);
        if(rssItem == null){
            finishAndRemoveTask();
            return;
        }
        if(!TextUtils.isEmpty(rssItem.getTitle())){
            setToolbarTitle(rssItem.getTitle());
        }else {
            if(toolbar != null){
                toolbar.setTitle("(无标题)");
                setSupportActionBar(toolbar);
            }
        }

        titleView = findViewById(R.id.rss_web_title);
        // The title view mirrors whatever title the toolbar ended up with, either the item title
        // or the placeholder.
        titleView.setText(toolbar.getTitle());

        FloatingActionButton btnOpen = findViewById(R.id.btn_open_in_browser);
        btnOpen.getDrawable().setTint(Color.WHITE);
        btnOpen.setOnClickListener(this);

        String contentHTML = rssItem.getDescription();
        // The empty base URI means Jsoup resolves no relative links in the description.
        Document document = Jsoup.parse(contentHTML, "");
        // Scale images down to the screen width
        for (Element img : document.getElementsByTag("img")) {
            img.attr("max-width", "100%");
            img.attr("height", "auto");
            // The inline style is what the WebView applies as CSS, and the two plain attributes
            // are set alongside it.
            img.attr("style", "max-width:100%;height:auto");
        }
        webView.loadDataWithBaseURL(null, document.html(), "text/html", "utf-8", null);
    }

    @Override
    public void initView() {
        webView = findViewById(R.id.rss_content_web_view);
    }

    @Override
    public int getToolbarId() {
        return R.id.toolbar_rss;
    }

    @Override
    public boolean isLightStatusBar() {
        return false;
    }


    @Override
    public void onBtnClick(View v) {
        Intent intent = new Intent();
        // ACTION_VIEW with the article URL lets the system choose an app. If no app can handle it,
        // startActivity throws, and the catch shows a toast instead.
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(articleUrl);
        intent.setData(content_url);
        try {
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            showToast("无法启动，可能未安装相关程序");
        }
        // The activity finishes whether or not the external app started.
        finish();
    }
}
