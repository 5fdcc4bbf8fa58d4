/*
 * Declares a mapping from an int rotation to an int, plus a text description.
 */
package unnamed;

public interface LensRule {
    int mapValue(int rotation);

    String getDescription();
}
