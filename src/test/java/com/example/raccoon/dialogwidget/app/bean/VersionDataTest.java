/*
 * Checks when VersionData reports a newer version: isNew feeds page text through setVersionName
 * and reads isHashNewVersion. Only a version above the installed one counts, and text without a
 * number, or null, counts as not new.
 */
package com.example.raccoon.dialogwidget.app.bean;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The version check offers an update only for a page version above the installed one (the manifest's 4.3_20210828). */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class VersionDataTest {

    private static boolean isNew(String pageText) {
        VersionData data = new VersionData();
        data.setVersionName(pageText);
        return data.isHashNewVersion();
    }

    @Test
    public void onlyAHigherPageVersionIsNew() {
        assertTrue(isNew("4.3.1"));
        // The version is picked out of surrounding page text, so the words and download count
        // around it do not matter.
        assertTrue(isNew("版本 4.4_20211016 · 2.1万下载"));
        assertFalse(isNew("4.3_20210828"));
        assertFalse(isNew("4.2.9"));
        assertFalse(isNew(null));
        assertFalse(isNew("暂无"));
    }
}
