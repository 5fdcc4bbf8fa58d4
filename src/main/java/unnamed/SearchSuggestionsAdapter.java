/*
 * Abstract adapter that holds the search view and its searchable info. CursorFilter asks it for a
 * suggestions cursor, turns rows into text and swaps in each new result cursor.
 */
package unnamed;

import android.app.SearchableInfo;
import android.database.Cursor;
import android.view.View;

/**
 * The search view's suggestions adapter that CursorFilter queries (appcompat SuggestionsAdapter
 * copy); only the members CursorFilter uses.
 */
public abstract class SearchSuggestionsAdapter extends CursorHolder {
    public View searchView;
    public SearchableInfo searchable;

    public abstract Cursor querySuggestions(SearchableInfo searchable, String query, int limit);

    public abstract CharSequence convertToString(Cursor cursor);

    public abstract void changeCursor(Cursor cursor);
}
