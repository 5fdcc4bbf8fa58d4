/*
 * Single-method contract turning a CompleterHandle for T into a result object.
 */
package unnamed;

public interface Transformer<T>
{
	Object transform(CompleterHandle<T> p1);
}
