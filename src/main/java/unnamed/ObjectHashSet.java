package unnamed;

/**
 * A custom set implementation using open addressing with linear probing.
 *
 * @param <T> the type of elements maintained by this set
 */
public final class ObjectHashSet<T> {

  public T[] table;
  public int size;
  public int mask;
  public int threshold;

  public ObjectHashSet() {
    // This is the smallest power of two above 15: numberOfLeadingZeros(15) is 28, so capacity is 1
    // << 4 = 16, mask is 15 and threshold is 12.
    int capacity = 1 << (32 - Integer.numberOfLeadingZeros(15));
    mask = capacity - 1;
    threshold = (int) (capacity * 0.75f);
    //noinspection unchecked
    table = (T[]) new Object[capacity];
  }

  /**
   * key must be non-null, because null marks an empty slot and key.hashCode() is called.
   */
  public boolean add(T key) {
    T[] table = this.table;
    int mask = this.mask;
    int index = hash(key.hashCode()) & mask;
    T value = table[index];

    if (value == null) {
      table[index] = key;
    } else if (value.equals(key)) {
      return false;
    } else {
      // Linear probing always ends, because the load stays below 0.75 and so an empty slot always
      // exists.
      while (true) {
        index = (index + 1) & mask;
        value = table[index];
        if (value == null) {
          table[index] = key;
          break;
        } else if (value.equals(key)) {
          return false;
        }
      }
    }

    size++;
    if (size >= threshold) {
      rehash(table.length << 1);
    }
    return true;
  }

  /**
   * Removes the key at the {@code input} index inside the {@code table} array and slides the
   * following elements towards the hole.
   *
   * @param input current hole index
   * @param table a reference of the table used
   * @param mask the index mask of the table
   * @return {@code true}
   */
  public boolean backShiftDelete(int input, T[] table, int mask) {
    // Backward shifting instead of a tombstone keeps every remaining key reachable from its home
    // slot.
    size--;
    while (true) {
      int next = input + 1;
      while (true) {
        next &= mask;
        T value = table[next];
        if (value == null) {
          table[input] = null;
          return true;
        }
        int slot = hash(value.hashCode()) & mask;
        // Move the element into the hole when its home slot is not cyclically within (input, next].
        if (input <= next ? input >= slot || slot > next : input >= slot && slot > next) {
          table[input] = value;
          input = next;
          break;
        }
        next++;
      }
    }
  }

  public static int hash(int x) {
    // Multiplying spreads the hash, and the xor folds high bits into the low bits that the mask
    // keeps.
    int h = x * 0x9e3779b9;
    return h ^ (h >>> 16);
  }

  private void rehash(int newCapacity) {
    T[] oldTable = table;
    int oldSize = size;
    int oldIndex = oldTable.length;
    int mask = newCapacity - 1;
    //noinspection unchecked
    T[] newTable = (T[]) new Object[newCapacity];

    // Scans from the end and stops after size keys. Slots below the last key found are never read.
    while (oldSize-- != 0) {
      while (oldTable[--oldIndex] == null) {
      }
      int key = oldTable[oldIndex].hashCode();
      int index = hash(key) & mask;
      // No equality check is needed, because keys copied from the old table are already distinct.
      if (newTable[index] != null) {
        do {
          index = (index + 1) & mask;
        } while (newTable[index] != null);
      }
      newTable[index] = oldTable[oldIndex];
    }

    this.mask = mask;
    this.threshold = (int) (newCapacity * 0.75f);
    this.table = newTable;
  }
}
