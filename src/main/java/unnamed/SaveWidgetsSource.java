/*
 * Source of the save stream that SaveObserver watches. It writes each position to the database in
 * list order, and signals completion only after the last row is updated.
 */
package unnamed;

import android.content.ContentValues;

import com.example.raccoon.dialogwidget.app.activity.ListSortActivity;

import org.litepal.LitePal;

/**
 * Writes the sort screen's order back: each entry's row gets its list position as "sort".
 */
public class SaveWidgetsSource implements ResultConsumer<Object> {
    public final ListSortActivity activity;

    public SaveWidgetsSource(ListSortActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Emitter<Object> emitter) {
        for (int i = 0; i < activity.sortItems.size(); i++) {
            ContentValues values = new ContentValues();
            values.put("sort", i);
            // Rows are matched by id, so each entry's sort becomes its index; for example, the
            // third entry gets sort 2.
            LitePal.updateAll(activity.getItemClass(), values, "id = ?", String.valueOf(activity.sortItems.get(i).id));
        }
        // No onNext is emitted; completion alone tells the observer to close.
        emitter.onComplete();
    }
}
