/*
 * Keeps the cursor that a CursorFilter callback works on in a public field.
 */
package unnamed;

import android.database.Cursor;

/**
 * A CursorFilter client holding its current cursor (cursoradapter CursorAdapter copy).
 */
public abstract class CursorHolder implements CursorFilter.Callback {
    public Cursor cursor;
}
