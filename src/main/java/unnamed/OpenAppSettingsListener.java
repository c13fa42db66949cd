package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

/**
 * OK of the "Permissions Required" dialog: opens this app's system settings page.
 */
public class OpenAppSettingsListener implements DialogInterface.OnClickListener {

	final Activity activity;

	public OpenAppSettingsListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == DialogInterface.BUTTON_POSITIVE) {
			Intent intent = IntentUtils.createAppSettingsIntent(activity, false);
			if (intent != null)
				activity.startActivity(intent);
		}
	}
}
