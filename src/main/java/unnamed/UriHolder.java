package unnamed;

import android.net.Uri;

/**
 * Abstract supplier of one Uri; subclasses decide how get produces it.
 */
public abstract class UriHolder {
    public abstract Uri get();
}
