/*
 * Opens the recovery-number verification screen for the first trusted number, marked "from_at",
 * for a result with request code 5001.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import java.util.ArrayList;

import org.lanrano.mkavach.config.VerifyRecoveryNumberActivity;

class VerifyNumberClickListener implements DialogInterface.OnClickListener {
    final AtMainPrefsFragment fragment;
    /**
     * This is a raw list, and its first element must be a String because of the cast below.
     */
    private final ArrayList recoveryNumbers;

    VerifyNumberClickListener(AtMainPrefsFragment fragment, ArrayList recoveryNumbers) {

        this.fragment = fragment;
        this.recoveryNumbers = recoveryNumbers;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(fragment.getActivity(), VerifyRecoveryNumberActivity.class);
        intent.putExtra("RECOVERY_NUMBER", (String) recoveryNumbers.get(0));
        intent.putExtra("from_at", true);
        fragment.startActivityForResult(intent, 5001);
    }
}
