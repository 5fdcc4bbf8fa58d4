/*
 * Layout helper whose orientation follows its action's type; update lays out every frame once.
 */
package unnamed;

public class OrientedHelper extends BaseHelper {

    public int extent;

    public OrientedHelper(BaseAction action) {
        super(action);
        if (action instanceof HorizontalContainer)
            orientation = Dimension.HORIZONTAL_DIMENSION;
        else
            orientation = Dimension.VERTICAL_DIMENSION;
    }


    @Override
    public void update(int newSize) {
        // Only the first call takes effect, and later sizes are ignored.
        if (updated)
            return;
        updated = true;
        this.size = newSize;
        for (Frame frame : frames) {
            frame.layout(frame);
        }
    }
}
