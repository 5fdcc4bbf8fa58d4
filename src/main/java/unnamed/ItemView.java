/*
 * View handle given to callbacks; its only operation replaces its text.
 */
package unnamed;

/**
 * An item's view as ItemActionListener receives it.
 */
public interface ItemView {
    void setText(String text);
}
