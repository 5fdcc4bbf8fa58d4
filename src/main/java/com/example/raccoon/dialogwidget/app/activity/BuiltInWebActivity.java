/*
 * Shows a web page inside the app. launch puts the address in the "url" extra, and initView reads
 * it back to set the toolbar title and load it into a WebView with JavaScript enabled. Links open
 * in the same WebView, and a progress bar follows loading until the page completes.
 */
package com.example.raccoon.dialogwidget.app.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.example.raccoon.dialogwidget.R;

public class BuiltInWebActivity extends AppBaseActivity {

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an activity, such as the
     * application.
     */
    public static void launch(Context context, String url) {
        Intent intent = new Intent(context, BuiltInWebActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // The extra must be present: a null url would throw at endsWith below.
        String url = getIntent().getStringExtra("url");
        String title;
        // The title depends only on the URL. One ending in "user-agreement.html" gets the user
        // agreement title; any other URL gets the privacy policy title.
        if (url.endsWith("user-agreement.html")) {
            title = "用户协议";
        } else {
            title = "隐私政策";
        }

        // The toolbar exists because getToolbarId returns a real id, which the base class looks up
        // before initView.
        toolbar.setTitle(title);
        setSupportActionBar(toolbar);

        ProgressBar bar = findViewById(R.id.pb_web_progress);
        WebView webView = findViewById(R.id.wv_browser);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(url);
        // Every navigation is loaded into this same WebView; returning true says the request was
        // handled here.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                view.loadUrl(request.getUrl().toString());
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar hides at 100 and otherwise shows the current value, e.g. 40 leaves it
                // visible at 40.
                if (newProgress == 100) {
                    bar.setVisibility(View.GONE);
                } else {
                    bar.setVisibility(View.VISIBLE);
                    bar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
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
    public void onBtnClick(View view) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_built_in_web;
    }
}
