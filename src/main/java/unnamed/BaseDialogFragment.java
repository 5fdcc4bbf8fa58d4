/*
 * Fragment base that reads the widget argument in onCreate, derives its feature and type from it,
 * and then calls initData for subclasses. onCreateView creates the content view and passes it to
 * bindViews, which by default only calls showDialog. initData therefore runs before any view
 * exists, and showDialog runs once the content view is created.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;

/**
 * Base of the dialogs that DialogActivity hosts. It reads the widget from the
 * "AW_PROVIDER_WIDGET_DATA" argument; a subclass either supplies its own content view and binds it,
 * or overrides showDialog, which gets the (empty) content view once it is created.
 */
public class BaseDialogFragment extends Fragment {

    public AppWidget appWidget;
    public WidgetFeature widgetFeature;
    public WidgetType widgetType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments or no parcel, appWidget stays null and so do widgetFeature and
        // widgetType, so subclasses must check.
        if (getArguments() != null) {
            appWidget = getArguments().getParcelable("AW_PROVIDER_WIDGET_DATA");
        }
        if (appWidget != null) {
            widgetFeature = appWidget.getWidgetFeature();
            widgetType = WidgetType.findByTypeId(appWidget.getAppWidgetType());
        }
        // Called even when appWidget is null.
        initData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = createContentView(inflater);
        bindViews(view);
        return view;
    }

    public void initData() {
    }

    /** An empty view: the hosted dialogs are windows of their own. */
    public View createContentView(LayoutInflater inflater) {
        return new View(inflater.getContext());
    }

    /** Opens the subclass's dialog. */
    public void bindViews(View view) {
        // A subclass that overrides bindViews to bind its own layout skips showDialog unless it
        // calls super.
        showDialog(view);
    }

    public void showDialog(View view) {
    }
}
