/*
 * An ArrayList that calls the subclass hook beforeModify ahead of every mutating method it
 * overrides. These are the add, addAll and remove overloads, set, clear, removeRange, removeAll
 * and retainAll. The hook runs before the superclass call, so it sees the old contents and can
 * throw to stop the change.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;

public abstract class GuardedArrayList<E> extends ArrayList<E>
{
    public GuardedArrayList(int initialCapacity) {
        super(initialCapacity);
    }

    @Override
    public boolean add(E element) {
        beforeModify();
        return super.add(element);
    }

    @Override
    public boolean addAll(Collection<? extends E> c) {
        beforeModify();
        return super.addAll(c);
    }

    @Override
    public void clear() {
        // The hook fires even when the list is already empty and clear changes nothing.
        beforeModify();
        super.clear();
    }

    @Override
    public E remove(int index) {
        beforeModify();
        return super.remove(index);
    }

    @Override
    public boolean removeAll(Collection<?> c) {
        beforeModify();
        // The hook runs whether or not any element is actually removed, so its call does not prove
        // the list changed.
        return super.removeAll(c);
    }

    @Override
    public void removeRange(int fromIndex, int toIndex) {
        beforeModify();
        super.removeRange(fromIndex, toIndex);
    }

    @Override
    public boolean retainAll(Collection<?> c) {
        beforeModify();
        return super.retainAll(c);
    }

    @Override
    public E set(int index, E element) {
        beforeModify();
        return super.set(index, element);
    }

    @Override
    public void add(int index, E element) {
        beforeModify();
        super.add(index, element);
    }

    @Override
    public boolean addAll(int index, Collection<? extends E> c) {
        beforeModify();
        return super.addAll(index, c);
    }

    @Override
    public boolean remove(Object o) {
        beforeModify();
        // The hook is called even when o is absent and false is returned.
        return super.remove(o);
    }

    // Called before every modifying operation on the list.
    public abstract void beforeModify();
}
