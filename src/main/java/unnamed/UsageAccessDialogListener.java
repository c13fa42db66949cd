/*
 * Positive-button handler for the usage-access dialog built by AppItemClickListener. It opens the
 * system usage-access settings and shows a long toast explaining why access is needed.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

class UsageAccessDialogListener implements DialogInterface.OnClickListener {
	/**
	 * Gives access to the activity held in the click listener's package-private field.
	 */
	final AppItemClickListener parent;
	
	UsageAccessDialogListener(AppItemClickListener parent) {
		this.parent  = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		// The return from the settings screen reaches MKavachActivity's onActivityResult with
		// request code 1010.
		parent.activity
                .startActivityForResult(
                        new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS), 1010);
        ToastUtils.showTopLongToast(
                parent.activity, "Required permission to use App locker feature. Turn on usage access !");

	}
}
