/*
 * Single-valued policy; DEFAULT is the only case to handle.
 */
package unnamed;

public enum ThreadPolicy {
    DEFAULT
}
