/*
 * Receives service results for the lock screen and only logs the outcome of operation 0, which the
 * log text ties to sending coordinates; every other operation ID is ignored.
 */
package unnamed;

import android.util.Log;

import org.lanrano.mkavach.ui.at.LockScreenActivity;

public class SendStatusListener implements ResultListener {
    final LockScreenActivity activity;
    public SendStatusListener(LockScreenActivity activity){
        this.activity=activity;
    }
    @Override
    public void onResult(byte operationId, boolean success, String message, int statusId) {
        switch (operationId) {
            case 0:
                if (success)
                    Log.e("MYLOCKSCREEN", "mcordiantes send successfully");
                else
                    Log.e("MYLOCKSCREEN", "mcordiantes send failed");
                break;
        }
    }
}
