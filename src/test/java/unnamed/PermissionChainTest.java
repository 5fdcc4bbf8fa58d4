/*
 * Checks that a permission request run through the chain of steps ends in the callback with the
 * right granted and denied lists. setUp hosts a plain Fragment in a FragmentActivity. request
 * builds a ChainTask for that page, links the steps in a fixed order behind PermissionRequestChain
 * and starts it, and answer replays the system dialog's reply into the activity. The callback
 * stores its three arguments in answer, which stays null until the chain finishes.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** A page asks for a permission through the PermissionX copy, chained as BaseWidgetPage links it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PermissionChainTest {
    FragmentActivity activity;
    Fragment page;
    List<Object> answer;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        page = new Fragment();
        activity.getSupportFragmentManager().beginTransaction().add(page, "page").commitNow();
    }

    private void request(String... permissions) {
        // The page fragment makes the request; the first set holds the permissions asked for, and
        // the second set is empty.
        ChainTask task = new ChainTask(null, page, new LinkedHashSet<>(Arrays.asList(permissions)), new LinkedHashSet<>());
        task.callback = (allGranted, granted, denied) -> answer = Arrays.asList(allGranted, granted, denied);
        PermissionRequestChain chain = new PermissionRequestChain(task);
        PermissionRequestBase step1 = new BackgroundLocationPermission(task);
        // Each step hands over to its nextStep, so every link must be set before request() starts
        // the chain; PermissionFinalStep ends it.
        chain.nextStep = step1;
        PermissionRequestBase step2 = new PermissionSettingsStep(task);
        step1.nextStep = step2;
        PermissionRequestBase step3 = new WriteSettingsPermissionHandler(task);
        step2.nextStep = step3;
        step3.nextStep = new PermissionFinalStep(task);
        chain.request();
    }

    /** Answers the system dialog the fragment opened. */
    private void answer(boolean grant) {
        // Expecting exactly one CAMERA request also shows that no other permission was asked for.
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Collections.singletonList(Manifest.permission.CAMERA), Arrays.asList(asked.requestedPermissions));
        if (grant) {
            // Granting in the shadow application makes later permission checks agree with the
            // granted result delivered below.
            shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        }
        // Delivering the result to the activity passes it on to the pending request the fragment
        // made, which resumes the chain.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[] {grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
    }

    @Test
    public void grantedInDialogAnswersAllGranted() {
        request(Manifest.permission.CAMERA);
        // Nothing is answered while the system dialog is still pending.
        assertNull(answer);
        answer(true);
        assertEquals(Arrays.asList(true, List.of(Manifest.permission.CAMERA), List.of()), answer);
    }

    @Test
    public void deniedInDialogAnswersDenied() {
        request(Manifest.permission.CAMERA);
        answer(false);
        assertEquals(Arrays.asList(false, List.of(), List.of(Manifest.permission.CAMERA)), answer);
    }

    @Test
    public void alreadyGrantedAnswersWithoutDialog() {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        request(Manifest.permission.CAMERA);
        // An already granted permission is answered at once, without opening the system dialog.
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertEquals(Arrays.asList(true, List.of(Manifest.permission.CAMERA), List.of()), answer);
    }
}
