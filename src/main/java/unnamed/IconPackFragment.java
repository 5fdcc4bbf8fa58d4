/*
 * Shows a settings page whose section, when clicked, loads the installed icon packs and offers
 * them in a single-choice list. The adapter builds its entries from the package manager: one per
 * package answering the themes intent, after a default entry with an empty package name. Picking a
 * row or its radio button makes that position the only selected one. It then writes the entry's
 * package name to the current widget style and has the fragment refresh the remote view.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.app.db.WidgetStyle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IconPackFragment extends SettingSectionPage implements View.OnClickListener {
    public IconPackFragment(WidgetConfigFragment.Payload payload) {
        super(payload);
    }

    @Override
    public void bindView(View v) {
        // Only the icon pack section row gets a click handler, and that handler is this fragment.
        v.findViewById(R.id.iconpack_settings).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Packs are loaded only for a VIP account; otherwise the click does
        // nothing.
        if (WidgetUtils.hasPermission(((WidgetConfigFragment.ItemClickListener) host).outer.context)) {
            // A new LoadIconPacksTask holding this fragment is started on every click that passes
            // the check.
            new AsyncLoader<>(new LoadIconPacksTask(IconPackFragment.this)).execute(new Void[0]);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_icon_pack;
    }

    public class IconPackAdapter extends BaseAdapter {
        public List<IconCache.IconEntry> items = new ArrayList<>();
        /**
         * Keyed by package name, so several matching activities from one package yield a single
         * entry.
         */
        public Map<String, IconCache.IconEntry> packagesByName;
        /**
         * One flag per entry in items, all false at first, so no radio is checked until the user
         * picks one; setSelectedPosition leaves exactly one true.
         */
        public boolean[] selected;

        public IconPackAdapter() {
            Context context = ((WidgetConfigFragment.ItemClickListener) IconPackFragment.this.host).outer.context;
            HashMap<String, IconCache.IconEntry> map = new HashMap<>(5);
            PackageManager packageManager = context.getPackageManager();
            // Each activity answering the themes intent counts as a pack; a package whose info
            // cannot be read is logged and skipped.
            for (ResolveInfo next : packageManager.queryIntentActivities(new Intent("org.adw.launcher.THEMES"), 128)) {
                try {
                    String packageName = next.activityInfo.packageName;
                    String label = packageManager.getApplicationLabel(packageManager.getApplicationInfo(packageName, 128)).toString();
                    map.put(packageName, new IconCache.IconEntry(packageName, label, packageManager.getApplicationIcon(packageName)));
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }
            this.packagesByName = map;
            // Position 0 is the default entry with no icon; its empty package name is what gets
            // saved when it is picked.
            this.items.add(new IconCache.IconEntry("", "APP原图标", null));
            // HashMap iteration order is not defined, so the order of the packs after position 0
            // can differ between runs.
            for (Map.Entry<String, IconCache.IconEntry> entry : this.packagesByName.entrySet()) {
                IconCache.IconEntry value = entry.getValue();
                this.items.add(value);
            }
            // Sized once items is complete, so each flag index matches a list position.
            this.selected = new boolean[this.items.size()];
        }

        @Override
        public int getCount() {
            return this.items.size();
        }

        @Override
        public Object getItem(int position) {
            return this.items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return (long) position;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            View inflate = View.inflate(viewGroup.getContext(), R.layout.layout_iconpackage_item, null);
            IconCache.IconEntry iconEntry = this.items.get(position);
            TextView textView = (TextView) inflate.findViewById(R.id.iconpackage_name);
            ImageView imageView = (ImageView) inflate.findViewById(R.id.iconpackage_icon);
            RadioButton radioButton = (RadioButton) inflate.findViewById(R.id.iconpackage_radio);
            // The check state comes from selected, so after notifyDataSetChanged every visible row
            // redraws with only the chosen entry checked.
            radioButton.setChecked(this.selected[position]);
            // The radio and the whole row run the same two steps, so tapping either one selects
            // and saves the entry.
            radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSelectedPosition(position);
                    saveIconPackage(IconPackAdapter.this, position);
                }
            });
            inflate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSelectedPosition(position);
                    saveIconPackage(IconPackAdapter.this, position);
                }
            });
            textView.setText(iconEntry.label);
            imageView.setImageDrawable(iconEntry.icon);
            return inflate;
        }

        public void setSelectedPosition(int position) {
            // Clears every flag, then sets the given one; with three entries and position 2 the
            // array ends as false, false, true. A position outside the array throws
            // ArrayIndexOutOfBoundsException after the flags are already cleared.
            int index = 0;
            boolean[] flags;
            while (true) {
                flags = this.selected;
                if (index >= flags.length) {
                    break;
                }
                flags[index] = false;
                index++;
            }
            flags[position] = true;
            // Redraws the list so the radio states follow the new flags.
            notifyDataSetChanged();
        }

        /**
         * Stores the chosen package name, which is empty for the default entry, on the current
         * widget style. It then saves the style and has the fragment react to the change. This
         * needs WidgetDesignActivity.appWidget to be set.
         */
        public void saveIconPackage(IconPackAdapter iconPackAdapter, int i) {
            WidgetStyle widgetStyle = WidgetDesignActivity.appWidget.getWidgetStyle();
            widgetStyle.setIconPkgName(iconPackAdapter.items.get(i).packageName);
            widgetStyle.update(widgetStyle.getId());
            iconPackAdapter.getFragment().sendRemoteViewUpdate();
        }

        private IconPackFragment getFragment() {
            return IconPackFragment.this;
        }
    }
}
