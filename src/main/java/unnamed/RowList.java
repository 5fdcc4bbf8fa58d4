package unnamed;

import java.util.ArrayList;

/**
 * A StatusResult list that stores a size limit that callers can check through hasRoom.
 */
public class RowList extends ArrayList<StatusResult>
{
    public final int maxSize;

    public RowList(final int n, final int maxSize) {
        super(n);
        this.maxSize = maxSize;
    }

    /**
     * For example, with maxSize 3 and three rows this returns false; with maxSize 0 it always
     * returns false.
     */
    public boolean hasRoom() {
        return this.size() < this.maxSize;
    }
}
