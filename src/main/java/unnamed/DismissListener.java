package unnamed;

import android.content.DialogInterface;

import java.util.Objects;

public class DismissListener implements DialogInterface.OnDismissListener {

    public final RssCopyDialog owner;

    public DismissListener(RssCopyDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Throws if the owner's handle is null or not a RssDialogCallback; nothing else happens.
        Objects.requireNonNull((RssDialogCallback) owner.callback);
    }
}
