/*
 * Holds a fixed, static table of quick-start records keyed by integer id, filled once when the
 * class loads. Callers select records by passing ids as strings to getItems, or get one string
 * built from every record's code with describeItems. Both methods read the same public map, so
 * anything written into it later changes what they return. The map keeps insertion order, and that
 * order is what describeItems follows.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 图标注册表
 */
public class IconRegistry {

    /**
     * LinkedHashMap keeps the put order below (1–4, then 21–24, then 5 onward), not numeric order.
     * Each key equals the first constructor argument of its record. No key 16 is inserted, so
     * looking up 16 returns null.
     */
    public static Map<Integer, ParcelableRecord> items = new LinkedHashMap<>();

    static {
        items.put(1, new ParcelableRecord(1, StringDecoder.decode(-14660499090787L), StringDecoder.decode(-14686268894563L), R.drawable.ic_quick_start_1));
        items.put(2, new ParcelableRecord(2, StringDecoder.decode(-14480110464355L), StringDecoder.decode(-14505880268131L), R.drawable.ic_quick_start_2));
        items.put(3, new ParcelableRecord(3, StringDecoder.decode(-16352716205411L), StringDecoder.decode(-16378486009187L), R.drawable.ic_quick_start_3));
        items.put(4, new ParcelableRecord(4, StringDecoder.decode(-16382780976483L), StringDecoder.decode(-16408550780259L), R.drawable.ic_quick_start_4));
        items.put(21, new ParcelableRecord(21, StringDecoder.decode(-16412845747555L), StringDecoder.decode(-16438615551331L), R.drawable.ic_quick_start_21));
        items.put(22, new ParcelableRecord(22, StringDecoder.decode(-16442910518627L), StringDecoder.decode(-16468680322403L), R.drawable.ic_quick_start_22));
        items.put(23, new ParcelableRecord(23, StringDecoder.decode(-16472975289699L), StringDecoder.decode(-15948989279587L), R.drawable.ic_quick_start_23));
        items.put(24, new ParcelableRecord(24, StringDecoder.decode(-15953284246883L), StringDecoder.decode(-15979054050659L), R.drawable.ic_quick_start_24));
        items.put(5, new ParcelableRecord(5, StringDecoder.decode(-15983349017955L), StringDecoder.decode(-16004823854435L), R.drawable.ic_quick_start_5));
        items.put(6, new ParcelableRecord(6, StringDecoder.decode(-16202392350051L), StringDecoder.decode(-15674111372643L), R.drawable.ic_quick_start_6));
        items.put(7, new ParcelableRecord(7, StringDecoder.decode(-15871679868259L), StringDecoder.decode(-15901744639331L), R.drawable.ic_express));
        items.put(8, new ParcelableRecord(8, StringDecoder.decode(-15549557321059L), StringDecoder.decode(-15579622092131L), R.drawable.ic_quick_start_8));
        items.put(9, new ParcelableRecord(9, StringDecoder.decode(-17426458029411L), StringDecoder.decode(-17452227833187L), R.drawable.ic_quick_start_9));
        items.put(10, new ParcelableRecord(10, StringDecoder.decode(-17104335482211L), StringDecoder.decode(-17134400253283L), R.drawable.ic_quick_start_10));
        items.put(11, new ParcelableRecord(11, StringDecoder.decode(-16816572673379L), StringDecoder.decode(-16838047509859L), R.drawable.ic_quick_start_11));
        items.put(12, new ParcelableRecord(12, StringDecoder.decode(-17035616005475L), StringDecoder.decode(-16511629995363L), R.drawable.ic_icons));
        items.put(13, new ParcelableRecord(13, StringDecoder.decode(-16709198490979L), StringDecoder.decode(-16730673327459L), R.drawable.ic_quick_start_13));
        items.put(14, new ParcelableRecord(14, StringDecoder.decode(-9781416242531L), StringDecoder.decode(-9802891079011L), R.drawable.ic_quick_start_14));
        items.put(15, new ParcelableRecord(15, StringDecoder.decode(-9450703760739L), StringDecoder.decode(-9472178597219L), R.drawable.ic_quick_start_15));
        items.put(17, new ParcelableRecord(17, StringDecoder.decode(-9175825853795L), StringDecoder.decode(-9197300690275L), R.drawable.ic_quick_start_17));
        items.put(18, new ParcelableRecord(18, StringDecoder.decode(-9266020167011L), StringDecoder.decode(-9296084938083L), R.drawable.ic_quick_start_18));
        items.put(19, new ParcelableRecord(19, StringDecoder.decode(-8943897619811L), StringDecoder.decode(-8969667423587L), R.drawable.ic_quick_start_19));
        items.put(20, new ParcelableRecord(20, StringDecoder.decode(-10816503360867L), StringDecoder.decode(-10842273164643L), R.drawable.ic_quick_start_20));
        items.put(25, new ParcelableRecord(25, StringDecoder.decode(-10490085846371L), StringDecoder.decode(-10515855650147L), R.drawable.ic_quick_start_25));
        items.put(26, new ParcelableRecord(26, StringDecoder.decode(-10713424145763L), StringDecoder.decode(-10193733102947L), R.drawable.ic_quick_start_26));
        items.put(27, new ParcelableRecord(27, StringDecoder.decode(-10391301598563L), StringDecoder.decode(-10421366369635L), R.drawable.ic_quick_start_27));
        items.put(28, new ParcelableRecord(28, StringDecoder.decode(-10069179051363L), StringDecoder.decode(-10094948855139L), R.drawable.ic_quick_start_28));
        items.put(29, new ParcelableRecord(29, StringDecoder.decode(-11941784792419L), StringDecoder.decode(-11971849563491L), R.drawable.ic_quick_start_29));
        items.put(30, new ParcelableRecord(30, StringDecoder.decode(-11619662245219L), StringDecoder.decode(-11641137081699L), R.drawable.ic_quick_start_30));
    }

    /**
     * Keeps the order of the arguments, not the map order. Ids with no entry are skipped, and a
     * repeated id adds the same record twice. For example, getItems("2", "16", "2") gives [record
     * 2, record 2]. With no arguments the list is empty. A code that is not a decimal integer, or
     * is null, makes Integer.parseInt throw NumberFormatException.
     */
    public static List<ParcelableRecord> getItems(String... codes) {
        List<ParcelableRecord> selected = new ArrayList<>();
        for (String code : codes) {
            // Map lookup uses the boxed Integer, so "07" and "7" both find key 7.
            ParcelableRecord icon = items.get(Integer.parseInt(code));
            if (icon != null) {
                selected.add(icon);
            }
        }
        return selected;
    }

    /**
     * Walks the entries in insertion order and appends each record's code followed by the same
     * decoded separator. The separator is appended after the last code too, so with 29 entries the
     * result holds 29 codes and 29 separators. An empty map gives an empty string.
     */
    public static String describeItems() {
        StringBuilder desc = new StringBuilder();
        for (Map.Entry<Integer, ParcelableRecord> entry : items.entrySet()) {
            desc.append(entry.getValue().code);
            desc.append(StringDecoder.decode(-14651909156195L));
        }
        return desc.toString();
    }
}
