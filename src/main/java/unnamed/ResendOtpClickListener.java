/*
 * Click handler for the resend control. It asks the user to confirm sending an OTP over SMS at
 * their own cost, and passes a positive answer to SendOtpDialogClickListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import org.lanrano.mkavach.config.ConfigActivity;

public class ResendOtpClickListener implements View.OnClickListener {
    final ConfigActivity activity;

    public ResendOtpClickListener(ConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder alertExceptionExit = new AlertDialog.Builder(activity);
        alertExceptionExit.setTitle(
                "M-Kavach").setMessage("Sending OTP will cost as per the SMS charges applicable by " +
                "your service provider.Do you want to send OTP ?");
        // Only a positive button is set. Because the dialog is cancelable, back or an outside tap
        // closes it without sending.
        alertExceptionExit.setCancelable(true).setPositiveButton("Resend OTP",
                new SendOtpDialogClickListener(this));

        alertExceptionExit.create()
                .show();
    }
}
