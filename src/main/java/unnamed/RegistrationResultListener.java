/*
 * Receives results of background tasks for RegistrationActivity, told apart by taskCode: 0 for GCM
 * registration and 1 for user registration. Other codes are ignored.
 */
package unnamed;

import android.util.Log;
import android.widget.Toast;

import org.lanrano.mkavach.R;
import org.lanrano.mkavach.remote.RegistrationActivity;

public class RegistrationResultListener implements ResultListener {
    final RegistrationActivity activity;
    public RegistrationResultListener(RegistrationActivity activity){
        this.activity=activity;
    }

    @Override
    public void onResult(byte taskCode, boolean success, String message, int finalDrawable) {
        switch (taskCode) {
            case 0:

                if (success) {

                    // Device admin is requested only while the shown-once preference is unset or
                    // false; it defaults to false.
                    if (!PrefsHelper.getBoolean(
                            activity.getApplicationContext(),
                            AppConfig.devAdminShownOnceKey, false)) {
                        RegistrationActivity.requestDeviceAdmin(activity);
                    }
                } else {
                    Log.e(activity.logTag, "gcm registration failed: "
                            + message);
                    // A toast failure is swallowed, so a failed GCM result cannot crash the
                    // callback.
                    try {
                        Toast.makeText(
                                activity.getApplicationContext(),
                                "GCM registration failed. Please restart Mkavach !!",
                                Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                    }

                }

                break;
            case 1:

                Log.e(activity.logTag, "result after reg user : " + message);
                boolean isSucess = success;

                // The message dialog appears only if the registration dialog was still showing;
                // otherwise the message is only logged above. The "" prefix turns a null message
                // into the text "null".
                if (activity.registrationDialog != null && activity.registrationDialog.isShowing()) {
                    activity.registrationDialog.cancel();

                    try {
                        DialogUtils
                                .showMessageDialog(
                                        activity,
                                        activity.
                                                getString(R.string.userRegAlertTitle),
                                        "" + message, null, false
                                );

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // The registered flag is set on success even when no dialog was shown.
                if (isSucess) {
                    RegistrationActivity.setUserRegistered(activity, true);
                }

                break;
        }

    }
}
