/*
 * Wraps a text view's action-mode callback and rebuilds its PROCESS_TEXT entries every time the
 * menu is prepared, then defers to the delegate. Existing entries are removed through a reflected
 * removeItemAt. When the context is an Activity, each text-processing activity that belongs to
 * this package, or is exported and whose permission is granted, is added with an explicit intent.
 * All other callbacks pass straight through to the delegate.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.Editable;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class TextSelectionCallback implements ActionMode.Callback {

    public final ActionMode.Callback delegate;

    public final TextView textView;

    public Class<?> menuBuilderClass;

    public Method removeItemAtMethod;

    /**
     * Set on the first prepare so the MenuBuilder lookup happens at most once per callback.
     */
    public boolean reflectionInitialized;

    /**
     * True only when both the MenuBuilder class and its removeItemAt(int) method were found.
     */
    public boolean removeItemAvailable;

    public TextSelectionCallback(ActionMode.Callback delegate, TextView textView) {
        this.delegate = delegate;
        this.textView = textView;
        this.reflectionInitialized = false;
    }

    @Override // android.view.ActionMode.Callback
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        return this.delegate.onActionItemClicked(mode, item);
    }

    @Override // android.view.ActionMode.Callback
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        return this.delegate.onCreateActionMode(mode, menu);
    }

    @Override // android.view.ActionMode.Callback
    public void onDestroyActionMode(ActionMode mode) {
        this.delegate.onDestroyActionMode(mode);
    }

    @Override // android.view.ActionMode.Callback
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        int i;
        boolean original;
        Context context = this.textView.getContext();
        PackageManager packageManager = context.getPackageManager();
        if (!this.reflectionInitialized) {
            this.reflectionInitialized = true;
            try {
                this.menuBuilderClass = Class.forName("com.android.internal.view.menu.MenuBuilder");
                // Integer.TYPE selects the removeItemAt(int) overload.
                this.removeItemAtMethod = this.menuBuilderClass.getDeclaredMethod("removeItemAt", Integer.TYPE);
                this.removeItemAvailable = true;
            } catch (ClassNotFoundException | NoSuchMethodException e) {
                this.menuBuilderClass = null;
                this.removeItemAtMethod = null;
                this.removeItemAvailable = false;
            }
        }
        try {
            // Drop the existing text-processing entries before re-adding them
            Method method = (this.removeItemAvailable && this.menuBuilderClass.isInstance(menu)) ? this.removeItemAtMethod : menu.getClass().getDeclaredMethod("removeItemAt", Integer.TYPE);
            // Walking from the end keeps the indices still to be visited valid after an item is
            // removed.
            for (int i2 = menu.size() - 1; i2 >= 0; i2--) {
                MenuItem item = menu.getItem(i2);
                if (item.getIntent() != null && "android.intent.action.PROCESS_TEXT".equals(item.getIntent().getAction())) {
                    method.invoke(menu, Integer.valueOf(i2));
                }
            }
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e2) {
            // When items can't be removed, no entries are added and the delegate sees the menu as
            // it was.
            return this.delegate.onPrepareActionMode(mode, menu);
        }
        List<ResolveInfo> arrayList = new ArrayList<>();
        // With a non-Activity context the list stays empty, so the menu ends with no PROCESS_TEXT
        // entries.
        if (context instanceof Activity) {
            for (ResolveInfo resolveInfo : packageManager.queryIntentActivities(new Intent().setAction("android.intent.action.PROCESS_TEXT").setType("text/plain"), 0)) {
                if (context.getPackageName().equals(resolveInfo.activityInfo.packageName)) {
                    original = true;
                } else {
                    ActivityInfo activityInfo = resolveInfo.activityInfo;
                    boolean z = activityInfo.exported;
                    // Exported activities qualify only if they need no permission or
                    // checkSelfPermission returns 0, meaning granted.
                    if (z && (activityInfo.permission == null || context.checkSelfPermission(activityInfo.permission) == 0)) {
                        original = z;
                    } else {
                        original = false;
                    }
                }
                if (original) {
                    arrayList.add(resolveInfo);
                }
            }
        }
        for (i = 0; i < arrayList.size(); i++) {
            ResolveInfo resolveInfo2 = arrayList.get(i);
            // Order values start at 100 and follow the list order; setShowAsAction(1) shows the
            // item in the bar if there is room. The read-only extra is false only when the view is
            // Editable, a text editor and enabled.
            menu.add(0, 0, i + 100, resolveInfo2.loadLabel(packageManager)).setIntent(new Intent().setAction("android.intent.action.PROCESS_TEXT").setType("text/plain").putExtra("android.intent.extra.PROCESS_TEXT_READONLY", !(this.textView instanceof Editable) || !this.textView.onCheckIsTextEditor() || !this.textView.isEnabled()).setClassName(resolveInfo2.activityInfo.packageName, resolveInfo2.activityInfo.name)).setShowAsAction(1);
        }
        return this.delegate.onPrepareActionMode(mode, menu);
    }
}
