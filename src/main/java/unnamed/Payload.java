/*
 * Lets design-page sections reach a Context and their hosting object. setActiveOption does nothing
 * unless an implementation overrides it.
 */
package unnamed;

import android.content.Context;

/**
 * What a design-page section is built with: the config page hosting it. WidgetConfigFragment.Payload
 * is this type for the designer's pages.
 */
public interface Payload<T> {
    Context getContext();

    T getOuter();

    /**
     * Makes the section the one that receives the next activity result of the hosting page.
     */
    default void setActiveOption(Object option) {
    }
}
