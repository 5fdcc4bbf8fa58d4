/*
 * Runs DialogActivity as the host for a widget's dialog fragment. The first test saves an
 * AppWidget row and lets DialogActivity.startDialogWithWidget build the launch intent. It then
 * builds the activity from that intent and works the AlertDialog it shows. The second test passes
 * a fragment class name that resolves to no class. Results are read from the latest toast, the
 * LitePal tables and the application shadow's started-service queue, so the main looper is idled
 * before each check.
 */
package com.example.raccoon.dialogwidget.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.TimeListItem;
import com.example.raccoon.dialogwidget.app.widgetbase.DialogActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import unnamed.TimeListDialog;

/** DialogActivity hosts the dialog fragment a widget names (here the countdown list's). */
@RunWith(RobolectricTestRunner.class)
public class DialogHostTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void hostedDialogChecksItsInputAndSavesTheRow() {
        AppWidget widget = new AppWidget();
        widget.setAppWidgetId(7);
        widget.setAppWidgetType(40);
        widget.save();
        DialogActivity.startDialogWithWidget(app, TimeListDialog.class, widget);
        // The static helper only records the start on the application shadow, because Robolectric
        // does not launch activities by itself; the intent is taken off that queue and the
        // activity is built from it by hand.
        Intent hosted = shadowOf(app).getNextStartedActivity();
        Robolectric.buildActivity(DialogActivity.class, hosted).setup();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText title = findEdit(dialog.getWindow().getDecorView());

        // The first click comes while the field is still empty. It must only toast and leave the
        // TimeListItem table at zero rows, so a blank title is refused before anything is saved.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("请填写输入内容", ShadowToast.getTextOfLatestToast());
        assertEquals(0, LitePal.findAll(TimeListItem.class).size());

        title.setText("考试");
        // Clearing the queue here means getNextStartedService below returns the redraw started by
        // this save and not something queued earlier.
        shadowOf(app).clearStartedServices();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("保存成功!", ShadowToast.getTextOfLatestToast());
        assertEquals("考试", LitePal.findAll(TimeListItem.class).get(0).getTitle());
        assertEquals("ACTION_UPDATE_WIDGET_VIEW", shadowOf(app).getNextStartedService().getAction());
    }

    /**
     * Searches the views depth first and returns the first EditText it meets. It returns null when
     * the tree holds none, and the later setText would then fail with a NullPointerException.
     */
    private static EditText findEdit(android.view.View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                EditText found = findEdit(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void anUnknownDialogNameClosesTheHost() {
        // The "DialogFragment" extra carries a class name. A name that loads no class makes the
        // host toast that name and finish.
        Intent intent = new Intent().putExtra("DialogFragment", "unnamed.NoSuchDialog");
        ActivityController<DialogActivity> controller = Robolectric.buildActivity(DialogActivity.class, intent).setup();
        ShadowLooper.idleMainLooper();
        assertTrue(controller.get().isFinishing());
        assertEquals("unnamed.NoSuchDialog", ShadowToast.getTextOfLatestToast());
    }
}
