package unnamed;

/**
 * Element type of ItemStore; callers use only the type.
 */
public interface DataItem {
}
