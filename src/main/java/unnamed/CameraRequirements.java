/*
 * Bundles a set of camera requirements and offers FRONT and BACK presets, each holding one
 * LensFacingRequirement built from the matching CameraCharacteristics constant.
 * getRequiredLensFacing scans the set for lens-facing entries and returns the value they share.
 */
package unnamed;

import android.hardware.camera2.CameraCharacteristics;

import java.util.LinkedHashSet;

/**
 * 按镜头朝向筛选相机的条件集合
 */
public final class CameraRequirements {

    public static final CameraRequirements FRONT;
    public static final CameraRequirements BACK;

    /**
     * Holds the caller's set as given rather than a copy, so later changes to that set affect
     * lookups.
     */
    public LinkedHashSet<Requirement> requirements;

    static {
        LinkedHashSet<Requirement> frontSet = new LinkedHashSet<>();
        frontSet.add(new LensFacingRequirement(CameraCharacteristics.LENS_FACING_FRONT));
        FRONT = new CameraRequirements(frontSet);

        LinkedHashSet<Requirement> backSet = new LinkedHashSet<>();
        backSet.add(new LensFacingRequirement(CameraCharacteristics.LENS_FACING_BACK));
        BACK = new CameraRequirements(backSet);
    }

    public CameraRequirements(LinkedHashSet<Requirement> set) {
        this.requirements = set;
    }

    public Integer getRequiredLensFacing() {
        Integer lensFacing = null;
        for (Requirement req : requirements) {
            if (req instanceof LensFacingRequirement) {
                Integer f = ((LensFacingRequirement) req).lensFacing;
                // The first match sets the result. Repeats with an equal value pass, a differing
                // value throws, and a set with none returns null.
                if (lensFacing == null) {
                    lensFacing = f;
                } else if (!lensFacing.equals(f)) {
                    throw new IllegalStateException("Multiple conflicting lens facing requirements exist.");
                }
            }
        }
        return lensFacing;
    }
}
