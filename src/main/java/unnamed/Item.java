package unnamed;

/**
 * Element type of ItemCollection; callers use only the type.
 */
public interface Item {
}
