/*
 * Builds SettingsActivity and clicks preferences of its SettingsFragment by key. It checks the
 * clipboard copy, the started activities, cache clearing and the manual version check. Before each
 * test, the system properties named "dialogwidget.host." plus a host name are pointed at a local
 * port, so network fetches fail quickly. After each test the previous values are put back, or
 * cleared where there were none.
 */
package com.example.raccoon.dialogwidget.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import androidx.preference.Preference;

import com.example.raccoon.dialogwidget.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import unnamed.AppPaths;

/** Settings entries and manual version check, through SettingsActivity. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {
    private SettingsActivity.SettingsFragment fragment;
    private Application app;

    private static final String[] HOSTS = {"image.coolapk.com", "pp.myapp.com", "www.coolapk.com"};
    /**
     * Holds each property's earlier value, as returned by System.setProperty, so that restoreHosts
     * can undo the override exactly.
     */
    private final String[] previous = new String[HOSTS.length];

    @Before
    public void open() {
        // the entries' icons and the version page are fetched from this machine: nothing listens there
        for (int i = 0; i < HOSTS.length; i++) {
            previous[i] = System.setProperty("dialogwidget.host." + HOSTS[i], "http://127.0.0.1:9");
        }
        app = RuntimeEnvironment.getApplication();
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        fragment = (SettingsActivity.SettingsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.settings_layout);
    }

    @After
    public void restoreHosts() {
        for (int i = 0; i < HOSTS.length; i++) {
            if (previous[i] == null) {
                System.clearProperty("dialogwidget.host." + HOSTS[i]);
            } else {
                System.setProperty("dialogwidget.host." + HOSTS[i], previous[i]);
            }
        }
    }

    /**
     * Looks the preference up by key and clicks it. A wrong key yields null and a
     * NullPointerException, not an assertion failure.
     */
    private void click(String key) {
        Preference preference = fragment.findPreference(key);
        preference.performClick();
    }

    @Test
    public void entriesCopyIdsAndOpenDocumentsAndLicences() {
        click("qq_group");
        ClipboardManager cm = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(app.getString(R.string.qq_group_number), cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制: " + app.getString(R.string.qq_group_number), ShadowToast.getTextOfLatestToast());

        click("user_agreement");
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(BuiltInWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://dialogwidget.example/user-agreement.html", web.getStringExtra("url"));

        click("open_source");
        assertEquals(OpenSourceActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void clearCacheDeletesTheCachedFiles() throws Exception {
        // AppPaths.cacheDir is a static path. The directory is created in case nothing has made it
        // yet.
        File dir = new File(AppPaths.cacheDir);
        dir.mkdirs();
        new File(dir, "a.png").createNewFile();
        new File(dir, "b.png").createNewFile();
        // Two files were created, so the toast must report two. The test polls because the toast
        // does not appear within the click itself.
        click("clear_cache");
        PickerScreensTest.idleUntil(() -> "已清除2个缓存文件".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, dir.listFiles().length);
        // nothing left: said so
        click("clear_cache");
        // A second click on the now-empty directory must take the nothing-to-clear branch.
        PickerScreensTest.idleUntil(() -> "没有可清除的缓存".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void manualCheckWithoutAVersionPageSaysUpToDate() throws Exception {
        click("check_version");
        // The checking toast appears at once on click. The verdict arrives only after the fetch
        // fails, hence the poll.
        assertEquals("正在检查最新版本...", ShadowToast.getTextOfLatestToast());
        PickerScreensTest.idleUntil(() -> "已是最新版".equals(ShadowToast.getTextOfLatestToast()));
        // A check that found no version page must not record a check date in the "config"
        // preferences.
        assertFalse(app.getSharedPreferences("config", Context.MODE_PRIVATE).contains("SP_KEY_VERSION_CHECK_DATE"));
    }
}
