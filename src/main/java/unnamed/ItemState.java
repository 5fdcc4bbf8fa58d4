package unnamed;

import android.os.Bundle;

/**
 * Per-tab state. Content and extras stay null until they are assigned.
 */
public final class ItemState {

    public final int tabId;
    public SearchSession content;
    public Bundle extras;

    public ItemState(int id){
        tabId = id;
        content = null;
        extras = null;
    }
}
