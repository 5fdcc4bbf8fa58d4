/*
 * Runnable that, when run, passes its stored list to FragmentTransitions.applyTransition together
 * with the fixed value 4.
 */
package unnamed;

import java.util.ArrayList;

public class ItemListRunnable implements Runnable {

    public final ArrayList items;

    public ItemListRunnable(ArrayList arrayList) {
        this.items = arrayList;
    }

    @Override
    public void run() {
        FragmentTransitions.applyTransition(items, 4);
    }
}
