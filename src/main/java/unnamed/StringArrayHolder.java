/*
 * Pairs an array with its used length. Both fields are public and mutable, so whoever changes them
 * must keep count within values.length.
 */
package unnamed;

/**
 * The first count entries of values are in use (attribute names for TrimEscapeOptions).
 */
public class StringArrayHolder {

    public int count;
    public String[] values;

    public StringArrayHolder(String[] values, int count) {
        this.values = values;
        this.count = count;
    }
}
