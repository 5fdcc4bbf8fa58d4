/*
 * Base for the pages of a widget configuration screen. A subclass supplies a layout id and a
 * bindView step, and the inflate methods build rootView from the host fragment's context and then
 * bind it. Every host access goes through the payload's outer fragment, which supplies the
 * container, the context and result routing. Pages push the shared WidgetDesignActivity.appWidget
 * to providers by broadcast, set up a cropping image picker, and request runtime permissions
 * through a chain of steps. A settings dialog opens when permissions are denied.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.WidgetDesignActivity;
import com.google.android.material.chip.Chip;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;

import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;

/**
 * Every host access casts the payload to WidgetConfigFragment.ItemClickListener. Only updateSeekBar and
 * setChipText catch a failed cast.
 */
public abstract class BaseWidgetPage implements ActivityResultHandler {

    /**
     * Used only through the cast to WidgetConfigFragment.ItemClickListener, so it must be one by
     * the time any host access runs.
     */
    public Payload<?> host;
    /**
     * Null until inflateWithTitle or inflateLayout runs; setChipText and subclasses read it
     * afterwards.
     */
    public View rootView;


    public BaseWidgetPage(Payload<?> host) {
        this.host = host;
    }

    /**
     * Registers this page as the fragment's result handler before starting, so the result comes
     * back via handleResult to onActivityResult. The handler is a single field, so a later call
     * from another page takes over the routing.
     */
    public void startIntentForResult(Intent intent, int requestCode) {
        ((WidgetConfigFragment.ItemClickListener)host).outer.resultHandler = this;
        ((WidgetConfigFragment.ItemClickListener)host).outer.startActivityForResult(intent, requestCode);
    }

