/*
 * Contract for a mutable, copyable collection of Item values, where add reports success as a
 * boolean and remove and update return nothing.
 */
package unnamed;

public interface ItemCollection
{

    public abstract boolean add(Item item);

    public abstract void remove(Item item);

    public abstract ItemCollection copy();

    public abstract boolean contains(Item item);

    public abstract boolean matches(Item item);

    public abstract void update(Item item);

    public abstract boolean isEmpty();
}
