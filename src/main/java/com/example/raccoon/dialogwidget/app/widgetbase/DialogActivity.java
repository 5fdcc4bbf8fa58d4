/*
 * Hosts a dialog fragment chosen at run time. The static starters put the fragment's class name
 * under "DialogFragment" and, except the result-returning one, an AppWidget under
 * "AW_PROVIDER_WIDGET_DATA". onCreate then instantiates that class by reflection, hands the
 * AppWidget to it as its arguments and adds it to R.id.fullscreen_content. The three context-based
 * starters first send the CHECK_OPEN_ACTIVITY action to CoreService. onResume sets the shared
 * static CommonService.dialogOpened flag.
 */
package com.example.raccoon.dialogwidget.app.widgetbase;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.service.widget.CommonService;
import com.example.raccoon.dialogwidget.app.service.widget.CoreService;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import unnamed.BaseDialogFragment;

public class DialogActivity extends AppCompatActivity {

    /**
     * 显示Dialog（结果回调）
     */
    public static void startDialogForResult(Fragment fragment, Class<?> cls, int requestCode) {
        // The result goes back to this fragment's onActivityResult with requestCode. No widget
        // extra is put, so onCreate reads null and the fragment gets a null AppWidget argument.
        Intent intent = new Intent(fragment.getContext(), DialogActivity.class);
        intent.putExtra("DialogFragment", cls.getName());
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * 显示Dialog， 传递WidgetData
     *
     * @param context 上下文
     * @param cls     Dialog
     */
    public static void startDialogWithWidget(Context context, Class<?> cls, AppWidget appWidget) {
        //通知service检查打开的Activity
        context.startService(new Intent(context, CoreService.class).setAction(
                "CHECK_OPEN_ACTIVITY"));

        Intent intent = new Intent(context, DialogActivity.class);
        intent.putExtra("DialogFragment", cls.getName());
        intent.putExtra("AW_PROVIDER_WIDGET_DATA", appWidget);
        // Android requires this flag when starting an activity from a non-Activity context such as
        // a service or widget provider.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 显示Dialog， 传递WidgetData
     *
     * @param context 上下文
     * @param cls     Dialog
     */
    public static void startDialogWithIntent(Context context, Class<?> cls, Intent intent, AppWidget appWidget) {
        //通知service检查打开的Activity
        context.startService(new Intent(context, CoreService.class).setAction(
                "CHECK_OPEN_ACTIVITY"));

        // Reuses the caller's intent so extras it already carries reach the activity; setClass
        // overwrites its target, and the caller's object is changed in place.
        intent.setClass(context, DialogActivity.class);
        intent.putExtra("DialogFragment", cls.getName());
        intent.putExtra("AW_PROVIDER_WIDGET_DATA", appWidget);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 显示Dialog
     */
    public static void startDialog(Context context, Class<?> cls) {
        //通知service检查打开的Activity
        context.startService(new Intent(context, CoreService.class).setAction(
                "CHECK_OPEN_ACTIVITY"));

        Intent intent = new Intent(context, DialogActivity.class);
        intent.putExtra("DialogFragment", cls.getName());
        // An empty AppWidget keeps the fragment's argument non-null even when no widget is
        // involved.
        intent.putExtra("AW_PROVIDER_WIDGET_DATA", new AppWidget());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog);

        try {
            // The name must be a BaseDialogFragment subclass with a public no-arg constructor; a
            // null, unknown or wrong class throws here or at the cast and lands in the catch
            // below.
            String clazz = getIntent().getStringExtra("DialogFragment");
            AppWidget appWidget = getIntent().getParcelableExtra("AW_PROVIDER_WIDGET_DATA");
            Fragment fragment = (BaseDialogFragment) Class.forName(clazz).newInstance();
            Bundle bundle = new Bundle();
            bundle.putParcelable("AW_PROVIDER_WIDGET_DATA", appWidget);
            fragment.setArguments(bundle);

            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction commit = fm.beginTransaction();
            commit.add(R.id.fullscreen_content, fragment);
            commit.commit();

        } catch (Exception e) {
            e.printStackTrace();
            FrameWorkWidget.showToast(this, e.getMessage());
            // Closes the activity and its task so an empty dialog shell does not stay behind after
            // a failed load.
            finishAndRemoveTask();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set on every return to the foreground; nothing in this class clears it.
        CommonService.dialogOpened = true;
    }
}
