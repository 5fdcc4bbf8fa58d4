/*
 * Builds the gallery preview for the text card widget: a yellow bubble with brown text and a
 * sample note, shrunk so that it fits its slot.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;

/** Preview of 「卡片式·文字」 (WidgetType dataClass): a sample widget with demo values, drawn at 90%. */
public class NoteData implements ViewFactory {

    @Override
    public View createView(Context context) {
        // The fresh widget comes from this factory's own type, so buildView draws the card layout.
        AppWidget widget = WidgetUtils.createWidget(this);
        WidgetStyle style = widget.getWidgetStyle();
        WidgetFeature feature = widget.getWidgetFeature();
        style.setBubbleColor("#fff59d");
        style.setFontColor("#5d4037");
        // The sample note is set only on this unsaved preview widget.
        feature.setChatContent("记得买牛奶和面包");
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
