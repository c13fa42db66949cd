package unnamed;

import android.view.View;

import org.lanrano.mkavach.ui.settings.ResetPinActivity;

/**
 * Clears the max-password-attempts flag and closes the reset screen.
 */
public class PasswordAttemptsCancelListener
        implements View.OnClickListener
{
    final ResetPinActivity activity;

    public PasswordAttemptsCancelListener(ResetPinActivity resetPinActivity)
    {
        this.activity = resetPinActivity;
    }

    public void onClick(View view)
    {
        PrefsHelper.putBoolean(activity, "MAX_PASSWORD_ATTEMPTS", false);
        activity.finish();
    }
}
