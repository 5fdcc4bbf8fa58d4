/*
 * Single-method callback; implementers redraw themselves when refresh is called.
 */
package unnamed;

/**
 * The section that shows the usage format; AppUsageFormatDialogListener refreshes it after a save.
 */
public interface FormatOwner {
    void refresh();
}
