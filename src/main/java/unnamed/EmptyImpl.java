/*
 * Implements Plugin while declaring no members of its own.
 */
package unnamed;

public class EmptyImpl implements Plugin
{
}
