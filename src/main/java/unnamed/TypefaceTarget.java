package unnamed;

/**
 * Where TypefaceApplyTask delivers a loaded typeface; it must be a TypefaceHolder.
 */
public interface TypefaceTarget {
}
