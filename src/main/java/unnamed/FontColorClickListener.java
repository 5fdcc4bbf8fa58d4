/*
 * Dialog button listener that applies a preselected font color: on click it stores the color in
 * the current WidgetStyle, saves it by its id and asks the host page to refresh the widget's
 * remote views.
 */
package unnamed;

import android.content.DialogInterface;

import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;

import java.util.Objects;

public class FontColorClickListener implements DialogInterface.OnClickListener {
    public final BaseWidgetPage host;
    public final String fontColor;

    public FontColorClickListener(BaseWidgetPage host, String fontColor) {
        this.host = host;
        this.fontColor = fontColor;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Objects.requireNonNull(this.host);
        WidgetStyle widgetStyle = WidgetDesignActivity.appWidget.getWidgetStyle();
        widgetStyle.setFontColor(this.fontColor);
        widgetStyle.update(widgetStyle.getId());
        this.host.sendRemoteViewUpdate();
    }
}
