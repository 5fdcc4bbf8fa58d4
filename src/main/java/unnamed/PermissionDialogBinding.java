/*
 * View holder for permission_dialog. inflate creates the layout, and the private constructor looks
 * up the message, the list container and both buttons once, so callers use the fields instead of
 * calling findViewById.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.raccoon.dialogwidget.R;

/** Views of layout permission_dialog. */
public final class PermissionDialogBinding {
    public final View root;
    public final TextView messageText;
    public final LinearLayout permissionsLayout;
    public final Button positiveBtn;
    public final Button negativeBtn;

    private PermissionDialogBinding(View root) {
        this.root = root;
        messageText = root.findViewById(R.id.messageText);
        permissionsLayout = root.findViewById(R.id.permissionsLayout);
        positiveBtn = root.findViewById(R.id.positiveBtn);
        negativeBtn = root.findViewById(R.id.negativeBtn);
    }

    public static PermissionDialogBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's own layout attributes aren't applied here. The caller
        // attaches the root, as PermissionSettingsDialog does with setContentView.
        return new PermissionDialogBinding(inflater.inflate(R.layout.permission_dialog, null, false));
    }
}
