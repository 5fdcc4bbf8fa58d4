package unnamed;

/**
 * An item's view as ItemActionListener receives it; callers use only the type.
 */
public interface ItemView {
}
