package unnamed;

import android.content.DialogInterface;

import org.lanrano.mkavach.config.VerifyRecoveryNumberActivity;

/**
 * "Send" of the SMS-charges confirmation: sends the OTP to the recovery number, without its
 * country code, as the screen does when it opens.
 */
public class PermissionGrantListener implements DialogInterface.OnClickListener {

	final VerifyRecoveryNumberActivity activity;

	public PermissionGrantListener(VerifyRecoveryNumberActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		VerifyRecoveryNumberActivity.sendOtp(activity, VerifyRecoveryNumberActivity.getContext(activity),
				new ContactsUtils().stripCountryCode(VerifyRecoveryNumberActivity.getRecoveryNumber(activity)));
	}
}
