/*
 * Handles the yes/no dialog shown during remote login on the owner's activity. A positive answer
 * starts device registration with the device ID and the username and password currently typed into
 * the login fields. A negative answer only cancels the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import org.lanrano.mkavach.ui.at.AuthenticationRActivity;

class RegisterDialogListener implements DialogInterface.OnClickListener {
   final RemoteLoginResultHandler owner;
    RegisterDialogListener(RemoteLoginResultHandler owner){
        this.owner=owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                //Yes button clicked
                AuthenticationRActivity.getErrorMessageView(owner.activity).setText("Registering device.Please wait....");
                owner.activity.showProgress();
                // The status text and progress indicator are set before the task starts so the
                // user sees feedback while it runs. The task reports its outcome through the
                // activity's loginCallback.
                new DeviceRegistrationTask(owner.activity, MiscUtils.getDeviceId(owner.activity),
                        AuthenticationRActivity.getUsernameField(owner.activity).getText().toString(),
                        AuthenticationRActivity.getRemotePasswordField(owner.activity).getText().toString(),
                        owner.activity.loginCallback).execute();
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                //No button clicked
                dialog.cancel();
                break;
        }
    }
}
