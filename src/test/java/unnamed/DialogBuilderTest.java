/*
 * Robolectric tests for the app's dialog builders: AlertDialogBuilder with
 * ExitDialogClickListener, ContextHolder, and DialogHandle.DialogBuilder with a single-choice
 * list. Each test fills the builder's AlertController.AlertParams fields directly, shows the
 * dialog, and idles the main looper before inspecting views. ShadowDialog.getLatestDialog finds
 * the dialog that show produced, and the cast requires it to be a DialogHandle.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DialogBuilderTest {

    /**
     * Each test gets a new, fully set-up activity to host its dialog.
     */
    private AppCompatActivity activity() {
        return Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    /** The exit dialog of the widget screens: params shown, positive button runs ExitDialogClickListener. */
    @Test
    public void builderShowsParamsAndPositiveButtonFinishesActivity() {
        AppCompatActivity activity = activity();
        AlertDialogBuilder builder = new AlertDialogBuilder(activity);
        AlertController.AlertParams params = builder.params;
        params.mTitle = "提示";
        params.mMessage = "确定退出？";
        params.mPositiveButtonText = "退出";
        // The listener gets the builder, and clicking positive both dismisses the dialog and
        // finishes the host activity, as the last asserts show.
        params.mPositiveButtonListener = new ExitDialogClickListener(builder);
        params.mNegativeButtonText = "取消";
        builder.show();
        shadowOf(Looper.getMainLooper()).idle();

        // The latest dialog must be a DialogHandle, or this cast fails.
        DialogHandle dialog = (DialogHandle) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView title = dialog.findViewById(androidx.appcompat.R.id.alertTitle);
        TextView message = dialog.findViewById(android.R.id.message);
        assertEquals("提示", title.getText().toString());
        assertEquals("确定退出？", message.getText().toString());
        assertEquals("退出", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals("取消", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
    }

    /** ContextHolder dialogs start non-cancelable; a message can come from a string resource. */
    @Test
    public void contextHolderIsNotCancelableAndMessageFromResource() {
        AppCompatActivity activity = activity();
        ContextHolder holder = new ContextHolder(activity);
        // The int overload takes a string resource id, which is resolved to its text.
        holder.setMessage(android.R.string.ok);
        DialogHandle dialog = holder.create();
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(android.R.string.ok),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // No cancelable flag was set, so the dialog is non-cancelable by default.
        assertFalse(shadowOf(dialog).isCancelable());
    }

    /** A single-choice list (icon-pack picker) checks mCheckedItem and reports item clicks. */
    @Test
    public void singleChoiceListChecksItemAndReportsClicks() {
        AppCompatActivity activity = activity();
        DialogHandle.DialogBuilder builder = new DialogHandle.DialogBuilder(activity);
        final List<Integer> clicked = new ArrayList<>();
        builder.params.mTitle = "已安装的图标包";
        builder.params.mAdapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_single_choice,
                Arrays.asList("a", "b", "c"));
        builder.params.mIsSingleChoice = true;
        // Position 1 ("b") should start out checked.
        builder.params.mCheckedItem = 1;
        builder.params.mOnClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                clicked.add(which);
            }
        };
        DialogHandle dialog = builder.create();
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();

        // The dialog exposes no list directly, so the test searches its window's view tree for it.
        ListView list = findList(dialog.getWindow().getDecorView());
        assertEquals(1, list.getCheckedItemPosition());
        // Clicking position 2 passes which = 2 to mOnClickListener, and in single-choice mode the
        // dialog stays open.
        shadowOf(list).performItemClick(2);
        assertEquals(Arrays.asList(2), clicked);
        assertTrue(dialog.isShowing());
    }

    /**
     * Depth-first search that returns the first ListView in child order, or null when the tree has
     * none.
     */
    private static ListView findList(android.view.View v) {
        if (v instanceof ListView) {
            return (ListView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                ListView l = findList(g.getChildAt(i));
                if (l != null) {
                    return l;
                }
            }
        }
        return null;
    }
}
