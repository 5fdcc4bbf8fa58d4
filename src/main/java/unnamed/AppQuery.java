/*
 * Builds the filtered, sorted app list once in the constructor and serves it as a
 * RecycledViewAdapter whose items load in tiles. The ItemLoader fills a tile from the shared apps
 * list, loading each icon at most once and caching it on the AppItem. The AdapterNotifier reports
 * the visible rows from the LinearLayoutManager and forwards change notices to whatever adapter
 * the RecyclerView holds. A scroll listener asks for the visible tiles after every scroll.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The launcher apps whose name or package contains the filter text (ignoring case; an empty filter
 * keeps all), sorted by name. Names are read at once; icons are loaded tile by tile as rows come
 * into view.
 */
public class AppQuery extends RecycledViewAdapter<AppQuery.AppItem> {

    public final List<AppItem> apps;

    public AppQuery(Context context, int tileSize, RecyclerView recyclerView, LinearLayoutManager layoutManager,
                    String filter, PackageManager packageManager) {
        // The query runs in the this(...) argument because the list must exist before super() can
        // capture it in the loader, and no statement may come before super().
        this(tileSize, recyclerView, layoutManager, queryApps(packageManager, filter), packageManager);
    }

    private AppQuery(int tileSize, RecyclerView recyclerView, LinearLayoutManager layoutManager,
                     List<AppItem> apps, PackageManager packageManager) {
        // apps here is the constructor parameter, the same list that is stored in this.apps below.
        super(AppItem.class, tileSize, new ItemLoader<AppItem>() {
            @Override
            public int getCount() {
                return apps.size();
            }

            @Override
            public void loadItems(Object[] array, int start, int n) {
                for (int i = 0; i < n; i++) {
                    // start + i indexes the full list while array holds only this tile: with start
                    // 20 and n 10, slots 0 to 9 get apps 20 to 29.
                    AppItem item = apps.get(start + i);
                    // The icon is cached on the item, so loading the same tile again never calls
                    // loadIcon twice.
                    if (item.icon == null) {
                        item.icon = item.info.loadIcon(packageManager);
                    }
                    array[i] = item;
                }
            }
        }, new AdapterNotifier() {
            @Override
            public void getVisibleRange(int[] range) {
                // Either index can be RecyclerView.NO_POSITION (-1) when no row is laid out.
                range[0] = layoutManager.findFirstVisibleItemPosition();
                range[1] = layoutManager.findLastVisibleItemPosition();
            }

            @Override
            public void notifyItemChanged(int position) {
                // The adapter can still be null while the query is being built, because AppAdapter
                // needs the finished query; notices are skipped then.
                if (recyclerView.getAdapter() != null) {
                    recyclerView.getAdapter().notifyItemChanged(position);
                }
            }

            @Override
            public void notifyDataSetChanged() {
                if (recyclerView.getAdapter() != null) {
                    recyclerView.getAdapter().notifyDataSetChanged();
                }
            }
        });
        this.apps = apps;
        // RecyclerView also calls onScrolled with dx and dy of 0 when the visible range changes
        // after a layout, so the first screen loads without any scrolling.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                loadVisibleItems();
            }
        });
    }

    public static List<AppItem> queryApps(PackageManager packageManager, String filter) {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // Trimmed and lowercased with Locale.ROOT, so a filter of " Clock " becomes "clock" and
        // matches a label "Clock" or a package ending in ".clock".
        String needle = filter == null ? "" : filter.trim().toLowerCase(Locale.ROOT);
        List<AppItem> result = new ArrayList<>();
        for (ResolveInfo info : packageManager.queryIntentActivities(launcher, 0)) {
            String pkg = info.activityInfo.packageName;
            // A null label falls back to the package, so every item has a non-null name for
            // filtering and sorting.
            CharSequence label = info.loadLabel(packageManager);
            String name = label == null ? pkg : label.toString();
            if (needle.isEmpty() || name.toLowerCase(Locale.ROOT).contains(needle)
                    || pkg.toLowerCase(Locale.ROOT).contains(needle)) {
                // An app with several launcher activities is added once per activity, since
                // nothing merges duplicates.
                result.add(new AppItem(name, pkg, info));
            }
        }
        // A Locale.CHINA Collator orders names by that locale's collation rather than by raw char
        // values, as String.compareTo would.
        Collator collator = Collator.getInstance(Locale.CHINA);
        Collections.sort(result, (a, b) -> collator.compare(a.name, b.name));
        return result;
    }

    public AppItem getApp(int position) {
        return apps.get(position);
    }

    public static class AppItem {
        public final String name;
        public final String packageName;
        public final ResolveInfo info;
        /**
         * Null until the item's tile is first loaded; the loader writes it, and AppAdapter reads
         * it through getItem.
         */
        public Drawable icon;

        public AppItem(String name, String packageName, ResolveInfo info) {
            this.name = name;
            this.packageName = packageName;
            this.info = info;
        }
    }
}
