/*
 * Dismisses the dialog, then finishes the fragment's activity and removes its task. When the
 * fragment is no longer attached, getActivity is null and only the dismiss happens.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * Closes the prompt and the dialog host's task.
 */
public class ExitClickListener implements DialogInterface.OnClickListener {
    public final BaseDialogFragment fragment;

    public ExitClickListener(BaseDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (fragment.getActivity() != null) {
            fragment.getActivity().finishAndRemoveTask();
        }
    }
}
