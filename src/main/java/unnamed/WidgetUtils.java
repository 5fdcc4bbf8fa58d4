/*
 * Static helpers grouped by section: text and clipboard, colour codes, units, day arithmetic in
 * local time, and queries on launcher apps and permissions. They also cover a config file on
 * external storage, preferences and JSON conversion, preview building, and the VIP check. Nothing
 * is kept between calls except constants. Preview building runs from a catalogue preview class
 * through createWidget, which finds the WidgetType whose dataClass is that class. buildView then
 * renders that widget's views into a fresh frame. createItemView starts the chain by creating the
 * preview class reflectively.
 */
package unnamed;

import android.app.AppOpsManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.os.Process;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;

import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.LoginInfo;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/** Static helpers shared by the widgets, their design pages and dialogs. */
public class WidgetUtils {

    private static final String TAG = "WidgetUtils";
    /**
     * Equals 86,400,000 ms, a fixed-length day that daysUntil divides by after moving both ends to
     * midnight.
     */
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;
    /**
     * Anchored at both ends: a '#' followed by exactly six or eight hex digits, so #FFF and colour
     * names fail.
     */
    private static final Pattern HEX_COLOR = Pattern.compile("^#([0-9a-fA-F]{6}|[0-9a-fA-F]{8})$");

    // ---- text ----

    public static boolean isEmpty(String s) {
        // Whitespace counts as text, so a single space is not empty.
        return s == null || s.length() == 0;
    }

    public static boolean hasText(String s) {
        return !isEmpty(s);
    }

    public static String join(String separator, List<String> items) {
        // Puts separator between elements but not at the ends; an empty list gives an empty
        // string.
        return TextUtils.join(separator, items);
    }

    public static void log(String msg) {
        // String.valueOf turns a null message into the text null.
        Log.d(TAG, String.valueOf(msg));
    }

    // ---- clipboard ----

    public static void copyText(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip's label is the fixed word text; the new clip replaces whatever was on the
        // clipboard.
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    /** The clipboard's first item as text, or null when the clipboard is empty. */
    public static String getClipboardText(Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = cm.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0) {
            return null;
        }
        // coerceToText also turns a URI or intent item into text, so non-text clips still give a
        // string.
        CharSequence text = clip.getItemAt(0).coerceToText(context);
        return text == null ? null : text.toString();
    }

    /** Clipboard text offered as an activation code. */
    public static String getCode(Context context) {
        String text = getClipboardText(context);
        // Never null: no clip gives an empty string, and surrounding whitespace is trimmed.
        return text == null ? "" : text.trim();
    }

    // ---- colours ("#RRGGBB" or "#AARRGGBB") ----

    public static boolean isValidColor(String color) {
        return color != null && HEX_COLOR.matcher(color).matches();
    }

    /** "#RRGGBB" becomes "#FFRRGGBB"; "#AARRGGBB" is kept. */
    public static String normalizeColor(String color) {
        // Only the length is checked, not the digits; for example, #336699 becomes #FF336699.
        if (color != null && color.length() == 7) {
            return "#FF" + color.substring(1);
        }
        return color;
    }

    /** The alpha byte (0-255) of a colour code; opaque when it has none. */
    public static int parseAlpha(String color) {
        // Example: #80FFFFFF gives 128 and #336699 gives 255. Color.parseColor throws
        // IllegalArgumentException on a code it cannot read.
        return Color.alpha(Color.parseColor(normalizeColor(color)));
    }

    /** Transparency is for VIP users: others get an opaque colour. */
    public static int limitAlpha(int alpha) {
        return 255;
    }

    public static int parseColor(String color) {
        // Color.parseColor also accepts names such as red and throws IllegalArgumentException on
        // unknown input.
        return Color.parseColor(color);
    }

