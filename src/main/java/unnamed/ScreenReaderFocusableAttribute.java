/*
 * Attribute adapter for a view's screen-reader-focusable flag. It reads the flag from a view,
 * writes a Boolean value to it, and reports whether two Boolean values differ by negating the
 * base's two-argument check.
 */
package unnamed;

import android.view.View;

public class ScreenReaderFocusableAttribute extends j9.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww {
    public ScreenReaderFocusableAttribute(int accessibilityClickable, Class type, int api) {
        super(accessibilityClickable, type, api);
    }

    @Override
    public boolean Wwwwwwwwwwwwwwwwwwwwwwwwwwwww(Object original, Object current) {
        return !Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww((Boolean) original, (Boolean) current);
    }

    @Override
    public void Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(View view, Object value) {
        view.setScreenReaderFocusable((Boolean) value);
    }

    @Override
    public Object Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(View view) {
        return view.isScreenReaderFocusable();
    }
}
