/*
 * Immutable value holder: all five attributes are fixed at construction and exposed as public
 * final fields.
 */
package unnamed;

/**
 * One font file entry of a font-family resource: the font resource and the attributes given for it.
 */
public final class Rule {

    public final int resourceId;
    public final int weight;
    public final boolean italic;
    /**
     * Selects a face inside a font collection file.
     */
    public final int ttcIndex;
    public final String variationSettings;

    public Rule(int resourceId, int weight, boolean italic, int ttcIndex, String variationSettings) {
        this.resourceId = resourceId;
        this.weight = weight;
        this.italic = italic;
        this.ttcIndex = ttcIndex;
        this.variationSettings = variationSettings;
    }
}
