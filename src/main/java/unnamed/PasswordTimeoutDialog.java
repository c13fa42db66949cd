package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import org.lanrano.mkavach.ui.at.AuthenticationLActivity;

/**
 * Single-choice dialog for the password timeout on the PIN screen; the labels and stored values
 * come from parallel arrays in AppConfig.
 */
public class PasswordTimeoutDialog extends DialogFragment {

    final AuthenticationLActivity activity;

    public PasswordTimeoutDialog() {
        this.activity = null;
    }

    public PasswordTimeoutDialog(AuthenticationLActivity activity) {
        this.activity = activity;
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Password Timeout");
        builder.setSingleChoiceItems(AppConfig.timerLabels, -1, new PasswordTimeoutOptionListener(this));
        return builder.create();
    }
}
