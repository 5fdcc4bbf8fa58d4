/*
 * Holds what one permission request shares across its steps: the host activity or fragment, the
 * asked permissions split into runtime and special ones, and result sets that the steps fill in.
 * The constructor merges both groups into allPermissions and makes a ManifestHelper bound to this
 * task. getFragment finds or attaches a single headless PermissionFragment on the host's fragment
 * manager.
 */
package unnamed;

import android.app.Dialog;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The state of one permission request, shared by the steps of its chain.
 */
public class ChainTask {
    static final String FRAGMENT_TAG = "InvisibleFragment";

    public FragmentActivity activity;
    public final Fragment fragment;
    /** Runtime permissions asked through the system dialog. */
    public final Set<String> permissions;
    /** Permissions with a settings screen of their own (see PermissionRationaleSet). */
    public final Set<String> specialPermissions;
    /**
     * Runtime permissions come first, then special ones, in insertion order; a name that is in
     * both groups is kept once.
     */
    public final Set<String> allPermissions = new LinkedHashSet<>();
    public final Set<String> requestedPermissions = new LinkedHashSet<>();
    public final Set<String> grantedPermissions = new LinkedHashSet<>();
    public final Set<String> deniedPermissions = new LinkedHashSet<>();
    /** The fragment records denials under this name. */
    public final Set<String> rationalePermissions = deniedPermissions;
    public final Set<String> permanentlyDeniedPermissions = new LinkedHashSet<>();
    public final Set<String> unrequestedPermissions = new LinkedHashSet<>();
    public final Set<String> skippedPermissions = new LinkedHashSet<>();
    public final Set<String> permissionsToExplain = new LinkedHashSet<>();
    public ManifestHelper manifestHelper;
    public ExplainHandler explainHandler;
    public PermissionCallback callback;
    public Dialog dialog;
    public boolean dialogShown;
    public boolean pendingRequest;
    public int requestCode = -1;
    public int resultCode = -1;

    public ChainTask(FragmentActivity activity, Fragment fragment, Set<String> permissions, Set<String> specialPermissions) {
        // Without an activity, the host is taken from the fragment through requireActivity, so at
        // least one of the two must be non-null. Both permission sets must be non-null for addAll.
        this.activity = activity != null ? activity : fragment.requireActivity();
        this.fragment = fragment;
        this.permissions = permissions;
        this.specialPermissions = specialPermissions;
        allPermissions.addAll(permissions);
        allPermissions.addAll(specialPermissions);
        manifestHelper = new ManifestHelper(this, null);
    }

    public int getTargetSdkVersion() {
        return activity.getApplicationInfo().targetSdkVersion;
    }

    /** The headless fragment that asks the system and gets its answers; added once. */
    public PermissionFragment getFragment() {
        // With a fragment host, the child manager is used, so the headless fragment belongs to
        // that fragment rather than to the whole activity.
        FragmentManager manager = fragment != null ? fragment.getChildFragmentManager() : activity.getSupportFragmentManager();
        Fragment existing = manager.findFragmentByTag(FRAGMENT_TAG);
        if (existing instanceof PermissionFragment) {
            return (PermissionFragment) existing;
        }
        PermissionFragment permissionFragment = new PermissionFragment();
        // It is committed now so the fragment is attached before it is returned, and state loss is
        // allowed so this still runs after the host has saved its state.
        manager.beginTransaction().add(permissionFragment, FRAGMENT_TAG).commitNowAllowingStateLoss();
        return permissionFragment;
    }

}
