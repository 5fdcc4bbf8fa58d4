package com.example.raccoon.dialogwidget.app.bean;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The version check offers an update only for a page version above the installed one (1.2.2). */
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
        assertTrue(isNew("1.2.10"));
        assertTrue(isNew("版本 1.3 · 2.1万下载"));
        assertFalse(isNew("1.2.2"));
        assertFalse(isNew("1.1.9"));
        assertFalse(isNew(null));
        assertFalse(isNew("暂无"));
    }
}
