/*
 * Receives the result of a remote login for the remote authentication screen. On success, it
 * stores the registration and first-login flags, starts the main activity when the user came from
 * the registration or license screen, updates the notification and finishes. On failure, it hides
 * the progress and, depending on the message, opens registration or offers to register the device.
 * In every failure case the status line then shows the message.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import org.lanrano.mkavach.MKavachActivity;
import org.lanrano.mkavach.R;
import org.lanrano.mkavach.remote.RegistrationActivity;
import org.lanrano.mkavach.ui.at.AuthenticationRActivity;

public class RemoteLoginResultHandler implements StatusListener {
    final AuthenticationRActivity activity;

    public RemoteLoginResultHandler(AuthenticationRActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onStatus(final boolean result, String failureMsg, int cause) {

        LogUtil.debug(activity.tag,
                "login resultComplete:----------> \nB: " + result + "\nStr: "
                        + failureMsg + "\nint: " + cause + "\n_comingFrom value: "
                        + activity.comingFrom);

        if (result) {
            PrefsHelper.putBoolean(activity.getApplicationContext(),
                    AppConfig.remoteRegStatusKey, true);
            PrefsHelper.putBoolean(activity.getApplicationContext(),
                    AppConfig.firstLoginKey, true);

            // Only these two origins, compared ignoring case, start the main activity with its
            // extras. Any other origin, or a null one, just finishes.
            if (activity.comingFrom != null
                    && (activity.comingFrom
                    .equalsIgnoreCase("REGISTRATION_ACTVT") || activity.comingFrom
                    .equalsIgnoreCase("LICENSE_ACTVT"))) {

                // The new intent replaces activity.intent, so later reads of that field see this
                // one.
                activity.intent = new Intent(activity, MKavachActivity.class);
                activity.intent
                        .putExtra(AppConfig.comingFromKey,
                                "AuthenticationRActivity");
                activity.intent.putExtra(AppConfig.ifcKey, "devInfoSend");
                activity.startActivity(activity.intent);
            }

            AuthenticationRActivity.getNotifier(activity).showFullNotification("User Login", "", R.drawable.notifi_success, "Logged in successfully");
            AuthenticationRActivity.getNotifier(activity).cancel();

            activity.finish();
            LogUtil.debug(activity.tag, "login in bckgrnd done........");
        } else {
            activity.hideProgress();
            // Failure messages are compared exactly with the string resources, and a null message
            // skips both branches.
            if (
                    failureMsg != null &&
                            failureMsg.equals(activity.getString(R.string.errMsg_userNotFound))) {
                activity.startActivity(new Intent(activity.getApplicationContext(), RegistrationActivity.class));
                activity.finish();
            } else if (failureMsg != null && failureMsg.equals(activity.getString(R.string.errMsg_noDeviceFound))) {

                // The choice dialog's answer goes to RegisterDialogListener, which holds this
                // handler.
                DialogUtils.showChoiceDialog(activity, "Device Registration", "Device not registered.Do you want to register device ?", null, new RegisterDialogListener(this), false, "Register", "Cancel");

            }
            // This also runs after finish() in the user-not-found case, so the status text is set
            // regardless of the branch taken.
            AuthenticationRActivity.getStatusView(activity).setText(failureMsg);
            AuthenticationRActivity.getStatusView(activity).setVisibility(View.VISIBLE);
            LogUtil.debug(activity.tag, "login in bckgrnd .....not done properly...\n" + failureMsg);
        }
    }
}
