/*
 * Keeps the default-SMS switch consistent with the system's actual default SMS app. When the
 * requested state differs from reality it shows the activity's default-SMS dialog. When it already
 * matches, it only sets the switch.
 */
package unnamed;

import android.provider.Telephony;
import android.widget.CompoundButton;

import org.lanrano.mkavach.MKavachActivity;
import org.lanrano.mkavach.R;

public class DefaultSmsCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final MKavachActivity activity;

	public DefaultSmsCheckedListener(MKavachActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

		// The current default package is read again on every change, so the comparisons below use
		// the live system value rather than a cached one.
		MKavachActivity.setCurrentSmsApp(activity, Telephony.Sms.getDefaultSmsPackage(activity
				.getApplicationContext()));

		if (isChecked) {

			// Turning on while another app is the default asks for the change (true). If this app
			// is already the default, the switch is simply kept on.
			if (!activity.getString(R.string.mkavachc_package_name).equals(
					MKavachActivity.getCurrentSmsApp(activity))) {
				activity.showDefaultSmsDialog(activity, true);
			} else {

				activity.smsSwitch.setChecked(true);
			}
		} else {

			// Turning off while this app is the default asks for the change (false). Otherwise the
			// switch is simply kept off.
			if (activity.getString(R.string.mkavachc_package_name).equals(
					MKavachActivity.getCurrentSmsApp(activity))) {

				activity.showDefaultSmsDialog(activity, false);
			} else {
				activity.smsSwitch.setChecked(false);
			}
		}

	}
}
