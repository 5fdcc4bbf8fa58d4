/*
 * A dialog click listener that keeps nothing from its owner and ignores clicks.
 */
package unnamed;

import android.content.DialogInterface;

public class ClickHandler implements DialogInterface.OnClickListener {

    public ClickHandler(ClickOwner clickOwner) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int what) {

    }
}
