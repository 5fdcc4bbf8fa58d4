/*
 * Holds one shared EMPTY callback, an EmptyLocationMetadata built from nulls.
 */
package unnamed;

public abstract class ConstantsHolder {

    public static final Callback EMPTY = new EmptyLocationMetadata(null, null);
}
