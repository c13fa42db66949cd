/*
 * Dialog button handler that sends the OTP to the trimmed trusted number when SEND_SMS is granted,
 * and otherwise requests that permission. After a grant the user must trigger this again to send.
 */
package unnamed;

import android.Manifest;
import android.content.DialogInterface;

import org.lanrano.mkavach.config.ConfigActivity;

public class SinglePermissionDialogListener implements DialogInterface.OnClickListener {

    final ConfigActivity activity;

    public SinglePermissionDialogListener(ConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // The result is only logged and does not affect the flow below.
        boolean bRet = PermissionUtils.needsRuntimePermissions();
        AppLog.logError("isMarshmallow : " + bRet);

        if (PermissionUtils.isPermissionGranted(activity, Manifest.permission.SEND_SMS)) {
            AppLog.logWithTag("CDAC", "singlePermGrant : given");

            String n = ConfigActivity.getTrustedNumberEdit(activity).getText().toString().trim();

            ConfigActivity.sendOtp(activity, ConfigActivity.getAppContext(activity), n);
        } else {
            boolean singePermGrant =
                    PermissionUtils.requestIfNotGranted(activity, Manifest.permission.SEND_SMS);
            AppLog.logWithTag("CDAC", "singePermGrant : " + singePermGrant);
        }
    }
}
