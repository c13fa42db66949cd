/*
 * Yes of the remote-command confirmation on the trusted-numbers screen: opens the SMS composer
 * with the command as its body, asking for SEND_SMS first.
 */
package unnamed;

import android.Manifest;
import android.content.DialogInterface;

import org.lanrano.mkavach.ui.at.TrustedNumbersActivity;

public class WipeConfirmListener implements DialogInterface.OnClickListener {
	final TrustedNumbersActivity activity;
	private final String command;

	public WipeConfirmListener(TrustedNumbersActivity activity, String command) {
		this.activity = activity;
		this.command = command;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (!PermissionUtils.isPermissionGranted(activity, Manifest.permission.SEND_SMS)) {
			PermissionUtils.requestIfNotGranted(activity, Manifest.permission.SEND_SMS);
		} else {
			TrustedNumbersActivity.sendSmsFromActivity(activity, command);
		}
	}
}
