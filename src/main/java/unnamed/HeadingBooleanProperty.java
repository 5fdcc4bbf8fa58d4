/*
 * Exposes a View's accessibility-heading flag as a boolean property. getValue reads it with
 * isAccessibilityHeading, setValue writes it with setAccessibilityHeading, and the key, type and
 * field id go unchanged to the base class.
 */
package unnamed;

import android.view.View;

/**
 * Accessibility heading state of a view, exposed as a boolean property.
 */
public class HeadingBooleanProperty extends ViewCompat.BooleanProperty {

    public HeadingBooleanProperty(int key, Class<Boolean> type, int fieldId) {
        super(key, type, fieldId);
    }

    @Override
    public boolean valuesDiffer(Object booleanValue, Object booleanValue2) {
        return !differ((Boolean) booleanValue, (Boolean) booleanValue2);
    }

    @Override
    public void setValue(View view, Object object) {
        view.setAccessibilityHeading((Boolean) object);
    }

    @Override
    public Object getValue(View view) {
        return view.isAccessibilityHeading();
    }

}
