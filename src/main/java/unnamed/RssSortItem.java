/*
 * Option page whose choice index is stored directly as timeListSort, following the order of
 * labels. Index 0 sorts by time and index 1 by feed. write saves the feature row under its id at
 * once.
 */
package unnamed;

import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;

/**
 * Order of the RSS entries (WidgetFeature.timeListSort).
 */
public class RssSortItem extends DesignOptionPage {
    public RssSortItem(Payload<?> payload) {
        super(payload);
    }

    @Override
    public String title() {
        return "设置文章排序";
    }

    @Override
    public String[] labels() {
        return new String[]{"按时间", "按订阅源"};
    }

    @Override
    public int read(AppWidget widget) {
        return widget.getWidgetFeature().getTimeListSort();
    }

    @Override
    public void write(AppWidget widget, int index) {
        WidgetFeature feature = widget.getWidgetFeature();
        feature.setTimeListSort(index);
        feature.update(feature.getId());
    }
}
