/*
 * Drives MdColorActivity, whose static requestMode decides between returning a tapped colour code
 * as an activity result and copying it to the clipboard. Also drives AppListActivity, which
 * filters launchable apps by the search text and returns the tapped package. The class also
 * supplies helpers that the other activity tests reuse: fixed-size layout, polling the main looper
 * while background work posts back, settling a RecyclerView, and registering a fake launcher app
 * on the package manager shadow.
 */
package com.example.raccoon.dialogwidget.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.example.raccoon.dialogwidget.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Colour palette and app picker, driven through their activities. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PickerScreensTest {

    /**
     * Measures and lays out at exactly 1080x1920 so that lists create their visible children. It
     * then runs queued main-looper work, such as posted adapter updates.
     */
    public static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        ShadowLooper.idleMainLooper();
    }

    /** Runs the main looper until the condition holds (work of the io threads posts back to it). */
    public static void idleUntil(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // Runs at most 100 rounds of a 20 ms sleep followed by a looper idle, so it waits about
        // two seconds before giving up.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // The condition is checked once more after the loop, so a condition first met in the last
        // round still passes.
        assertTrue("condition not reached", condition.getAsBoolean());
    }

    /** Rows are built lazily; lay out, let the tile loads run, lay out again. */
    public static void settle(RecyclerView list) {
        // Three layout passes let each pass create or rebind rows from work the previous pass
        // queued. Unlike idleUntil, this never sleeps, so it only covers work that finishes on the
        // main looper.
        for (int i = 0; i < 3; i++) {
            layOut(list);
        }
    }

    @Test
    public void mdColorGroupSwitchesListAndPickReturnsOrCopiesTheCode() {
        // requestMode is static and keeps its value across activities. Each half of the test
        // therefore sets it just before building its own activity.
        MdColorActivity.requestMode = 1;
        ActivityController<MdColorActivity> controller = Robolectric.buildActivity(MdColorActivity.class).setup();
        MdColorActivity activity = controller.get();
        ListView list = activity.findViewById(R.id.imc_mdc_lv_color);
        // Laying out the whole content layout sizes both the group row and the colour list, so the
        // width checks and list children below are real.
        layOut(activity.contentLayout);
        // every group's card takes room in the row, so each can be tapped
        assertEquals(19, activity.groupLayout.getChildCount());
        // Each of the nineteen group cards must have a non-zero width, so none is squeezed out of
        // the row.
        for (int i = 0; i < activity.groupLayout.getChildCount(); i++) {
            assertTrue(activity.groupLayout.getChildAt(i).findViewById(R.id.titemItem).getWidth() > 0);
        }
        assertEquals("red 500  #F44336", ((TextView) list.getChildAt(5).findViewById(R.id.mdcolorTv)).getText().toString());

        // the sixth group card is blue: its shades replace red's
        activity.groupLayout.getChildAt(5).findViewById(R.id.titemItem).performClick();
        // The list is laid out again so that its children rebind to the newly selected group's
        // shades.
        layOut(list);
        assertEquals("blue 500  #2196F3", ((TextView) list.getChildAt(5).findViewById(R.id.mdcolorTv)).getText().toString());

        // pick mode: the dialog's 确定 returns the code with result 41
        list.getChildAt(5).findViewById(R.id.mdcolorColor).performClick();
        // In pick mode a tapped colour opens a confirm dialog first. Only its positive button sets
        // result 41 with the code and finishes the activity.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("是否将所选颜色应用到当前微件？", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(41, shadowOf(activity).getResultCode());
        assertEquals("#2196F3", shadowOf(activity).getResultIntent().getStringExtra("COLOR_CODE_INTENT_KEY"));
        assertTrue(activity.isFinishing());

        // copy mode: the code lands on the clipboard
        MdColorActivity.requestMode = 0;
        // Copy mode uses the default group's first shade. The code goes to the clipboard and is
        // echoed in a toast.
        MdColorActivity copy = Robolectric.buildActivity(MdColorActivity.class).setup().get();
        ListView copyList = copy.findViewById(R.id.imc_mdc_lv_color);
        layOut(copyList);
        copyList.getChildAt(0).findViewById(R.id.mdcolorColor).performClick();
        ClipboardManager cm = (ClipboardManager) copy.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("#FFEBEE", cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制颜色代码：#FFEBEE", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Registers an activity named pkg + ".Main" with a MAIN/LAUNCHER filter so that launcher
     * queries return it, then sets its label through nonLocalizedLabel and a solid-colour icon.
     * Because of addActivityIfNotPresent, a second call for the same package reuses the registered
     * activity.
     */
    static void installLauncherApp(Context context, String pkg, String label) {
        ComponentName component = new ComponentName(pkg, pkg + ".Main");
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(component);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(component, filter);
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(pkg).applicationInfo.nonLocalizedLabel = label;
        shadowOf(context.getPackageManager()).setApplicationIcon(pkg, new android.graphics.drawable.ColorDrawable(0xff3f51b5));
    }

    @Test
    public void appListFiltersBySearchTextAndReturnsTheTappedPackage() throws Exception {
        Context context = org.robolectric.RuntimeEnvironment.getApplication();
        installLauncherApp(context, "org.calc.app", "Calculator");
        installLauncherApp(context, "org.notes.app", "Notes");
        installLauncherApp(context, "org.camera.app", "Camera");
        AppListActivity activity = Robolectric.buildActivity(AppListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rc_app_list);
        settle(list);
        // Three fake apps plus this app's own launcher entry make four rows.
        assertEquals(4, list.getAdapter().getItemCount()); // with this app's own launcher entry

        // The query "ca" keeps two of the four entries; a query that matches nothing empties the
        // list.
        activity.onQueryTextChange("ca");
        settle(list);
        assertEquals(2, list.getAdapter().getItemCount());
        activity.onQueryTextChange("没有这个应用");
        settle(list);
        assertEquals(0, list.getAdapter().getItemCount());

        // "not" leaves only Notes. Tapping its row sets RESULT_OK with the package in the "pkg"
        // extra and finishes the activity.
        activity.onQueryTextChange("not");
        settle(list);
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        assertEquals("Notes", ((TextView) row.findViewById(R.id.app_name)).getText().toString());
        row.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("org.notes.app", shadowOf(activity).getResultIntent().getStringExtra("pkg"));
        assertTrue(activity.isFinishing());
    }
}
