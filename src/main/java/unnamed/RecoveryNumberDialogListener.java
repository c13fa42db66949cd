/*
 * Dialog button handler that starts VerifyRecoveryNumberActivity for a result, passing the trimmed
 * trusted number as the RECOVERY_NUMBER extra. which is ignored, so any button it is attached to
 * launches verification.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import org.lanrano.mkavach.config.ConfigActivity;
import org.lanrano.mkavach.config.VerifyRecoveryNumberActivity;

public class RecoveryNumberDialogListener implements DialogInterface.OnClickListener {
    final ConfigActivity activity;

    public RecoveryNumberDialogListener(ConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent verifyIntent = new Intent(
                ConfigActivity.getAppContext(activity),
                VerifyRecoveryNumberActivity.class);
        verifyIntent.putExtra(
                "RECOVERY_NUMBER", ConfigActivity.getTrustedNumberEdit(activity).getText()
                        .toString().trim());
        // The result comes back to ConfigActivity's onActivityResult with request code 5001.
        activity.startActivityForResult(verifyIntent, 5001);

    }
}
