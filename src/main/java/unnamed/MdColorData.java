/*
 * Builds the palette once, in the class's static initialiser: each add call splits a line of ten
 * hex codes, names every code after its hue and shade, and stores an MDGroup under the hue name,
 * with the two highlight colours passed separately. groups is then read as a map whose iteration
 * follows the order of the add calls.
 */
package unnamed;

import com.example.raccoon.dialogwidget.app.bean.MDColor;
import com.example.raccoon.dialogwidget.app.bean.MDGroup;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The Material Design colour palette for MdColorActivity: one group per hue, in palette order,
 * each with its shades 50 to 900. A group's button shows shade 500, its page background shade 100.
 */
public class MdColorData {

    /**
     * Position i labels the i-th code of each add line, so index 5 is 500 and index 1 is 100; the
     * values are text joined into colour names, not numbers.
     */
    public static final String[] SHADES = {"50", "100", "200", "300", "400", "500", "600", "700", "800", "900"};

    /**
     * LinkedHashMap keeps insertion order; adding a name again would replace its group but keep
     * its first position.
     */
    public static Map<String, MDGroup> groups = new LinkedHashMap<>();

    static {
        // Arguments: hue key, the button colour, the background colour, then ten codes from 50 to
        // 900; the second and third arguments repeat the sixth and second codes of the list.
        add("red", "#F44336", "#FFCDD2",
                "#FFEBEE #FFCDD2 #EF9A9A #E57373 #EF5350 #F44336 #E53935 #D32F2F #C62828 #B71C1C");
        add("pink", "#E91E63", "#F8BBD0",
                "#FCE4EC #F8BBD0 #F48FB1 #F06292 #EC407A #E91E63 #D81B60 #C2185B #AD1457 #880E4F");
        add("purple", "#9C27B0", "#E1BEE7",
                "#F3E5F5 #E1BEE7 #CE93D8 #BA68C8 #AB47BC #9C27B0 #8E24AA #7B1FA2 #6A1B9A #4A148C");
        add("deep_purple", "#673AB7", "#D1C4E9",
                "#EDE7F6 #D1C4E9 #B39DDB #9575CD #7E57C2 #673AB7 #5E35B1 #512DA8 #4527A0 #311B92");
        add("indigo", "#3F51B5", "#C5CAE9",
                "#E8EAF6 #C5CAE9 #9FA8DA #7986CB #5C6BC0 #3F51B5 #3949AB #303F9F #283593 #1A237E");
        add("blue", "#2196F3", "#BBDEFB",
                "#E3F2FD #BBDEFB #90CAF9 #64B5F6 #42A5F5 #2196F3 #1E88E5 #1976D2 #1565C0 #0D47A1");
        add("light_blue", "#03A9F4", "#B3E5FC",
                "#E1F5FE #B3E5FC #81D4FA #4FC3F7 #29B6F6 #03A9F4 #039BE5 #0288D1 #0277BD #01579B");
        add("cyan", "#00BCD4", "#B2EBF2",
                "#E0F7FA #B2EBF2 #80DEEA #4DD0E1 #26C6DA #00BCD4 #00ACC1 #0097A7 #00838F #006064");
        add("teal", "#009688", "#B2DFDB",
                "#E0F2F1 #B2DFDB #80CBC4 #4DB6AC #26A69A #009688 #00897B #00796B #00695C #004D40");
        add("green", "#4CAF50", "#C8E6C9",
                "#E8F5E9 #C8E6C9 #A5D6A7 #81C784 #66BB6A #4CAF50 #43A047 #388E3C #2E7D32 #1B5E20");
        add("light_green", "#8BC34A", "#DCEDC8",
                "#F1F8E9 #DCEDC8 #C5E1A5 #AED581 #9CCC65 #8BC34A #7CB342 #689F38 #558B2F #33691E");
        add("lime", "#CDDC39", "#F0F4C3",
                "#F9FBE7 #F0F4C3 #E6EE9C #DCE775 #D4E157 #CDDC39 #C0CA33 #AFB42B #9E9D24 #827717");
        add("yellow", "#FFEB3B", "#FFF9C4",
                "#FFFDE7 #FFF9C4 #FFF59D #FFF176 #FFEE58 #FFEB3B #FDD835 #FBC02D #F9A825 #F57F17");
        add("amber", "#FFC107", "#FFECB3",
                "#FFF8E1 #FFECB3 #FFE082 #FFD54F #FFCA28 #FFC107 #FFB300 #FFA000 #FF8F00 #FF6F00");
        add("orange", "#FF9800", "#FFE0B2",
                "#FFF3E0 #FFE0B2 #FFCC80 #FFB74D #FFA726 #FF9800 #FB8C00 #F57C00 #EF6C00 #E65100");
        add("deep_orange", "#FF5722", "#FFCCBC",
                "#FBE9E7 #FFCCBC #FFAB91 #FF8A65 #FF7043 #FF5722 #F4511E #E64A19 #D84315 #BF360C");
        add("brown", "#795548", "#D7CCC8",
                "#EFEBE9 #D7CCC8 #BCAAA4 #A1887F #8D6E63 #795548 #6D4C41 #5D4037 #4E342E #3E2723");
        add("grey", "#9E9E9E", "#F5F5F5",
                "#FAFAFA #F5F5F5 #EEEEEE #E0E0E0 #BDBDBD #9E9E9E #757575 #616161 #424242 #212121");
        add("blue_grey", "#607D8B", "#CFD8DC",
                "#ECEFF1 #CFD8DC #B0BEC5 #90A4AE #78909C #607D8B #546E7A #455A64 #37474F #263238");
    }

    private static void add(String name, String foreColor, String backColor, String values) {
        // Split on single spaces; more than ten codes would overrun SHADES with
        // ArrayIndexOutOfBoundsException, and fewer just yield a shorter list.
        String[] codes = values.split(" ");
        List<MDColor> colors = new ArrayList<>();
        for (int i = 0; i < codes.length; i++) {
            // For example, index 7 of the red line gets the name red 700 with #D32F2F.
            colors.add(new MDColor(name + " " + SHADES[i], codes[i]));
        }
        groups.put(name, new MDGroup(foreColor, backColor, colors));
    }
}
