/*
 * Holds a shared, mutable list of quick colour codes, and builds the code list of any Material
 * group on request.
 */
package unnamed;

import com.example.raccoon.dialogwidget.app.bean.MDColor;

import java.util.ArrayList;
import java.util.List;

/**
 * The quick colours the designer's swatch rows show, taken from the Material palette of
 * MdColorData.
 */
public class ColorPalette {
    public static List<String> colors = new ArrayList<>();

    /**
     * The shades 50 to 900 of one palette group (e.g. "red"), as colour codes.
     */
    public static List<String> shades(String group) {
        List<String> codes = new ArrayList<>();
        // A group that is not a key of MdColorData.groups throws NullPointerException here. Codes
        // keep the order of that group's mdColors list.
        for (MDColor color : MdColorData.groups.get(group).mdColors) {
            codes.add(color.getValue());
        }
        return codes;
    }
}
