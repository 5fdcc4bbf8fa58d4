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
 * or overrides one of the open hooks, which get the (empty) content view once it is created.
 */
public class BaseDialogFragment extends Fragment {

    public AppWidget appWidget;
    /** The same widget under the names the subclasses use. */
    public AppWidget widget;
    public AppWidget widgetData;
    public WidgetFeature widgetFeature;
    public WidgetFeature clipboardInfo;
    public WidgetType widgetType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            appWidget = getArguments().getParcelable("AW_PROVIDER_WIDGET_DATA");
        }
        widget = appWidget;
        widgetData = appWidget;
        if (appWidget != null) {
            widgetFeature = appWidget.getWidgetFeature();
            clipboardInfo = widgetFeature;
            widgetType = WidgetType.findByTypeId(appWidget.getAppWidgetType());
        }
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

    /** Opens the subclass's dialog through whichever hook it overrides. */
    public void bindViews(View view) {
        onClick(view);
        showDialog(view);
        onAddExpressClick(view);
        showAddDialog(view);
        showEditDialog(view);
    }

    public void onClick(View view) {
    }

    public void showDialog(View view) {
    }

    public void onAddExpressClick(View view) {
    }

    public void showAddDialog(View view) {
    }

    public void showEditDialog(View view) {
    }
}
