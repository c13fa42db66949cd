/*
 * Drives a multi-step setup from a single button whose current label acts as the state. With the
 * send label it checks SEND_SMS, normalises and validates the trusted number, then shows the
 * send-OTP dialog. With the confirm label it checks the OTP and switches the screen to the
 * password step, relabelling the button to the done label. With the done label it validates input,
 * checks READ_PHONE_STATE, settles the verified flag against a stored recovery number, and opens
 * the PIN, skip or verify dialog. Because labels are compared ignoring case, the three labels must
 * differ by more than case.
 */
package unnamed;

import android.Manifest;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import org.lanrano.mkavach.config.ConfigActivity;

public class ConfigButtonListener implements View.OnClickListener {
    final ConfigActivity activity;

    public ConfigButtonListener(ConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

       
        AppLog.logWithTag("CDAC", "is Perm SMS send : " + PermissionUtils.isPermissionGranted(
                ConfigActivity.getAppContext(
                        activity), Manifest.permission.SEND_SMS));

        // Looks up the clicked view again by its id. A missing permission below makes the user
        // press the button a second time once it is granted.
        Button b = (Button) activity.findViewById(v.getId());
        AppLog.logWithTag("CDAC", "buttonText : " + b.getText() + " : " + Build.VERSION.SDK_INT);

        if (b.getText().toString().equalsIgnoreCase(activity.sendOtpLabel)) {

            if (!PermissionUtils.isPermissionGranted(activity, Manifest.permission.SEND_SMS)) {
                // Only the request is made here. No OTP is sent on this click even if the user
                // grants the permission.
                PermissionUtils.requestIfNotGranted(activity, Manifest.permission.SEND_SMS);

            } else {

                                String n = ConfigActivity.getTrustedNumberEdit(activity).getText().toString().trim();
                                // Numbers longer than 10 characters have their country code
                                // stripped and are written back into the field, so both validators
                                // below read the stripped text.
                                if (n.length() > 10) {
                                    String strippedNumber = new ContactsUtils().stripCountryCode(n);
                                    ConfigActivity.getTrustedNumberEdit(activity).setText(strippedNumber);
                                }

                                // The pattern accepts two forms. The first is optional '+' signs,
                                // optional "0 " or "91 " prefixes, then 12 or 10 digits, so
                                // "9876543210" matches. The second is 5 digits, optional dashes or
                                // spaces, then 6 digits, so "98765 432109" matches.
                                if (InputValidator.validatePhone(
                                                ConfigActivity.getTrustedNumberEdit(activity), true)
                                                && InputValidator.validatePattern(
                                                ConfigActivity.getTrustedNumberEdit(activity)
                                                , "((\\+*)((0[ -]+)*|(91 )*)(\\d{12}+|\\d{10}+))|\\d{5}([- ]*)\\d{6}", "invalid number", true)) {
                                     ConfigActivity.showSendOtpDialog(activity);
                                }
            }


        } else if (b.getText().toString().equalsIgnoreCase(activity.confirmOtpLabel)) {

            // A valid OTP locks the contact fields, hides the OTP and resend controls and the
            // long-press hint, and shows the password field. Relabelling the button to the done
            // label means the next click takes the last branch.
            if (ConfigActivity.isOtpValid(
                    activity,
                    ConfigActivity.getOtpConfirmEdit(
                            activity))) {
                ConfigActivity.setContactSettingsEnabled(activity, false);
                ConfigActivity.setOtpVisible(activity, false);
                ConfigActivity.setPasswordVisible(activity, true);
                ConfigActivity.setStartButtonText(activity, activity.doneLabel);
                ConfigActivity.setHintLongPressVisible(activity, false);
                ConfigActivity.setResendVisible(activity, false);

            } else {
                Toast.makeText(
                        ConfigActivity.getAppContext(
                                activity), "Invalid otp", Toast.LENGTH_SHORT).show();
                AppLog.logError("invalid otp");
            }
        } else if (b.getText().toString().equalsIgnoreCase(activity.doneLabel)) {

            if (ConfigActivity.isInputValid(activity)) {
                if (!PermissionUtils.isPermissionGranted(activity, Manifest.permission.READ_PHONE_STATE)) {
                    PermissionUtils.requestIfNotGranted(activity, Manifest.permission.READ_PHONE_STATE);
                } else {


                    String recoveryNo;
                    // A non-empty stored recovery number is compared with the trimmed trusted
                    // number. On a match the activity is marked verified and the stored value is
                    // cleared, so the match is used once. On a mismatch it is marked unverified.
                    // An empty value leaves the flag as it was.
                    recoveryNo = PrefsHelper.getString(activity.getApplicationContext(), AppConfig.recoveryNumberOneKey, "");
                    if (!TextUtils.isEmpty(recoveryNo)) {
                        if (ConfigActivity.getTrustedNumberEdit(activity).getText().toString()
                                .trim().equalsIgnoreCase(recoveryNo)) {

                            ConfigActivity.setVerified(activity, true);
                            PrefsHelper.putString(activity.getApplicationContext(), AppConfig.recoveryNumberOneKey, "");
                        } else {
                            ConfigActivity.setVerified(activity, false);
                        }
                    }

                    if (!ConfigActivity.isVerified(activity)) {
                        // Unverified users who chose to skip get the skip dialog. Everyone else
                        // gets the verify dialog for the trimmed trusted number.
                        if (ConfigActivity.isSkipped(activity)) {

                            ConfigActivity.showSkipDialog(activity);
                        } else {
                            ConfigActivity.showVerifyDialog(activity,
                                    ConfigActivity.getTrustedNumberEdit(activity).getText().toString()
                                            .trim());
                        }

                    } else {
                        ConfigActivity.showSecurityPinDialog(activity);
                    }
                }
            }
        }

    }
}
