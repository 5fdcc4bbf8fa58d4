/*
 * Declares a final Marker type whose item getter, setter, load and release each throw a
 * NullPointerException when called.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

public final class ItemStore implements Marker {

    public List<DataItem> getItems() {
        throw null;
    }
    public void setItems(Collection<DataItem> items) {
        throw null;
    }

    public void load() {
        throw null;
    }

    public void release() {
        throw null;
    }

}
