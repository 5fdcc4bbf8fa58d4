/*
 * A plain holder whose public callback stays null until a caller assigns it.
 */
package unnamed;

/**
 * A TypefaceTarget holding the callback that is told of a loaded typeface.
 */
public class TypefaceHolder implements TypefaceTarget {
    public TypefaceCallback callback;
}
