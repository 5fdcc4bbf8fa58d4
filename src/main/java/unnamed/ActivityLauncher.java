/*
 * Keeps a shared list of activities and checks, by reflection, class names before they are
 * launched.
 */
package unnamed;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** The app's open activities, and the activity classes checked before a widget launches them. */
public class ActivityLauncher {
    /**
     * A mutable static list shared across the process; nothing here adds to it or removes from it.
     */
    public static List<Activity> activities = new ArrayList<>();

    /** Loads the activity class before it is started. */
    public static void registerActivity(String className) throws ClassNotFoundException {
        // Class.forName loads and initializes the class, and throws ClassNotFoundException if the
        // name doesn't resolve.
        Class.forName(className);
    }

    /** Throws when the named class is not an activity of this app. */
    public static void checkActivity(String className) throws ClassNotFoundException {
        // A class that exists but isn't an Activity subclass is reported with the same exception
        // type as a missing one.
        if (!Activity.class.isAssignableFrom(Class.forName(className))) {
            throw new ClassNotFoundException(className + " is not an Activity");
        }
    }
}
