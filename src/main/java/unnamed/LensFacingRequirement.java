/*
 * Holds one lens-facing value, boxed into an Integer field that cannot change.
 */
package unnamed;

/**
 * Requires a camera facing the given way (a CameraCharacteristics.LENS_FACING_* value).
 */
public final class LensFacingRequirement implements Requirement {

    public final Integer lensFacing;

    public LensFacingRequirement(int lensFacing) {
        this.lensFacing = lensFacing;
    }
}
