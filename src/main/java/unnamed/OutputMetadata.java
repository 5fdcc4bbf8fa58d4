/*
 * Declares only getLocation; each subclass decides which Location, if any, it returns.
 */
package unnamed;

import android.location.Location;

/**
 * Output metadata holding an optional location (CameraX-style Metadata copy); EmptyLocationMetadata
 * is its no-location form.
 */
public abstract class OutputMetadata implements Callback {

    public abstract Location getLocation();
}
