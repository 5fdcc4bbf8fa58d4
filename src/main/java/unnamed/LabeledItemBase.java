/*
 * Base constructor that takes a label and two values but stores none of them.
 */
package unnamed;

/**
 * An item with a label and two further values; SimpleTextItem passes only the label.
 */
public class LabeledItemBase {

    public LabeledItemBase(String label, Object first, Object second) {
    }
}
