/*
 * Handles the WRITE_SETTINGS special permission inside a chain of permission requests.
 * checkPermission decides whether the permission must be asked for at all. requestPermission
 * attaches the delegate and this handler to the shared PermissionFragment. It then either opens
 * the system settings screen with request code 3 or reports success at once through the fragment.
 */
package unnamed;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import java.util.List;

/**
 * 系统写入权限请求器
 */

public class WriteSettingsPermissionHandler extends PermissionRequestBase {

	public WriteSettingsPermissionHandler(ChainTask delegate) {
		super(delegate);
	}

	@Override
	public void requestPermission(List<String> permissions) {
		final ChainTask delegate = this.delegate;
		PermissionFragment fragment = delegate.getFragment();
		// Both references are stored on the fragment before either branch runs, because both
		// branches continue through it.
		fragment.permissionBuilder = delegate;
		fragment.chainTask = this;
		if (!Settings.System.canWrite(fragment.getContext())) {
			Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
			fragment.startActivityForResult(intent, 3);
		} else {
			// 请求前已有权限, 直接回调授权成功
			fragment.requestWriteSettings();
		}
	}

	@Override
	public void checkPermission() {
		// If WRITE_SETTINGS was never requested as a special permission, this step passes straight
		// on.
		if (!delegate.specialPermissions.contains(Manifest.permission.WRITE_SETTINGS)) {
			requestPermissions();
			return;
		}
		// Both the device and the app's target SDK must be 23 or higher. For example, an app
		// targeting 22 on a newer device takes the else branch and is recorded as granted.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
			&& delegate.getTargetSdkVersion() >= Build.VERSION_CODES.M) {
			if (Settings.System.canWrite(delegate.activity)) {
				requestPermissions();
			} else {
				// requestPermission ignores its list, so null is passed.
				requestPermission(null);
			}
		} else {
			// 6.0 以前视为已授权
			delegate.grantedPermissions.add(Manifest.permission.WRITE_SETTINGS);
			delegate.specialPermissions.remove(Manifest.permission.WRITE_SETTINGS);
			requestPermissions();
		}
	}
}