    /**
     * Looks up views in the host container, not in rootView. The label is the one shared
     * R.id.setting_seekbar_value view, so it shows the last value set, whichever seekbar id was
     * passed. A missing view or wrong type is caught and printed, but a progress already set stays
     * set.
     */
    public void updateSeekBar(int id, int value){
        try {
            final ViewGroup container = ((WidgetConfigFragment.ItemClickListener)host).outer.container;
            ((SeekBar)container.findViewById(id)).setProgress(value);
            ((TextView)container.findViewById(R.id.setting_seekbar_value)).setText(value + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Before inflation rootView is null, so the resulting NullPointerException is caught and
     * printed and nothing changes.
     */
    public void setChipText(String text){
        try {
            ((Chip) rootView.findViewById(R.id.widget_title)).setText(text);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same extra key as sendDataUpdate, with a different action. Both send whatever
     * WidgetDesignActivity.appWidget holds at call time.
     */
    public void sendRemoteViewUpdate(){
        Intent intent = new Intent();
        intent.setAction("ACTION_APPWIDGET_UPDATE_REMOTE_VIEW");
        intent.putExtra("AW_PROVIDER_WIDGET_DATA", WidgetDesignActivity.appWidget);

        AppWidgetBroadcaster.getInstance(getHostContext()).sendBroadcast(intent);
    }

    /**
     * Only the action differs from sendRemoteViewUpdate, so a receiver tells the two updates apart
     * by action alone.
     */
    public void sendDataUpdate(){

        Intent intent = new Intent();
        intent.setAction("ACTION_APPWIDGET_UPDATE_DATA");
        intent.putExtra("AW_PROVIDER_WIDGET_DATA", WidgetDesignActivity.appWidget);

        AppWidgetBroadcaster.getInstance(getHostContext()).sendBroadcast(intent);
    }



    /**
     * Splits the requested permissions into normal and special sets by membership in
     * PermissionRationaleSet.specialPermissions, builds a ChainTask and runs the step chain.
     * LinkedHashSet keeps the caller's order and drops duplicates, so passing the same permission
     * twice requests it once. The host fragment must be attached, or the context check fails.
     */
    public void requestPermissions(PermissionCallback callback, String... permissions) {
        Fragment fragment = getFragment();
        Checks.checkNotNullParameter(fragment, "fragment");
        Checks.checkNotNullParameter(permissions, "permissions");
        // With no permissions passed, the list is empty, both sets stay empty and the chain still
        // runs.
        String[] elements = Arrays.copyOf(permissions, permissions.length);
        Checks.checkNotNullParameter(elements, "elements");
        List requestedList;
        if (elements.length > 0) {
            Checks.checkNotNullParameter(elements, "$this$asList");
            requestedList = Arrays.asList(elements);
            Checks.checkNotNullExpressionValue(requestedList, "ArraysUtilJVM.asList(this)");
        } else {
            requestedList = java.util.Collections.emptyList();
        }

        List permissionsList = requestedList;
        Checks.checkNotNullParameter(permissionsList, "permissions");
        LinkedHashSet<String> disDeniedPermissions = new LinkedHashSet<>();
        LinkedHashSet<String> specialPermissions = new LinkedHashSet<>();
        int sdkVersion = Build.VERSION.SDK_INT;
        Checks.checkNotNull(fragment);
        Context context = fragment.getContext();
        Checks.checkNotNull(context);
        Checks.checkNotNullExpressionValue(context, "fragment!!.context!!");
        // Read from the app's manifest target, not the device; only the background location rule
        // below uses it.
        int targetSdkVersion = context.getApplicationInfo().targetSdkVersion;
        Iterator iterator = permissionsList.iterator();

        while(iterator.hasNext()) {
            String permission = (String)iterator.next();
            if (PermissionRationaleSet.specialPermissions.contains(permission)) {
                specialPermissions.add(permission);
            } else {
                disDeniedPermissions.add(permission);
            }
        }

        // On API 29, and on API 30 with an older target, background location is requested as a normal permission
        if (specialPermissions.contains("android.permission.ACCESS_BACKGROUND_LOCATION")) {
            // && binds tighter than ||, so this is API 29, or API 30 with target below 30.
            // Example: API 30 with target 29 moves the permission to the normal set; API 30 with
            // target 30, or API 31, keeps it special.
            if (sdkVersion == 29 || sdkVersion == 30 && targetSdkVersion < 30) {
                specialPermissions.remove("android.permission.ACCESS_BACKGROUND_LOCATION");
                disDeniedPermissions.add("android.permission.ACCESS_BACKGROUND_LOCATION");
            }
        }

        ChainTask permissionTask = new ChainTask(null, fragment, disDeniedPermissions, specialPermissions);
        // Runs when permissions end up denied: it builds a settings dialog listing them with the
        // task's request and result codes, and records that a dialog was shown.
        ExplainHandler explainHandler = new ExplainHandler() {
            public void onPermissionsDenied(PermissionChainTask task, List<String> deniedList) {
                ChainTask chainTask = task.chainTask;
                PermissionBuilder builder = task.builder;
                Objects.requireNonNull(chainTask);
                Checks.checkNotNullParameter(builder, "chainTask");
                Checks.checkNotNullParameter(deniedList, "permissions");

                FragmentActivity activity = chainTask.activity;
                if (activity == null) {
                    Checks.throwUninitializedPropertyAccessException("activity");
                    throw null;
                }

                PermissionSettingsDialog settingsDialog = new PermissionSettingsDialog(activity, deniedList,
                        "\u4ee5\u4e0b\u6743\u9650\u5df2\u88ab\u7981\u7528\uff0c\u9700\u624b\u52a8\u6253\u5f00",
                        "\u53bb\u6253\u5f00",
                        "\u62d2\u7edd",
                        chainTask.requestCode, chainTask.resultCode);
                Checks.checkNotNullParameter(builder, "chainTask");
                Checks.checkNotNullParameter(settingsDialog, "dialog");
                chainTask.dialogShown = true;
                List<String> permissionsList = settingsDialog.permissionsToRequest;
                Checks.checkNotNullExpressionValue(permissionsList, "dialog.permissionsToRequest");
                // With nothing to ask for, no dialog is shown and the builder moves straight on to
                // its own request.
                if (permissionsList.isEmpty()) {
                    ((PermissionRequestBase)builder).requestPermissions();
                } else {
                    chainTask.dialog = settingsDialog;
                    settingsDialog.show();
                    PermissionDialogBinding binding = settingsDialog.binding;
                    if (binding == null) {
                        Checks.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    LinearLayout permissionsLayout = binding.permissionsLayout;
                    Checks.checkNotNullExpressionValue(permissionsLayout, "binding.permissionsLayout");

                    // A dialog with no permission rows has nothing to show, so it is closed and
                    // the request goes ahead directly.
                    if (permissionsLayout.getChildCount() == 0) {
                        settingsDialog.dismiss();
                        ((PermissionRequestBase)builder).requestPermissions();
                    }

                    View positiveButton = settingsDialog.getPositiveButton();
                    Checks.checkNotNullExpressionValue(positiveButton, "dialog.positiveButton");
                    View negativeButton = settingsDialog.getNegativeButton();
                    // Back press and outside touches are blocked, so the dialog is left only
                    // through its buttons.
                    settingsDialog.setCancelable(false);
                    settingsDialog.setCanceledOnTouchOutside(false);
                    positiveButton.setClickable(true);
                    // The positive button gets the permission list that the dialog itself
                    // reported, not the raw deniedList.
                    positiveButton.setOnClickListener(new PermissionAllowClickListener(chainTask, settingsDialog, false, builder, permissionsList));
                    // The layout may have no negative button; then only the positive path exists.
                    if (negativeButton != null) {
                        negativeButton.setClickable(true);
                        negativeButton.setOnClickListener(new PermissionCancelClickListener(settingsDialog, builder));
                    }

                    // This is the dialog stored just above, so the dismiss listener lets the chain
                    // task react when it closes.
                    Dialog shownDialog = chainTask.dialog;
                    if (shownDialog != null) {
                        shownDialog.setOnDismissListener(new PermissionDismissListener(chainTask));
                    }
                }

            }
        };
        permissionTask.explainHandler = explainHandler;
        permissionTask.callback = callback;

        // Link the request steps and start with the first one
        PermissionRequestChain requestChain = new PermissionRequestChain(permissionTask);
        PermissionRequestBase nextHandler1 = new BackgroundLocationPermission(permissionTask);
        requestChain.nextStep = nextHandler1;
        PermissionRequestBase nextHandler2 = new PermissionSettingsStep(permissionTask);
        nextHandler1.nextStep = nextHandler2;
        PermissionRequestBase nextHandler3 = new WriteSettingsPermissionHandler(permissionTask);
        nextHandler2.nextStep = nextHandler3;
        nextHandler3.nextStep = new PermissionFinalStep(permissionTask);
        requestChain.request();
    }

    public Fragment getFragment() {

        return ((WidgetConfigFragment.ItemClickListener)host).outer;
    }

    public Context getHostContext() {
        return ((WidgetConfigFragment.ItemClickListener)host).outer.context;
    }
    public View inflateWithTitle(String title){

        // rootView is assigned before bindView and setChipText, since the title chip is looked up
        // in it.
        rootView = View.inflate(((WidgetConfigFragment.ItemClickListener)host).outer.context, getLayoutId(), null);

        bindView(rootView);

        setChipText(title);

        return rootView;
    }

    /**
     * Same as inflateWithTitle but leaves the title chip untouched.
     */
    public View inflateLayout(){
        rootView = View.inflate(((WidgetConfigFragment.ItemClickListener)host).outer.context, getLayoutId(), null);

        bindView(rootView);

        return rootView;
    }

    /**
     * Both inflate methods read this on each call.
     */
    public abstract int getLayoutId();


    /**
     * Returns a configured builder without starting it, so the caller still has to launch the
     * picker. Images only, no camera or GIFs, three grid columns, with cropping, drag frame and
     * compression turned on.
     */
    public PictureSelectionModel openImagePicker() {
        PictureSelectionModel imagePicker = PictureSelector.create(getFragment())
                .openGallery(PictureMimeType.ofImage());

        // Lazily create the shared image engine
        if (PictureGlideEngine.instance == null) {
            // The second check inside the lock keeps a thread that waited from replacing an
            // instance that another thread just created.
            synchronized (PictureGlideEngine.class) {
                if (PictureGlideEngine.instance == null) {
                    PictureGlideEngine.instance = new PictureGlideEngine();
                }
            }
        }

        // selectionMode(1) is paired with isSingleDirectReturn, so the picker returns as soon as
        // an image is chosen.
        imagePicker
                .imageEngine(PictureGlideEngine.instance)
                .selectionMode(1)
                .isSingleDirectReturn(true)
                .imageSpanCount(3)
                .isCamera(false)
                .isGif(false);

        imagePicker.isEnableCrop(true);
        imagePicker.showCropGrid(true);
        imagePicker.freeStyleCropMode(1);
        imagePicker.isDragFrame(true)
                .isCropDragSmoothToCenter(true)
                .setCropDimmedColor(Color.parseColor("#99212121"))
                .isCompress(true);

        return imagePicker;
    }


    /**
     * Called by both inflate methods right after inflation, with rootView already set to the same
     * view.
     */
    public abstract void bindView(View root) ;

    /**
     * Empty by default; pages that start activities through startIntentForResult override it to
     * get their results.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void handleResult(int requestCode, int resultCode, Intent data) {
        // Entry point for results routed by the host fragment, forwarded unchanged.
        onActivityResult(requestCode, resultCode, data);
    }



}
