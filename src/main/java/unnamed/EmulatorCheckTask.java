/*
 * Decides where the splash screen goes next. On an emulator it shows a dialog whose buttons are
 * handled by the activity's dialogClickListener. On a device it opens LicenseActivity and finishes
 * the splash screen with a fade.
 */
package unnamed;

import android.content.Intent;
import android.util.Log;

import org.lanrano.mkavach.LicenseActivity;
import org.lanrano.mkavach.R;
import org.lanrano.mkavach.SplashActivity;

public class EmulatorCheckTask implements Runnable {
    final SplashActivity activity;

    public EmulatorCheckTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // isEmulator is called twice, once for this log line and once for the decision below.
        Log.e("cdac", "isEmulator................ : " + MiscUtils.isEmulator());
        if (MiscUtils.isEmulator()) {

            DialogUtils.showDialogWithListener(
                    activity, " M-Kavach ", "Running M-Kavach on " + "emulator is restricted" + "" + ".Please " +
                            "do " + "uninstall this app.",
                    null, activity.dialogClickListener, false, "Cancel", "Uninstall");
        } else {

            Intent intent = new Intent(activity,
                    LicenseActivity.class);
            activity.startActivity(intent);

            // Finishing the splash screen removes it from the back stack. The transition set next
            // applies the fade animations to this switch between screens.
            activity.finish();
            activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }

    }
}
