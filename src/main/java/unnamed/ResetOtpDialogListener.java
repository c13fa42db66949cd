/*
 * Dialog button handler that opens ConfigActivity's security PIN dialog whichever button is
 * pressed.
 */
package unnamed;

import android.content.DialogInterface;

import org.lanrano.mkavach.config.ConfigActivity;

public class ResetOtpDialogListener implements DialogInterface.OnClickListener {
    final ConfigActivity activity;

    public ResetOtpDialogListener(ConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ConfigActivity.showSecurityPinDialog(activity);
    }
}
