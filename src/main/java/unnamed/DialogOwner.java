package unnamed;

/** Marks a dialog builder that DismissClickListener2 closes dialogs for. */
public interface DialogOwner {
}
