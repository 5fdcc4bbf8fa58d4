/*
 * Builds icon entries for a list of packages, optionally themed by an icon pack. getIconPacks
 * finds packs through the launcher-themes intent. getIconEntries starts from each app's own label
 * and icon, then swaps in every icon that the pack's appfilter maps to an existing drawable. An
 * entry can render its icon to a bitmap and write it as a PNG under the cache's icons folder, for
 * loading by path. Uninstalled packages get no entry, and a failure while reading a pack leaves
 * the remaining default icons in place.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * App icons, either the apps' own or those of an installed icon pack (an app answering
 * "org.adw.launcher.THEMES", whose appfilter maps components to its drawables).
 */
public class IconCache {
    public final Context context;

    public IconCache(Context context) {
        // Holds the application context so that no activity is kept alive; the passed context is
        // used only when there is none.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** An installed icon pack. */
    public static class IconData {
        public final String packageName;
        public final String label;

        public IconData(String packageName, String label) {
            this.packageName = packageName;
            this.label = label;
        }
    }

    public static class IconPack extends IconData {
        public IconPack(String packageName, String label) {
            super(packageName, label);
        }
    }

    /** One app's icon. */
    public static class IconEntry {
        public final String packageName;
        public final String label;
        public final Drawable icon;
        /**
         * Set by entry(); getIconPath returns null while it is null.
         */
        public File cacheDir;

        public IconEntry(String packageName, String label, Drawable icon) {
            this.packageName = packageName;
            this.label = label;
            this.icon = icon;
        }

        public Bitmap getBitmap() {
            if (icon == null) {
                return null;
            }
            // A BitmapDrawable's bitmap is returned as it is, shared with the drawable, rather
            // than copied.
            if (icon instanceof BitmapDrawable && ((BitmapDrawable) icon).getBitmap() != null) {
                return ((BitmapDrawable) icon).getBitmap();
            }
            // Drawables without an intrinsic size report -1. Clamping to 1 keeps createBitmap from
            // failing; a plain color drawable, for example, gives a 1×1 bitmap.
            int w = Math.max(1, icon.getIntrinsicWidth());
            int h = Math.max(1, icon.getIntrinsicHeight());
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            icon.setBounds(0, 0, w, h);
            icon.draw(canvas);
            return bitmap;
        }

        /** The icon written as a PNG file, for loading by path; null without icon. */
        public String getIconPath() {
            Bitmap bitmap = getBitmap();
            if (bitmap == null || cacheDir == null) {
                return null;
            }
            // The result of mkdirs is not checked. A missing directory surfaces as an exception on
            // open, which returns null.
            cacheDir.mkdirs();
            // The file name is derived from label and package, so the same app maps to the same
            // file and each call overwrites it.
            File file = new File(cacheDir, (label + "_" + packageName).hashCode() + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                // PNG is lossless, so the quality argument 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (Exception e) {
                return null;
            }
            return file.getAbsolutePath();
        }
    }

    public Map<String, IconPack> getIconPacks() {
        Map<String, IconPack> packs = new HashMap<>();
        PackageManager pm = context.getPackageManager();
        // Packs are keyed by package, so a pack with several matching activities appears once, and
        // the last label read wins.
        for (ResolveInfo info : pm.queryIntentActivities(new Intent("org.adw.launcher.THEMES"), PackageManager.GET_META_DATA)) {
            String pkg = info.activityInfo.packageName;
            packs.put(pkg, new IconPack(pkg, String.valueOf(info.loadLabel(pm))));
        }
        return packs;
    }

    public Map<String, IconData> loadIconDataMap() {
        // Copies into a fresh map typed by the base class, so callers can treat packs as IconData.
        return new HashMap<>(getIconPacks());
    }

    /** Icons from the pack; apps the pack does not cover keep their own icon. */
    public Map<String, IconEntry> getIconEntries(IconData pack, List<String> packages) {
        // The defaults come first, so the result still holds each installed app's own icon if
        // anything below throws.
        Map<String, IconEntry> entries = getDefaultIconEntries(packages);
        try {
            Resources res = context.getPackageManager().getResourcesForApplication(pack.packageName);
            Map<String, String> drawables = readAppFilter(res, pack.packageName);
            PackageManager pm = context.getPackageManager();
            for (String pkg : packages) {
                // The pack is matched by the app's launch component. Apps without a launch intent
                // keep their own icon.
                Intent launch = pm.getLaunchIntentForPackage(pkg);
                ComponentName component = launch == null ? null : launch.getComponent();
                String name = component == null ? null : drawables.get(component.flattenToString());
                // getIdentifier returns 0 when the pack has no drawable by that name, which also
                // keeps the default icon.
                int id = name == null ? 0 : res.getIdentifier(name, "drawable", pack.packageName);
                if (id != 0) {
                    IconEntry own = entries.get(pkg);
                    // Keeps the default entry's label, and falls back to the package name when
                    // there is no default entry.
                    entries.put(pkg, entry(pkg, own == null ? pkg : own.label, res.getDrawable(id, null)));
                }
            }
        } catch (Exception e) {
            // Any exception ends the loop early; icons replaced before it stay replaced.
            e.printStackTrace();
        }
        return entries;
    }

    public Map<String, IconEntry> getDefaultIconEntries(List<String> packages) {
        Map<String, IconEntry> entries = new HashMap<>();
        PackageManager pm = context.getPackageManager();
        for (String pkg : packages) {
            try {
                String label = pm.getApplicationLabel(pm.getApplicationInfo(pkg, 0)).toString();
                entries.put(pkg, entry(pkg, label, pm.getApplicationIcon(pkg)));
            } catch (PackageManager.NameNotFoundException e) {
                // Apps no longer installed get no entry.
            }
        }
        return entries;
    }

    private IconEntry entry(String pkg, String label, Drawable icon) {
        IconEntry entry = new IconEntry(pkg, label, icon);
        // Every entry points at the same icons directory under the app's cache directory.
        entry.cacheDir = new File(context.getCacheDir(), "icons");
        return entry;
    }

    /** Component "pkg/cls" to drawable name, from the pack's xml/appfilter or assets/appfilter.xml. */
    private static Map<String, String> readAppFilter(Resources res, String packName) throws Exception {
        Map<String, String> map = new HashMap<>();
        XmlPullParser parser;
        // A compiled xml/appfilter resource is preferred. Otherwise assets/appfilter.xml is
        // parsed, and a missing asset throws to the caller.
        int id = res.getIdentifier("appfilter", "xml", packName);
        InputStream in = null;
        if (id != 0) {
            parser = res.getXml(id);
        } else {
            in = res.getAssets().open("appfilter.xml");
            parser = XmlPullParserFactory.newInstance().newPullParser();
            parser.setInput(in, "UTF-8");
        }
        try {
            for (int type = parser.getEventType(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
                if (type == XmlPullParser.START_TAG && "item".equals(parser.getName())) {
                    String component = parser.getAttributeValue(null, "component");
                    String drawable = parser.getAttributeValue(null, "drawable");
                    if (component != null && drawable != null && component.startsWith("ComponentInfo{")) {
                        // Strips the wrapper: 14 is the length of "ComponentInfo{", and the last
                        // character is dropped. For example, "ComponentInfo{com.a/com.a.Main}"
                        // becomes "com.a/com.a.Main".
                        String cn = component.substring(14, component.length() - 1);
                        ComponentName parsed = ComponentName.unflattenFromString(cn);
                        if (parsed != null) {
                            // Unflattening and flattening again normalises the key. "com.a/.Main"
                            // and "com.a/com.a.Main" both become "com.a/com.a.Main", which matches
                            // the launch component's flattenToString. For duplicate components,
                            // the later item wins.
                            map.put(parsed.flattenToString(), drawable);
                        }
                    }
                }
            }
        } finally {
            // Only the stream opened for the asset is closed here.
            if (in != null) {
                in.close();
            }
        }
        return map;
    }
}
