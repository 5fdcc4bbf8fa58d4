/*
 * An empty abstract generic base class with a type parameter and no members.
 */
package unnamed;

public abstract class GenericBase<T>
{
}
