/*
 * Opens the recovery-number verification screen for the chosen trusted number. It passes the
 * number as RECOVERY_NUMBER with from_at set to true and waits for the result in the trusted
 * numbers activity under request code 5001.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import org.lanrano.mkavach.config.VerifyRecoveryNumberActivity;

class VerifyNumberListener implements DialogInterface.OnClickListener {
    final TrustedNumberItemClickListener outer;
    private final String number;
    VerifyNumberListener(TrustedNumberItemClickListener outer,String number){
        this.outer=outer;
        this.number=number;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(outer.activity,
                VerifyRecoveryNumberActivity.class);
        intent.putExtra("RECOVERY_NUMBER", number);
        intent.putExtra("from_at", true);
        outer.activity.startActivityForResult(intent, 5001);
    }
}