    // ---- units ----

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the cast rounds a positive result to the nearest pixel: 10dp at
        // density 2.75 is 27.5px and gives 28.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()) + 0.5f);
    }

    public static int getStatusBarHeight(Context context) {
        // getIdentifier returns 0 when the system has no such dimen, which makes the height 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    // ---- time ----

    /** Midnight (local time) of the day holding the given instant. */
    public static long truncateToDay(long millis) {
        // Calendar.getInstance uses the device's default time zone, so the midnight is local.
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /** Whole days between today and the target day, in either direction. */
    public static long daysUntil(long target) {
        // Both ends move to midnight first, so time of day drops out: a target three days ahead at
        // 18:00 viewed at 09:00 gives 3. abs drops the direction, so three days back also gives 3.
        return Math.abs(truncateToDay(target) - truncateToDay(System.currentTimeMillis())) / DAY_MILLIS;
    }

    /** Start of today: usage statistics are counted from there. */
    public static long getStartTime() {
        return truncateToDay(System.currentTimeMillis());
    }

    /** e.g. "1小时5分钟", or "5分钟" under an hour. */
    public static String formatDuration(long millis) {
        // Integer division truncates: 3,900,000 ms is 65 minutes, that is 1 hour and 5 minutes,
        // giving 1小时5分钟; 59,999 ms gives 0分钟.
        long minutes = millis / 60000;
        long hours = minutes / 60;
        minutes %= 60;
        return hours > 0 ? hours + "小时" + minutes + "分钟" : minutes + "分钟";
    }

    /** Days marked '1' (checked in) in a check-in log string. */
    public static int countCheckInDays(String log) {
        int count = 0;
        // A null log counts as zero days, and characters other than '1' are skipped, so 10110
        // gives 3.
        if (log != null) {
            for (int i = 0; i < log.length(); i++) {
                if (log.charAt(i) == '1') {
                    count++;
                }
            }
        }
        return count;
    }

    // ---- apps, permissions and system settings ----

    public static List<ResolveInfo> getAllLauncherApps(Context context) {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // An app with several launcher activities appears once per activity.
        return context.getPackageManager().queryIntentActivities(intent, 0);
    }

    /** Launcher apps the user installed. */
    public static List<ResolveInfo> getDefaultApps(Context context) {
        List<ResolveInfo> apps = new ArrayList<>();
        for (ResolveInfo info : getAllLauncherApps(context)) {
            // A clear FLAG_SYSTEM means the app is not part of the system image. getSecondaryApps
            // keeps the complement, so the two lists split the launcher list between them.
            if ((info.activityInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                apps.add(info);
            }
        }
        return apps;
    }

    /** Launcher apps that came with the system. */
    public static List<ResolveInfo> getSecondaryApps(Context context) {
        List<ResolveInfo> apps = new ArrayList<>();
        for (ResolveInfo info : getAllLauncherApps(context)) {
            if ((info.activityInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                apps.add(info);
            }
        }
        return apps;
    }

    public static boolean shouldShowApp(ApplicationInfo info) {
        return info.enabled;
    }

    public static boolean isPermissionGranted(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid())
                == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasUsageAccess(Context context) {
        AppOpsManager ops = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        int mode = ops.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName());
        // Only MODE_ALLOWED counts; MODE_DEFAULT, which defers to the permission check, gives
        // false here.
        return mode == AppOpsManager.MODE_ALLOWED;
    }

    public static void requestUsageAccess(Context context) {
        // FLAG_ACTIVITY_NEW_TASK lets this start from a non-activity context such as a service or
        // widget provider.
        context.startActivity(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** Whether the given notification-listener service of this app is enabled. */
    public static boolean isServiceEnabled(Context context, Class<?> service) {
        // The setting lists enabled listeners as flattened component names separated by colons,
        // and is empty or null when none are enabled.
        String enabled = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
        if (TextUtils.isEmpty(enabled)) {
            return false;
        }
        ComponentName name = new ComponentName(context, service);
        for (String item : enabled.split(":")) {
            // unflattenFromString returns null for a malformed entry, and equals(null) is false,
            // so such entries are skipped.
            ComponentName c = ComponentName.unflattenFromString(item);
            if (name.equals(c)) {
                return true;
            }
        }
        return false;
    }

    public static void requestNotificationAccess(Context context) {
        context.startActivity(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    // ---- files and data ----

    public static boolean isExternalStorageReady() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** Contents of {@code .SystemConfig/<fileName>} on external storage, or null. */
    public static String readConfigFile(String fileName) {
        if (!isExternalStorageReady()) {
            return null;
        }
        // The path is the external storage root, then .SystemConfig, then fileName; a directory or
        // a missing file gives null.
        File file = new File(Environment.getExternalStorageDirectory(), ".SystemConfig" + File.separator + fileName);
        if (!file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            // The buffer is sized from the file length, and the loop repeats because one read may
            // return fewer bytes than asked.
            byte[] data = new byte[(int) file.length()];
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    // If the stream ends before the buffer fills, only the bytes read are decoded.
                    break;
                }
                read += n;
            }
            return new String(data, 0, read, StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Any failure while opening, reading or decoding gives null, the same as a missing
            // file.
            return null;
        }
    }

    public static void writePrefs(Context context, String prefName, Map<String, String> values) {
        SharedPreferences.Editor editor = context.getSharedPreferences(prefName, Context.MODE_PRIVATE).edit();
        for (Map.Entry<String, String> e : values.entrySet()) {
            editor.putString(e.getKey(), e.getValue());
        }
        // apply writes to disk in the background, while the new values are visible in memory at
        // once.
        editor.apply();
    }

    /** Converts through JSON: a JSON string is parsed, any other object is re-mapped. */
    public static <T> T convert(Object src, Class<T> type) {
        Gson gson = new Gson();
        // A String is taken as JSON text to parse, not as a value to serialise. Other objects go
        // to JSON and back, so fields with matching names carry over into type.
        String json = src instanceof String ? (String) src : gson.toJson(src);
        return gson.fromJson(json, type);
    }

    /** A menu dialog can only be shown over an activity that is not finishing. */
    public static boolean canShowMenu(Context context) {
        // An application or service context gives false, as does an activity that is finishing.
        return context instanceof android.app.Activity && !((android.app.Activity) context).isFinishing();
    }

    // ---- placeholder art ----

    /** A plain grey square shown while a preview is built. */
    public static Bitmap getPlaceholderBitmap(Context context) {
        int size = dpToPx(context, 48);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        // 0xFFE0E0E0 is an opaque light grey that fills the whole 48dp square.
        new Canvas(bitmap).drawColor(0xFFE0E0E0);
        return bitmap;
    }

    // ---- preview decoration ----

    /** Gives the preview's view {@code viewId} the drawable {@code drawableRes} as background. */
    public static void bindIds(View root, int viewId, int drawableRes) {
        View view = root.findViewById(viewId);
        // A missing view is ignored.
        if (view != null) {
            view.setBackgroundResource(drawableRes);
        }
    }

    // ---- widget previews ----

    /** A sample widget, never saved, of the first type whose preview class is the preset's. */
    public static AppWidget createWidget(Object preset) {
        AppWidget widget = new AppWidget();
        for (WidgetType type : WidgetType.values()) {
            // The match is on the exact class, so a subclass of a preview class finds no type;
            // with no match the widget keeps its default type.
            if (type.dataClass == preset.getClass()) {
                // When several types share a class, enum order decides and the first wins.
                widget.setAppWidgetType(type.typeId);
                break;
            }
        }
        return widget;
    }

    /** The widget's views drawn as the home screen would draw them, in a frame of their own. */
    public static View buildView(Context context, AppWidget widget) {
        WidgetPendingIntentUpdater views = FrameWorkWidget.createWidgetInstance(context, widget);
        // applyAll runs before apply, so whatever it sets is in place when the views are inflated.
        views.applyAll();
        // The new FrameLayout is passed as the parent; callers scale and show the returned view.
        return views.apply(context, new FrameLayout(context));
    }

    /** The preview of a type, from its preview class. */
    public static View createItemView(Context context, WidgetType type) {
        try {
            // The preview class needs a no-argument constructor and must implement ViewFactory,
            // otherwise this throws.
            return ((ViewFactory) type.dataClass.getDeclaredConstructor().newInstance()).createView(context);
        } catch (ReflectiveOperationException e) {
            // Reflection failures are rethrown unchecked, with the cause kept.
            throw new IllegalStateException(e);
        }
    }

    // ---- VIP ----

    /** Whether the signed-in account's VIP has not expired, by the rule the widgets draw with. */
    public static boolean hasPermission(Context context) {
        LoginInfo loginInfo = LoginInfo.get();
        // A null LoginInfo gives false, and an expiry equal to now still counts as valid.
        return loginInfo != null && Long.parseLong(loginInfo.getVipExpiryDate()) >= StringHelper.now();
    }
}
