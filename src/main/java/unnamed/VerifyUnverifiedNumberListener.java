/*
 * Starts verification of an unverified trusted number from the verify-or-delete dialog. It sends
 * RECOVERY_NUMBER and from_at true to the verification screen with request code 5001, the same
 * extras and code as the single-number verify dialog. The trusted numbers activity therefore
 * receives both results under one code.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import org.lanrano.mkavach.config.VerifyRecoveryNumberActivity;

class VerifyUnverifiedNumberListener implements DialogInterface.OnClickListener {
    final TrustedNumberItemClickListener outer;
    private final String number;
    VerifyUnverifiedNumberListener(TrustedNumberItemClickListener outer,String number){
        this.outer=outer;
        this.number=number;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent verificationIntent = new Intent(outer.activity,
                VerifyRecoveryNumberActivity.class);
        verificationIntent.putExtra("RECOVERY_NUMBER", number);
        verificationIntent.putExtra("from_at", true);
        outer.activity.startActivityForResult(verificationIntent, 5001);
    }
}
