/*
 * Abstract base, generic over a NavDestination subtype: subclasses say whether they are enabled,
 * supply a root destination, and build a NavDestination from a destination, extras, NavOptions and
 * a Callback. Extras default to null and setting them does nothing unless overridden.
 */
package unnamed;

import android.os.Bundle;

import androidx.navigation.NavDestination;
import androidx.navigation.NavOptions;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public abstract class BaseSearchService<D extends NavDestination> {

    public abstract boolean isEnabled();

    public abstract NavDestination createSession(D destination, Bundle extras, NavOptions query, Callback callback);

    public abstract D getRoot();

    /**
     * Returns null unless a subclass overrides it, so callers must handle a missing bundle.
     */
    public Bundle getExtras() {
        return null;
    }

    public void setExtras(Bundle extras) {}

    public interface Callback {

    }

    /**
     * Name attached to an implementation class, readable at runtime.
     */
    @Target(ElementType.TYPE)
    @Retention(RetentionPolicy.RUNTIME)
    public static @interface Name {

        public String value();
    }
}
