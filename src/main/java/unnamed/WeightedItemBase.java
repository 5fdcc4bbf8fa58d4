/*
 * Abstract reading and writing of a float weight on items of type T.
 */
package unnamed;

public abstract class WeightedItemBase<T> {
    public WeightedItemBase(String key) {
    }

    public abstract void setWeight(T item, float weight);

    public abstract float getWeight(T item);
}
