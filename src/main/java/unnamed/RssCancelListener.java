package unnamed;

import android.view.View;

/**
 * The RSS address dialog's cancel button: closes the dialog without saving.
 */
public class RssCancelListener implements View.OnClickListener {
    public final RssCopyDialog owner;

    public RssCancelListener(RssCopyDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dialogHandle.dismiss();
    }
}
