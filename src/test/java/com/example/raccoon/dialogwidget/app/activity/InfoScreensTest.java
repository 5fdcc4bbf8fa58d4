/*
 * Covers BuiltInWebActivity, which titles its toolbar from the "url" extra and loads that address
 * into its WebView. Also covers OpenSourceActivity, whose list rows open a repository address in
 * that same viewer. A plain Application is configured, so the app's own Application class does not
 * run for these tests.
 */
package com.example.raccoon.dialogwidget.app.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.raccoon.dialogwidget.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Built-in web viewer and open-source list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class InfoScreensTest {

    /**
     * Builds and fully sets up the viewer with only the "url" extra. It returns the live activity
     * so that its toolbar field can be read directly.
     */
    private static BuiltInWebActivity web(String url) {
        Intent intent = new Intent().putExtra("url", url);
        return Robolectric.buildActivity(BuiltInWebActivity.class, intent).setup().get();
    }

    @Test
    public void webViewerTitlesByDocumentAndLoadsTheUrl() {
        BuiltInWebActivity agreement = web("http://dialogwidget.example/user-agreement.html");
        assertEquals("用户协议", agreement.toolbar.getTitle().toString());
        WebView webView = agreement.findViewById(R.id.wv_browser);
        assertEquals("http://dialogwidget.example/user-agreement.html", shadowOf(webView).getLastLoadedUrl());
        // every other document is the privacy policy
        assertEquals("隐私政策", web("http://dialogwidget.example/privacy-policy.html").toolbar.getTitle().toString());
    }

    @Test
    public void openSourceRowOpensItsRepositoryInTheViewer() {
        OpenSourceActivity activity = Robolectric.buildActivity(OpenSourceActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.open_source_rv);
        // Lays the list out at a fixed 1080x1920. Before that, the RecyclerView has created no
        // children and getChildAt would return null.
        PickerScreensTest.layOut(list);
        assertEquals(8, list.getAdapter().getItemCount());
        assertEquals("google/gson", ((TextView) list.getChildAt(4).findViewById(R.id.name_text)).getText().toString());
        // Tapping the fifth row should start the viewer with that row's repository address. The
        // intent is read back from the activity shadow's started-activity queue.
        list.getChildAt(4).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(BuiltInWebActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://github.com/google/gson", started.getStringExtra("url"));
    }
}
