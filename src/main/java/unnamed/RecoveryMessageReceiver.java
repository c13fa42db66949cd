/*
 * Broadcast receiver for VerifyRecoveryNumberActivity. A non-empty get_msg extra is written into
 * the OTP field, and that field is flagged with an error saying the recovery contact must not be
 * on the same device.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import org.lanrano.mkavach.config.VerifyRecoveryNumberActivity;

public class RecoveryMessageReceiver extends BroadcastReceiver {
    final VerifyRecoveryNumberActivity activity;

    public RecoveryMessageReceiver(VerifyRecoveryNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        String msg = intent.getStringExtra("get_msg");

        if (!TextUtils.isEmpty(msg)) {
            // With no OTP field available the message is dropped.
            if (VerifyRecoveryNumberActivity.getOtpEditText(activity) != null) {
                VerifyRecoveryNumberActivity.getOtpEditText(activity).setText(msg);
                VerifyRecoveryNumberActivity.getOtpEditText(activity).setError("Recovery contact must not be in same device");
            }
        }
    }
}
