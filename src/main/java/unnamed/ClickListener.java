/*
 * Forwards a click on an item view to the owning adapter's item click listener, with the position
 * fixed at construction.
 */
package unnamed;

import android.view.View;

public class ClickListener implements View.OnClickListener {
    public final ItemAdapter owner;
    public final int position;

    public ClickListener(ItemAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        owner.clickListener.onItemClick(position);
    }
}
