/*
 * Holds a tab id plus optional navigation options and extras, both null until assigned.
 */
package unnamed;

import android.os.Bundle;

import androidx.navigation.NavOptions;

public final class ItemState {

    public final int tabId;
    public NavOptions content;
    public Bundle extras;

    public ItemState(int id){
        tabId = id;
        content = null;
        extras = null;
    }
}
