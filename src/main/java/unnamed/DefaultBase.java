/*
 * Extends CloseableStore without adding anything, so it keeps all inherited behaviour.
 */
package unnamed;

public class DefaultBase extends CloseableStore {

}
