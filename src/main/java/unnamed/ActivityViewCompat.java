/*
 * Holds a single shared static int that starts at zero.
 */
package unnamed;

public class ActivityViewCompat {
    // Read by MainActivity.initView, which does not use it.
    public static int initValue = 0;
}
