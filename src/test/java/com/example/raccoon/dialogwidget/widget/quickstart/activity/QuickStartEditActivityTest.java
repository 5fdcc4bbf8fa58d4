/*
 * Robolectric test for QuickStartEditActivity, which is opened with comma-separated item ids and
 * returns the edited ids the same way under the same extra.
 */
package com.example.raccoon.dialogwidget.widget.quickstart.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.FrameLayout;

import com.example.raccoon.dialogwidget.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Quick-start items: the editor QuickStartFragment opens returns the ids the user chose. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QuickStartEditActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void quickStartEditorReturnsTheChosenIds() {
        // Starts with ids 1 and 2 already chosen.
        Intent in = new Intent(app, QuickStartEditActivity.class).putExtra("INTENT_KEY_QUICK_IDS", "1,2");
        QuickStartEditActivity activity = Robolectric.buildActivity(QuickStartEditActivity.class, in).setup().get();
        assertEquals(2, activity.selectedList.size());
        // tap the first widget item: it leaves the widget; the last one stays; a tapped other item joins
        activity.listAdapter.getView(0, null, new FrameLayout(activity)).performClick();
        // After the first tap removed id 1, only one item is left at position 0, so this tap is
        // refused with a toast instead of emptying the list.
        activity.listAdapter.getView(0, null, new FrameLayout(activity)).performClick();
        assertEquals("至少保留一个功能项", ShadowToast.getTextOfLatestToast());
        // Tapping a grid item adds it to the chosen items.
        activity.gridAdapter.getView(0, null, new FrameLayout(activity)).performClick();
        activity.findViewById(R.id.quick_edit_done).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        String ids = shadowOf(activity).getResultIntent().getStringExtra("INTENT_KEY_QUICK_IDS");
        assertEquals(2, ids.split(",").length);
        // The kept id 2 stays first and the added item comes after it, for two ids in all.
        assertTrue(ids.startsWith("2,"));
    }
}
