/*
 * Maps an incoming Owner into the shared StateHolder singleton, attaching a repository built from
 * the stored context, and returns that same singleton.
 */
package unnamed;

import android.content.Context;

public final class ContextFunction implements Mapper {

    public final Context context;

    public ContextFunction(Context context) {
        this.context = context;
    }

    @Override
    public final Object map(Object input) {
        final StateHolder stateHolder = StateHolder.instance;
        stateHolder.owner = (Owner) input;
        stateHolder.repository = NavControllerUtil.instance.createRepository(context);
        return stateHolder;
    }

}
