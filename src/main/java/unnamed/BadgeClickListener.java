/*
 * Contact badge of the Add-trusted-number dialog: picks a phone number from the contacts (request
 * code 2, read back in TrustedNumbersActivity.onActivityResult), asking for READ_CONTACTS first.
 */
package unnamed;

import android.Manifest;
import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;

import org.lanrano.mkavach.ui.at.TrustedNumbersActivity;

public class BadgeClickListener implements View.OnClickListener {
	final TrustedNumbersActivity activity;

	public BadgeClickListener(TrustedNumbersActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!PermissionUtils.isPermissionGranted(activity, Manifest.permission.READ_CONTACTS)) {
			PermissionUtils.requestIfNotGranted(activity, Manifest.permission.READ_CONTACTS);
			return;
		}
		activity.startActivityForResult(new Intent(Intent.ACTION_PICK,
				ContactsContract.CommonDataKinds.Phone.CONTENT_URI), 2);
	}
}
