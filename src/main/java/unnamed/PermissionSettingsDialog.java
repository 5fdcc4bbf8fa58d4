/*
 * Explains denied permissions. The constructor copies the list and texts; onCreate inflates the
 * binding, sets the message and button texts and adds one row per distinct permission group.
 * binding is set only in onCreate, so getPositiveButton and getNegativeButton need the dialog to
 * have been created, for example by show, before listeners are attached.
 */
package unnamed;

import android.app.Dialog;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.example.raccoon.dialogwidget.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Lists the denied permissions, one row per permission group, with a message and two buttons.
 */
public class PermissionSettingsDialog extends Dialog {
    public final List<String> permissionsToRequest;
    public final String message;
    public final String positiveText;
    public final String negativeText;
    public final int lightColor;
    public final int darkColor;
    public PermissionDialogBinding binding;

    public PermissionSettingsDialog(FragmentActivity activity, List<String> permissions, String message,
                                    String positiveText, String negativeText, int lightColor, int darkColor) {
        super(activity);
        // A copy, so later changes to the caller's list don't change the rows.
        this.permissionsToRequest = new ArrayList<>(permissions);
        this.message = message;
        this.positiveText = positiveText;
        this.negativeText = negativeText;
        this.lightColor = lightColor;
        this.darkColor = darkColor;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PermissionDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        binding.messageText.setText(message);
        binding.positiveBtn.setText(positiveText);
        // A null negativeText hides the second button, and getNegativeButton then returns null.
        if (negativeText != null) {
            binding.negativeBtn.setText(negativeText);
        } else {
            binding.negativeBtn.setVisibility(View.GONE);
        }
        PackageManager pm = getContext().getPackageManager();
        Set<String> groups = new HashSet<>();
        for (String permission : permissionsToRequest) {
            String label = permission;
            String group = permission;
            try {
                PermissionInfo info = pm.getPermissionInfo(permission, 0);
                // Rows are keyed by the permission's group. A permission with no group, or one the
                // system doesn't know, is its own key and so always gets a row.
                group = info.group != null ? info.group : permission;
                CharSequence text = info.loadLabel(pm);
                label = text != null ? text.toString() : permission;
            } catch (PackageManager.NameNotFoundException ignored) {
                // Unknown to the system: the row shows the permission's own name.
            }
            // HashSet.add returns false for a group already seen. For example, two permissions
            // from one group give a single row, labelled with the first one's label.
            if (groups.add(group)) {
                View row = getLayoutInflater().inflate(R.layout.permission_item, binding.permissionsLayout, false);
                ((TextView) row.findViewById(R.id.permissionText)).setText(label);
                binding.permissionsLayout.addView(row);
            }
        }
    }

    public View getPositiveButton() {
        return binding.positiveBtn;
    }

    public View getNegativeButton() {
        return negativeText != null ? binding.negativeBtn : null;
    }
}
