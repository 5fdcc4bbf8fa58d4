/*
 * Is an option page over the twelve signs. labels gives SIGNS, read maps the stored sign to its
 * index, and write stores the chosen sign and calls sendDataUpdate.
 */
package unnamed;

import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;

/**
 * The sign whose fortune the widget shows (WidgetFeature.constellation); a new sign reloads the data.
 */
public class ConstellationItem extends DesignOptionPage {
    public static final String[] SIGNS = {"白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座",
            "天秤座", "天蝎座", "射手座", "摩羯座", "水瓶座", "双鱼座"};

    public ConstellationItem(Payload<?> payload) {
        super(payload);
    }

    @Override
    public String title() {
        return "选择星座";
    }

    @Override
    public String[] labels() {
        return SIGNS;
    }

    @Override
    public int read(AppWidget widget) {
        // A stored sign that is not in SIGNS, or no sign at all, gives -1 from indexOf.
        return java.util.Arrays.asList(SIGNS).indexOf(widget.getWidgetFeature().getConstellation());
    }

    @Override
    public void write(AppWidget widget, int index) {
        WidgetFeature feature = widget.getWidgetFeature();
        // index must lie between 0 and 11; it is used directly as an index into SIGNS.
        feature.setConstellation(SIGNS[index]);
        feature.update(feature.getId());
        sendDataUpdate();
    }
}
