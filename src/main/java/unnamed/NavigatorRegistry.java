/*
 * Keeps navigators keyed by the name given in their class's BaseSearchService.Name annotation.
 * addNavigator resolves that name through getNavigatorName and stores the navigator under it.
 * getNavigator fetches by name and casts to whatever type the caller expects. The class-to-name
 * cache NAMES is static and shared by every registry, while the navigators map belongs to each
 * instance.
 */
package unnamed;

import android.annotation.SuppressLint;

import androidx.navigation.NavDestination;

import java.util.HashMap;

@SuppressLint("TypeParameterUnusedInFormals")
public class NavigatorRegistry {
    public static final HashMap<Class<?>, String> NAMES = new HashMap<>();

    public final HashMap<String, BaseSearchService<? extends NavDestination>> navigators = new HashMap<>();

    @SuppressWarnings("unchecked")
    public final BaseSearchService<? extends NavDestination> addNavigator(
            BaseSearchService<? extends NavDestination> navigator) {
        String name = getNavigatorName(navigator.getClass());
        if (!isNonEmpty(name)) {
            throw new IllegalArgumentException("navigator name cannot be an"
                    + " empty string");
        }
        // A navigator whose class maps to an already stored name replaces the old one. The old one
        // is returned, or null if the name was new.
        BaseSearchService<? extends NavDestination> previousNavigator = navigators.put(name, navigator);
        return previousNavigator;
    }

    public static boolean isNonEmpty(String className) {
        return className != null && !className.isEmpty();
    }

    public static String getNavigatorName(Class<? extends BaseSearchService> navigatorClass) {
        String name = NAMES.get(navigatorClass);
        // The annotation is read only on the first lookup for a class. For example, a class
        // annotated "search" is cached, so later calls return "search" straight from NAMES.
        if (name == null) {
            BaseSearchService.Name annotation = navigatorClass.getAnnotation(BaseSearchService.Name.class);
            name = annotation != null ? annotation.value() : null;
            // A missing annotation and an empty value are rejected alike, and nothing is cached
            // for that class.
            if (!isNonEmpty(name)) {
                throw new IllegalArgumentException("No @Navigator.Name annotation found for "
                        + navigatorClass.getSimpleName());
            }
            NAMES.put(navigatorClass, name);
        }
        return name;
    }

    @SuppressWarnings("unchecked")
    public <T extends BaseSearchService<?>> T getNavigator(String name) {
        if (!isNonEmpty(name)) {
            throw new IllegalArgumentException("navigator name cannot be an"
                    + " empty string");
        }
        BaseSearchService<? extends NavDestination> navigator = navigators.get(name);
        if (navigator == null) {
            throw new IllegalStateException("Could not find Navigator with name \""
                    + name + "\". You must call NavController.addNavigator() for each"
                    + " navigation type.");
        }
        // The cast is unchecked because T is erased, so a wrong type surfaces as a
        // ClassCastException where the caller assigns the result, not here.
        return (T) navigator;
    }

}
