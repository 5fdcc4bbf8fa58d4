/*
 * Fixed-capacity object pool used as a stack: release pushes onto the end of the array and acquire
 * pops the most recently released instance.
 */
package unnamed;

import androidx.core.util.Pools.Pool;

public class SimplePool<T> implements Pool<T> {

    public final Object[] mPool;

    public int mPoolSize;

    /**
     * Creates a new instance.
     *
     * @param maxPoolSize The max pool size.
     */
    public SimplePool(int maxPoolSize) {
        if (maxPoolSize <= 0) {
            throw new IllegalArgumentException("The max pool size must be > 0");
        }
        mPool = new Object[maxPoolSize];
    }

    @Override
    @SuppressWarnings("unchecked")
    public T acquire() {
        if (mPoolSize > 0) {
            // Pops the top slot and nulls it, so the pool holds no reference to an instance it has
            // handed out.
            final int lastPooledIndex = mPoolSize - 1;
            T instance = (T) mPool[lastPooledIndex];
            mPool[lastPooledIndex] = null;
            mPoolSize--;
            return instance;
        }
        return null;
    }

    @Override
    public boolean release(T instance) {
        boolean isInPool = false;
        // Identity check over the pooled slots; releasing the same instance twice throws rather
        // than letting two callers acquire it.
        for (int i = 0; i < mPoolSize; i++) {
            if (mPool[i] == instance) {
                isInPool = true;
                break;
            }
        }
        if (isInPool) {
            throw new IllegalStateException("Already in the pool!");
        }
        if (mPoolSize < mPool.length) {
            mPool[mPoolSize] = instance;
            mPoolSize++;
            return true;
        }
        return false;
    }
}
