/*
 * On any button of its dialog, sends the remote-command SMS to the stored number through the
 * activity. If SEND_SMS is not granted it only requests it, so nothing is sent and the user must
 * choose again.
 */
package unnamed;

import android.Manifest;
import android.content.DialogInterface;

import org.lanrano.mkavach.ui.at.RemoteCommandsActivity;

public class SendSmsCommandListener implements DialogInterface.OnClickListener {
    final RemoteCommandsActivity activity;
    private final String number;
    public SendSmsCommandListener(RemoteCommandsActivity activity,String number){
        this.activity=activity;
        this.number=number;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (!PermissionUtils.isPermissionGranted(activity, Manifest.permission.SEND_SMS)) {
            PermissionUtils.requestIfNotGranted(activity, Manifest.permission.SEND_SMS);
        } else {
            RemoteCommandsActivity.sendSmsFromActivity(activity, number);
        }
    }
}
