/*
 * Filter that runs search-suggestion queries for the adapter it wraps and hands the resulting
 * cursor back. performFiltering queries only while the adapter's search view and its window are
 * both visible. publishResults passes a new cursor to the adapter. The callback given to the
 * constructor must also be a SearchSuggestionsAdapter and a CursorHolder, because the overrides
 * cast it to both.
 */
package unnamed;

import android.database.Cursor;
import android.util.Log;
import android.view.View;
import android.widget.Filter;

import java.util.Objects;

public class CursorFilter extends Filter {
    public interface Callback {
    }

    public Callback adapter;

    public CursorFilter(Callback client) {
        adapter = client;
    }

    @Override
    public CharSequence convertResultToString(Object resultValue) {
        return ((SearchSuggestionsAdapter) adapter).convertToString((Cursor) resultValue);
    }

    @Override
    public FilterResults performFiltering(CharSequence constraint) {
        SearchSuggestionsAdapter suggestionsAdapter = (SearchSuggestionsAdapter) adapter;
        Objects.requireNonNull(suggestionsAdapter);
        // A null constraint is queried as an empty string.
        String query = constraint == null ? "" : constraint.toString();
        Cursor cursor;
        if (suggestionsAdapter.searchView.getVisibility() == View.VISIBLE
                && suggestionsAdapter.searchView.getWindowVisibility() == View.VISIBLE) {
            try {
                cursor = suggestionsAdapter.querySuggestions(suggestionsAdapter.searchable, query, 50);
                if (cursor != null) {
                    // makes the cursor run its query here, on the filtering thread
                    cursor.getCount();
                } else {
                    cursor = null;
                }
            } catch (RuntimeException e) {
                Log.w("SuggestionsAdapter", "Search suggestions query threw an exception.", e);
                cursor = null;
            }
        } else {
            cursor = null;
        }
        FilterResults results = new FilterResults();
        // A null cursor gives a count of 0 and null values.
        if (cursor != null) {
            results.count = cursor.getCount();
            results.values = cursor;
        } else {
            results.count = 0;
            results.values = null;
        }
        return results;
    }

    @Override
    public void publishResults(CharSequence constraint, FilterResults results) {
        Callback client = adapter;
        Cursor previousCursor = ((CursorHolder) client).cursor;
        // Only a non-null cursor that differs from the current one replaces it. Empty results
        // leave the previous suggestions shown, and the same cursor is never swapped in over
        // itself.
        if (results.values != null && results.values != previousCursor) {
            ((SearchSuggestionsAdapter) client).changeCursor((Cursor) results.values);
        }
    }

}
