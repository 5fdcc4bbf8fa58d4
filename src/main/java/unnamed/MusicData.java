/*
 * Builds the gallery preview for the music widget: a grey bubble with white text and a not-playing
 * title, shrunk so that it fits its slot.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;

/** Preview of 「音乐小部件」 (WidgetType dataClass): a sample widget with demo values, drawn at 90%. */
public class MusicData implements ViewFactory {

    @Override
    public View createView(Context context) {
        // The fresh widget comes from this factory's own type, so buildView draws the music
        // layout.
        AppWidget widget = WidgetUtils.createWidget(this);
        WidgetStyle style = widget.getWidgetStyle();
        WidgetFeature feature = widget.getWidgetFeature();
        style.setBubbleColor("#424242");
        style.setFontColor("#ffffff");
        feature.setMusicTitle("未在播放");
        View view = WidgetUtils.buildView(context, widget);
        // Scaling keeps the view's laid-out size and only shrinks how it is drawn.
        view.setScaleX(0.9f);
        view.setScaleY(0.9f);
        return view;
    }

    @Override
    public View createView(Context context, AppWidget widget) {
        // A real widget is drawn as stored, with no demo values and no scaling.
        return WidgetUtils.buildView(context, widget);
    }
}
