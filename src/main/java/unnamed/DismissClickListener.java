package unnamed;

import android.view.View;
import android.widget.EditText;

import java.util.Objects;

public class DismissClickListener implements View.OnClickListener {

    public final RssCopyDialog owner;

    public DismissClickListener(RssCopyDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        EditText[] editTexts = owner.editTexts;
        // Throws NullPointerException when the owner has no callback, so the dialog then stays
        // open.
        Objects.requireNonNull((RssDialogCallback) owner.callback);
        owner.dialogHandle.dismiss();
    }
}
