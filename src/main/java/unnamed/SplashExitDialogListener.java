/*
 * Dialog button handler for the splash screen. The positive button goes to the home screen, and
 * the negative button dismisses the dialog and starts uninstalling the app. Every button,
 * including any neutral one, then finishes the splash activity.
 */
package unnamed;

import android.content.DialogInterface;

import org.lanrano.mkavach.SplashActivity;

public class SplashExitDialogListener implements DialogInterface.OnClickListener {
    final SplashActivity activity;

    public SplashExitDialogListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                MiscUtils.goHome(activity.getApplicationContext());
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                dialog.dismiss();
                MiscUtils.uninstallApp(activity.getApplicationContext());
                break;
        }

        // It runs after the switch for every button, so the splash screen always closes.
        activity.finish();
    }
}
