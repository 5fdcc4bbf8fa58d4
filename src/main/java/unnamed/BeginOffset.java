/*
 * Exposes a constant BEGIN, which a static helper initialises to zero.
 */
package unnamed;

public interface BeginOffset {

    int BEGIN = beginValue();

    static int beginValue() {
        return 0;
    }
}
