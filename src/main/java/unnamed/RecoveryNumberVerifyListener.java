package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import org.lanrano.mkavach.config.ConfigActivity;
import org.lanrano.mkavach.config.VerifyRecoveryNumberActivity;

/**
 * Dialog button handler that starts VerifyRecoveryNumberActivity for a result with the trimmed
 * trusted number as the RECOVERY_NUMBER extra. It behaves the same as RecoveryNumberDialogListener
 * and also reacts to any button.
 */
public class RecoveryNumberVerifyListener implements DialogInterface.OnClickListener {
    final ConfigActivity activity;

    public RecoveryNumberVerifyListener(ConfigActivity activity) {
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
        // It uses the same request code 5001 as RecoveryNumberDialogListener, so the activity
        // cannot tell which dialog started verification from the code alone.
        activity.startActivityForResult(verifyIntent, 5001);
    }
}
