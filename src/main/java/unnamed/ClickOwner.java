package unnamed;

/** Marks the owner a ClickHandler is created for. */
public interface ClickOwner {
}
