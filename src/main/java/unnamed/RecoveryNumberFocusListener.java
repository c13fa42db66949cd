/*
 * Dialog button handler that moves input focus back to the trusted number field on any button,
 * skipping this when the activity returns no field.
 */
package unnamed;

import android.content.DialogInterface;

import org.lanrano.mkavach.config.ConfigActivity;

public class RecoveryNumberFocusListener implements DialogInterface.OnClickListener {
    final ConfigActivity activity;

    public RecoveryNumberFocusListener(ConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (ConfigActivity.getTrustedNumberEdit(activity) != null) {
            ConfigActivity.getTrustedNumberEdit(activity).requestFocus();
        }
    }
}
