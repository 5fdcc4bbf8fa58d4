/*
 * Fixed-capacity last-in-first-out store. Push writes at index size, and pop takes back the most
 * recently pushed item, or null when the pool is empty.
 */
package unnamed;

public class ObjectPool<T> {
  public final Object[] items;
  public int size;

  public ObjectPool(int maxSize){
    if (maxSize <= 0) {
      throw new IllegalArgumentException("The max pool size must be > 0");
    }
    items = new Object[maxSize];
  }

  public boolean push(T item){//存入
    final int size = this.size;
    final Object[] items = this.items;
    if (size < items.length) {
      items[size] = item;
      this.size = size + 1;
      return true;
    } else {
      // A full pool rejects the item, and the caller keeps ownership of it.
      return false;
    }
  }

  @SuppressWarnings("unchecked")
  public T pop(){//取出
    int size = this.size;
    if (size > 0) {
      size--;
      final Object[] items = this.items;
      final T item = (T) items[size];
      // Clearing the slot drops the pool's reference to the popped object.
      items[size] = null;
      this.size = size;
      return item;
    }
    return null;
  }

}
