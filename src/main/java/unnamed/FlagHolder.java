/*
 * Holds two integer flags that can be cleared one at a time or read together as their bitwise OR.
 */
package unnamed;

public class FlagHolder
{
    public int flag1;
    public int flag2;

    public void resetFlag(final int idx) {
        // Any index other than 1, including 0 or negatives, clears flag2.
        if (idx == 1) {
            this.flag1 = 0;
        }
        else {
            this.flag2 = 0;
        }
    }

    public int combinedFlags() {
        return flag2 | flag1;
    }
}
