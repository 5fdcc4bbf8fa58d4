/*
 * Serves as the base step in a chain of permission requests, sharing one host task that holds the
 * permission lists, the activity and the result callback. Requests run their checks, and granted
 * permissions go on to requestPermission and requestBackgroundLocation. With no next step,
 * requestPermissions gathers the outstanding permissions, checks the special ones against the
 * system and reports to the host callback.
 */
package unnamed;

import android.Manifest;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.List;

abstract public class PermissionRequestBase implements PermissionBuilder
{
	public ChainTask host;
	public ManifestHelper manifestHelper;
	public PermissionChainTask permissionChainTask;
	public ChainTask chainTask, delegate;
	public PermissionBuilder nextStep;

	public PermissionRequestBase(ChainTask host)
	{
		// One host object fills all three fields, so updates through any of them touch the same
		// lists.
		this.host = chainTask = delegate = host;
		manifestHelper = new ManifestHelper(host, this);
		permissionChainTask = new PermissionChainTask(host, this);
	}

	@Override
	public void request()
	{
		checkPermission();
		checkBackgroundLocation();
	}

	@Override
	public void onPermissionsGranted(List<String> permissions)
	{
		requestPermission(permissions);
		requestBackgroundLocation(permissions);
	}

	// Hands over to the next task, or reports the result when there is none.
	public void requestPermissions()
	{
		if (nextStep != null)
			nextStep.request();
		else
		{
			// The three lists are merged in order, and duplicates across them are kept.
			ArrayList<String> permissionsToRequest = new ArrayList<String>();
			permissionsToRequest.addAll(host.deniedPermissions);
			permissionsToRequest.addAll(host.permanentlyDeniedPermissions);
			permissionsToRequest.addAll(host.unrequestedPermissions);

			if (host.specialPermissions.contains(Manifest.permission.ACCESS_BACKGROUND_LOCATION))
			{
				if (WidgetUtils.isPermissionGranted(host.activity, Manifest.permission.ACCESS_BACKGROUND_LOCATION))
					host.grantedPermissions.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
				else
					permissionsToRequest.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
			}

			if (host.specialPermissions.contains(Manifest.permission.SYSTEM_ALERT_WINDOW))
			{
				// Below API 23, or with a target SDK under 23, the permission joins neither list,
				// so it is not counted as missing.
				if (Build.VERSION.SDK_INT >= 23 && host.getTargetSdkVersion() >= 23)
					if (Settings.canDrawOverlays(host.activity))
						host.grantedPermissions.add(Manifest.permission.SYSTEM_ALERT_WINDOW);
					else
						permissionsToRequest.add(Manifest.permission.SYSTEM_ALERT_WINDOW);
			}

			if (host.specialPermissions.contains(Manifest.permission.WRITE_SETTINGS))
			{
				if (Build.VERSION.SDK_INT >= 23 && host.getTargetSdkVersion() >= 23)
					if (Settings.System.canWrite(host.activity))
						host.grantedPermissions.add(Manifest.permission.WRITE_SETTINGS);
					else
						permissionsToRequest.add(Manifest.permission.WRITE_SETTINGS);
			}

			if (host.specialPermissions.contains(Manifest.permission.MANAGE_EXTERNAL_STORAGE))
			{
				// Unlike the checks above, below API 30 this permission is always reported as
				// still to request.
				if (Build.VERSION.SDK_INT >= 30 && Environment.isExternalStorageManager())
					host.grantedPermissions.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
				else
					permissionsToRequest.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
			}

			// Success means nothing is left to request; with no callback set, the result is
			// dropped.
			if (host.callback != null)
				host.callback.onPermissionResult(permissionsToRequest.isEmpty(), new ArrayList<String>(host.grantedPermissions), permissionsToRequest);
		}
	}
}
