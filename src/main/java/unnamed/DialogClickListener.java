/*
 * Click listener for a PromptDialog: for whichever button fired it, it sets the dialog's
 * clickedButton to 1, then calls PromptDialog.onResult with that dialog.
 */
package unnamed;

import android.content.DialogInterface;

public class DialogClickListener implements DialogInterface.OnClickListener
{
    public final PromptDialog parent;
    public DialogClickListener(PromptDialog anActivity) {
        parent = anActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PromptDialog prompt = parent;
        prompt.clickedButton = 1;
        PromptDialog.onResult(prompt);
    }
}
