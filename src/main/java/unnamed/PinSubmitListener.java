/*
 * Checks the PIN typed on the lock screen and either unlocks the device or counts a failed
 * attempt. A valid PIN or a temporary password stops the siren, unlocks with that PIN, re-enables
 * the system keyguard and closes the lock screen; a temporary password also opens the PIN reset
 * screen. Failed entries that pass validateRequired increment the attempt counter kept in
 * LockScreenActivity's shared alarm state. The third failure switches the screen into the
 * OTP-locked state.
 */
package unnamed;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.lanrano.mkavach.ui.at.LockScreenActivity;
import org.lanrano.mkavach.ui.settings.ResetPinActivity;

public class PinSubmitListener implements View.OnClickListener {
    final LockScreenActivity activity;
    private final EditText pinField;

    public PinSubmitListener(LockScreenActivity activity, EditText pinField){
        this.activity=activity;
        this.pinField=pinField;
    }
    @Override
    public void onClick(View v) {
        String pin = pinField.getText().toString().trim();
        // The temporary-password result is computed first and kept, because it also decides below
        // whether the reset screen is opened.
        boolean isTempPassword = InputValidator.validateTempPassword(LockScreenActivity.getAppContext(activity), pinField);
        if (InputValidator.validatePassword(pinField, LockScreenActivity.getAppContext(activity)) || isTempPassword) {
            try {
                if (pinField != null)
                    pinField.setError(null);
            } catch (Exception ex) {
            }
            LockScreenActivity.getPlayer(activity).stop();
            activity.unlockScreen(pin);
            // Stores false under LockScreen_Status once the screen has been unlocked.
            PrefsHelper.putBoolean(LockScreenActivity.getAppContext(activity), "LockScreen_Status", false);
            KeyguardManager km = (KeyguardManager) activity.getSystemService(Context.KEYGUARD_SERVICE);
            LockScreenActivity.setKeylock(activity,km.newKeyguardLock("keyguard"));
            LockScreenActivity.getKeylock(activity).reenableKeyguard();
            boolean awlstatus = PrefsHelper.getBoolean(activity, "awl_status", "awl_status", false);
            System.out.println("apwstatus is" + awlstatus);
            if(isTempPassword)
                LockScreenActivity.getAppContext(activity).startActivity(new Intent(activity, ResetPinActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS));
            activity.finishActivity(40);
            activity.finish();
            // Resetting the alarm state to 0 clears the failed-attempt count for the next time the
            // screen locks.
            LockScreenActivity.setAlarmstate(0);
        } else {
            // Only when validateRequired passes is the field cleared and the attempt counted;
            // otherwise nothing changes.
            if (InputValidator.validateRequired(pinField)) {
                pinField.setText("");
                TextView statusText = LockScreenActivity.getMessageTextView(activity);
                // Example: with alarm state 1, attempts becomes 2 and the text reads "Attempts
                // Left: 1"; when the state reaches 3 the OTP-locked messages replace it.
                int attempts = LockScreenActivity.getAlarmstate() + 1;
                LockScreenActivity.setAlarmstate(attempts);
                statusText.setText("Invalid Security PIN. Attempts Left: "+(3-attempts));
                if (LockScreenActivity.getAlarmstate() >= 3) {
                    LockScreenActivity.getMessageTextView(activity).setText("Phone is permanently locked. OTP has been sent to emergency number.\nLong press submit button to regenerate OTP.");
                    pinField.setHint("Enter Password/OTP sent to emergency contact");
                    LockScreenActivity.getSubmitButton(activity).setText("Generate/Submit OTP");
                    LockScreenActivity.invokeShowOtpLockedState(activity);
                }
            }
        }
    }

}
