/*
 * A Dialog subclass that only changes where its window sits; both constructors pass straight to
 * Dialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

/** A dialog that sits at the bottom of the screen across its whole width (a bottom sheet). */
public class PreviewDialog extends Dialog {

    public PreviewDialog(Context context) {
        super(context);
    }

    public PreviewDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            // Set in onCreate, so every instance opens pinned to the bottom edge at full width. If
            // there is no window, the dialog keeps its default placement.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
