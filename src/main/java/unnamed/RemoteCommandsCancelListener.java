/*
 * Empty click handler for the remote commands dialog; its button leaves everything unchanged and
 * the dialog simply closes.
 */
package unnamed;

import android.content.DialogInterface;

import org.lanrano.mkavach.ui.at.RemoteCommandsActivity;

public class RemoteCommandsCancelListener implements DialogInterface.OnClickListener {
    final RemoteCommandsActivity activity;
    public RemoteCommandsCancelListener(RemoteCommandsActivity activity){
        this.activity=activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
