/*
 * A configuration page whose body is filled in by a ContentBinder supplied when it is built. The
 * create methods pick a ViewFactory feature entry by id. onCreateView inflates the panel layout
 * and gives its inner container, together with the page's single payload, to the binder. Sections
 * reach the page through that payload. A section passed to setActiveOption becomes the handler
 * that onActivityResult forwards results to.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import com.example.raccoon.dialogwidget.R;

public class WidgetConfigFragment extends Fragment {
    public Context context;
    public ContentBinder binder;
    public ViewGroup container;
    /**
     * Default entry, replaced by whichever entry the create methods pick by id.
     */
    public ViewFactory.FeatureEntry feature = ViewFactory.getFeature(1);

    public ActivityResultHandler resultHandler;
    /**
     * One payload instance per page, made while the fields are set up, so every bind call receives
     * the same object.
     */
    public Payload emptyPayload = new ItemClickListener(this);

    public WidgetConfigFragment(Context context, ContentBinder binder) {
        this.context = context;
        this.binder = binder;
    }

    public static WidgetConfigFragment create(Context context, int id, String title, ContentBinder binder) {
        WidgetConfigFragment fragment = new WidgetConfigFragment(context, binder);
        ViewFactory.FeatureEntry featureEntry = ViewFactory.getFeature(id);
        fragment.feature = featureEntry;
        // The title is written onto the entry object itself, replacing whatever label it had.
        featureEntry.label = title;
        return fragment;
    }

    /**
     * Leaves the entry's own label unchanged.
     */
    public static WidgetConfigFragment create(Context context, int id, ContentBinder binder) {
        WidgetConfigFragment fragment = new WidgetConfigFragment(context, binder);
        ViewFactory.FeatureEntry feature = ViewFactory.getFeature(id);
        fragment.feature = feature;
        return fragment;
    }

    @Override
    public void onActivityResult(int req, int res, Intent intent) {
        super.onActivityResult(req, res, intent);

        // Stays null until a section calls setActiveOption, so results that arrive earlier are
        // only passed to super.
        if (resultHandler != null) {
            resultHandler.handleResult(req, res, intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
        // Not attached to the group here, because the fragment's returned view is attached to the
        // parent for it.
        View view = inflater.inflate(R.layout.item_config_panel, group, false);

        container = (ViewGroup) view.findViewById(R.id.item);

        // Runs each time the view is created, so the section views are rebuilt each time into the
        // new container.
        binder.bind(container, emptyPayload);
        return view;
    }

    public interface ContentBinder {
        void bind(ViewGroup group, Payload payload);
    }

    public interface Payload extends unnamed.Payload<WidgetConfigFragment> {
    }

    /**
     * The payload every section of this page is built with: it leads back to the page, which starts
     * the section's screens and hands their results to the section set as resultHandler.
     */
    public static class ItemClickListener implements Payload {
        public final WidgetConfigFragment outer;

        public ItemClickListener(WidgetConfigFragment outer) {
            this.outer = outer;
        }

        @Override
        public Context getContext() {
            return outer.context;
        }

        @Override
        public WidgetConfigFragment getOuter() {
            return outer;
        }

        @Override
        public void setActiveOption(Object option) {
            // The option must be an ActivityResultHandler or this cast throws. Each call replaces
            // the previous handler, so only the last section set receives results.
            outer.resultHandler = (ActivityResultHandler) option;
        }
    }
}
