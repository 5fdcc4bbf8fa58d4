/*
 * Builds views for a bubble-style widget: one overload makes a shrunken preview from a new widget
 * with fixed colors, the other renders a given widget as is.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;

public class BubbleStyleWidget implements ViewFactory {

    @Override
    public View createView(Context context){
        AppWidget widget = WidgetUtils.createWidget(this);
        widget.getWidgetFeature();

        WidgetStyle style = widget.getWidgetStyle();
        // Colors must be set before buildView so the built preview shows them.
        style.setBubbleColor("#e57373");
        style.setFontColor("#FFFFFF");

        View view = WidgetUtils.buildView(context,widget);
        // view id and drawable resource applied to the preview
        WidgetUtils.bindIds(view, R.id.bubble_clock_preview, R.drawable.bg_preview_bubble);
        // Scales the preview to 90% on both axes.
        view.setScaleY(0.9f);
        view.setScaleX(0.9f);

        return view;
    }

    @Override
    public View createView(Context context,AppWidget model){
        // No preview ids, colors or scaling are applied here.
        return WidgetUtils.buildView(context,model);
    }
}
