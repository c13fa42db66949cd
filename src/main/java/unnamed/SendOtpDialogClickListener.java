/*
 * Dialog confirm handler reached through ResendOtpClickListener. With SEND_SMS granted, it tidies
 * and validates the trusted number in ConfigActivity and sends the OTP. It then relabels the start
 * button with confirmOtpLabel and enables the contact settings.
 */
package unnamed;

import android.Manifest;
import android.content.DialogInterface;
import android.widget.Toast;

import org.lanrano.mkavach.config.ConfigActivity;

class SendOtpDialogClickListener implements DialogInterface.OnClickListener {
    final ResendOtpClickListener owner;

    SendOtpDialogClickListener(ResendOtpClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // A missing SEND_SMS permission triggers a request and a toast, and the handler returns
        // without validating or sending.
        if (!PermissionUtils.isPermissionGranted(ConfigActivity.getAppContext(owner.activity), Manifest.permission.SEND_SMS)) {
            PermissionUtils.requestIfNotSatisfied(owner.activity, Manifest.permission.SEND_SMS);
            ToastUtils.showTopToast(ConfigActivity.getAppContext(owner.activity), "Send SMS permission not granted to app");
            return;

        }
        String trustedNumber = ConfigActivity.getTrustedNumberEdit(owner.activity).getText().toString().trim();
        // An entry longer than ten characters goes through stripCountryCode and the field is
        // rewritten; for example, a 13-character "+"-prefixed number is stripped, while a plain
        // ten-digit one is left as typed.
        if (trustedNumber.length() > 10) {
            trustedNumber = new ContactsUtils().stripCountryCode(trustedNumber);
            ConfigActivity.getTrustedNumberEdit(owner.activity).setText(trustedNumber);

        }
        // Both validators read the edited field, so a stripped number is what gets checked and
        // sent; failing either check shows a toast and sends nothing.
        if (InputValidator.validatePhone(ConfigActivity.getTrustedNumberEdit(owner.activity), true) && InputValidator.validatePattern(ConfigActivity.getTrustedNumberEdit(owner.activity), "((\\+*)((0[ -]+)*|(91 )*)(\\d{12}+|\\d{10}+))|\\d{5}([- ]*)\\d{6}", "invalid number", true)) {
            ConfigActivity.sendOtp(owner.activity, ConfigActivity.getAppContext(owner.activity), trustedNumber);

            ConfigActivity.setStartButtonText(owner.activity, owner.activity.confirmOtpLabel);
            ConfigActivity.setContactSettingsEnabled(owner.activity, true);
        } else {
            Toast.makeText(ConfigActivity.getAppContext(owner.activity), "Please fill valid phone number", Toast.LENGTH_SHORT).show();
        }
    }
}
