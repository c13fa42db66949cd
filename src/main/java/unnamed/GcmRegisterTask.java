/*
 * Runs a registration step off the UI thread. onPreExecute shows a progress dialog, doInBackground
 * asks RemoteGcmManager to store the registration id and tries once more if that throws, and
 * onPostExecute closes the dialog and reports the outcome. The ResultListener receives success or
 * failure together with the requestType given to the constructor, so one listener can tell several
 * requests apart.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import org.lanrano.mkavach.R;

/**
 * This class is used to register the Android device to GCM server.
 *
 */
public class GcmRegisterTask extends AsyncTask<Void, String, String> {

    String tag = "RegisterGCMTask";
    String regId = "";
    String senderId = "";
    ProgressDialog progressDialog = null;
    byte requestType;
    private Context context;
    ResultListener callback;

    public GcmRegisterTask(Context context, String senderId, ResultListener callback, byte requestType) {

        this.context = context;
        this.senderId = senderId;
        this.callback = callback;
        this.requestType = requestType;
    }

    @Override
    protected void onPreExecute() {

        super.onPreExecute();
        // A null context skips the dialog; the dismiss calls later check for null.
        if (context != null)
            progressDialog = ProgressDialog.show(context, "Registration", "Checking Google play services...");

    }

    @Override
    protected String doInBackground(Void... args) {
        // Stays "" on success. On failure it carries the first exception's message behind the
        // EXCEPTION_OCCUR marker, even if the retry succeeds.
        String msg = "";
        LogUtil.debug(tag, "doInBckgrn() .....registering to GCM.....");
        try {
            new RemoteGcmManager().storeRegistrationId(context, regId);

        } catch (Exception e) {

            msg = "EXCEPTION_OCCUR: " + e.getMessage();

            try {
                new RemoteGcmManager().storeRegistrationId(context, regId);
            } catch (Exception retryException) {
                LogUtil.error(tag, "storing registration id failed again: " + retryException.getMessage());
            }
            LogUtil.error(tag, "\nexcepton in Registration  with GCM:\t " + msg);

        }
        return msg;
    }

    @Override
    protected void onPostExecute(String msg) {

        LogUtil.debug(tag, "onPostExct(). registered with GCM done.-----> msg:\t" + msg);
        try {
            // doInBackground only returns "" or a string starting with EXCEPTION_OCCUR, so the
            // second test catches every failure. Both tests use the non-short-circuit |, so both
            // are always evaluated.
            if ((msg.contains("SERVICE_NOT_AVAILABLE")) | (msg.contains("EXCEPTION_OCCUR"))) {

                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();

                LogUtil.error(tag, "\n%%%%%%%%%%%%\t\tunable to connect with GCM server \t\t%%%%%%%%%%%");
                DialogUtils.showMessageDialog(context, context.getString(R.string.userRegAlertTitle),
                        context.getString(R.string.errMsg_serverConnFailed), null, false);

                if (callback != null)
                    this.callback.onResult(requestType, false, msg, 0);

            } else {

                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();

                if (callback != null)
                    this.callback.onResult(requestType, true, msg, 0);
            }
        } catch (Exception e) {
            // Any exception during reporting, such as a dialog call made with a null context,
            // still ends in a failure report to the callback.
            e.printStackTrace();
            if (callback != null)
                this.callback.onResult(requestType, false, msg, 0);
        }
        LogUtil.error(tag, "AsyncTask completed.");
    }

}
