/*
 * Returns the designer's config fragments for one widget, built from a context and the AppWidget
 * being edited.
 */
package unnamed;

import android.content.Context;

import com.example.raccoon.dialogwidget.app.db.AppWidget;

/**
 * A widget type's settings class (WidgetType.settingsClass): builds the designer's config pages for
 * one widget. Implementations need a public no-argument constructor.
 */
public interface ItemSource {
    WidgetConfigFragment[] createFragments(Context context, AppWidget appWidget);
}
