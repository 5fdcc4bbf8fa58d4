/*
 * Closes the clicked dialog on any button press; the constructor's argument is not stored.
 */
package unnamed;

import android.content.DialogInterface;

public class DismissClickListener2 implements DialogInterface.OnClickListener {

    public DismissClickListener2(DialogOwner dialogOwner) { }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
