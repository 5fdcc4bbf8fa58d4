/*
 * A MediatorLiveData whose getValue reads through to the source field, giving null while no source
 * is set.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

public final class LiveDataWrapper<T> extends MediatorLiveData<T> {
    public LiveData<T> source;
    @Override
    public T getValue() {
        return source == null ? null : source.getValue();
    }
}
