/*
 * Collects a stack of activity intents and launches them together as one back stack.
 * addFromComponent walks the parent chain declared for a component through NavUtils.
 * startActivities hands the whole array to the context and adds launch flags only to the first,
 * root intent.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.core.app.NavUtils;

import java.util.ArrayList;
import java.util.Iterator;

public final class ActivityStackBuilder implements Iterable<Intent> {
    public final ArrayList<Intent> intents = new ArrayList<Intent>();
    public final Context context;

    public interface ParentActivityProvider {
        Intent getSupportParentActivityIntent();
    }

    public ActivityStackBuilder(Context context) {
        this.context = context;
    }


    public void startActivities() {
        if (this.intents.isEmpty()) {
            throw new IllegalStateException("No intents added to TaskStackBuilder; cannot startActivities");
        } else {
            Intent[] intents = this.intents.toArray(new Intent[this.intents.size()]);
            // The first intent is copied before the flags are added, so the Intent stored in the
            // list keeps its own flags.
            intents[0] = (new Intent(intents[0])).addFlags(268484608);
            this.context.startActivities(intents, null);
        }
    }

    public ActivityStackBuilder addFromComponent(ComponentName componentName) {
        // insertAt is fixed before the loop, so each higher ancestor goes in front of the one
        // found before it. For A with parent B, whose parent is C, the appended part reads C, B. A
        // itself is never added.
        int insertAt = this.intents.size();

        try {
            if (false)
                throw new PackageManager.NameNotFoundException();
            for(Intent parent = NavUtils.getParentActivityIntent(this.context, componentName); parent != null; parent = NavUtils.getParentActivityIntent(this.context, parent.getComponent())) {
                this.intents.add(insertAt, parent);
            }

            return this;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("TaskStackBuilder", "Bad ComponentName while traversing activity parent metadata");
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    @Deprecated
    public Iterator<Intent> iterator() {
        return this.intents.iterator();
    }
}
