/*
 * Acts as a placeholder that holds no elements: poll returns null, isEmpty is true, clear and
 * dispose do nothing, and offer throws. Only INSTANCE reports itself disposed, while NEVER reports
 * not disposed.
 */
package unnamed;

public enum EmptyDisposable implements Sized<Object> {
    INSTANCE,
    NEVER;

    private EmptyDisposable() {
    }

    @Override
    public boolean isDisposed() {
        return this == INSTANCE;
    }

    @Override
    public Object poll() {
        return null;
    }

    @Override
    public boolean isEmpty() {
        return true;
    }

    @Override
    public void clear() {
    }

    @Override
    public int resolveSize(int mode) {
        return mode & 2;
    }

    @Override
    public void dispose() {
    }

    @Override
    public boolean offer(Object obj) {
        throw new UnsupportedOperationException("Should not be called!");
    }
}
