/*
 * Labeled item that carries only a label and passes null for both other base values.
 */
package unnamed;

public class SimpleTextItem extends LabeledItemBase {

    public SimpleTextItem(String label) {
        super(label, null, null);
    }

}
