/*
 * Dialog button handler that dismisses the dialog and then finishes the activity held by the
 * owning builder.
 */
package unnamed;

import android.content.DialogInterface;

public class ExitDialogClickListener implements DialogInterface.OnClickListener
{
	public final AlertDialogBuilder owner;
	
	public ExitDialogClickListener(AlertDialogBuilder alertDialogBuilder)
	{
		owner = alertDialogBuilder;
	}

	@Override
	public void onClick(final DialogInterface dialogInterface, int which)
	{
		dialogInterface.dismiss();
		// Removing the task also takes the app out of the recent-tasks list.
		owner.activity.finishAndRemoveTask();
	}

}
