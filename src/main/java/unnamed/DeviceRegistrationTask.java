/*
 * Registers the device with a server in the background. doInBackground checks the network and
 * opens a SecureChannel with a handshake against the init URL. sendDeviceRegistration then sends
 * the login and device parameters to the register URL and reads back a LoginResultBean.
 * statusMessage carries the user-facing text from whichever step ended the attempt. onPostExecute
 * hands the result and that text to the StatusListener on the main thread. The channel and crypto
 * config live in static AppConfig fields, so each run replaces AppConfig.keyManager for all code
 * that reads it.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;

import org.lanrano.mdm.client.android.bean.DeviceParamsBean;
import org.lanrano.mdm.client.android.bean.LoginBean;
import org.lanrano.mdm.client.android.bean.LoginResultBean;
import org.lanrano.mdm.client.android.bean.LoginWrapperBean;
import org.lanrano.mkavach.R;

public class DeviceRegistrationTask extends
AsyncTask<Void, Void, Boolean> {

    final String logTag = getClass().getSimpleName();

    /**
     * Starts empty and is overwritten on every failure path. On success, onPostExecute ignores it
     * and sends a fixed text.
     */
    String statusMessage = "";
    Context context;

    String imei, username, password;

    /**
     * Filled in the constructor with the IMEI, password and username; this bean is what gets sent.
     */
    LoginBean loginBean = new LoginBean();
    StatusListener callback;

    private String gcmRegId = "";

    public DeviceRegistrationTask(Context context, String imei, String username, String password,
            StatusListener callback) {
        this.context = context;
        this.imei = imei;
        this.username = username;
        this.password = password;
        this.callback = callback;
        loginBean.setImei(imei);
        loginBean.setPassword(password);
        loginBean.setUserName(username);
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        if (MiscUtils.isNetworkConnected(context)) {
            try {
                // A fresh channel is made for each attempt. The shared config's URL is set to the
                // init endpoint before the handshake, and any handshake result other than 0 ends
                // the attempt.
                AppConfig.keyManager = new SecureChannel(AppConfig.cryptoConfig);
                AppConfig.cryptoConfig.setUrl(AppConfig.msafeInitUrl);

                int cryptoInitStatus = AppConfig.keyManager.handshake();
                Log.d(logTag, "Init status: " + cryptoInitStatus);
                if (cryptoInitStatus == 0) {
                    return sendDeviceRegistration(context);
                } else {
                    Log.e(logTag, "Reason for Init Failure:\t"
                            + ErrorHolder.errorMessage);
                    statusMessage = context.getString(R.string.errMsg_serverConnFailed);
                }
            } catch (IOException e) {
                e.printStackTrace();
                statusMessage = context.getString(R.string.errMsg_serviceUnavailable);
            } catch (Exception e) {
                e.printStackTrace();
                Log.d(logTag, "No SESSISION");
                statusMessage = context.getString(R.string.errMsg_serviceUnavailable);
            }

        } else {
            statusMessage = context.getString(R.string.errMsg_noNetwork);
        }

        return false;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        Log.e(logTag, ".............." + result);
        // AppConfig.isLocked takes the result in both branches, so a failed attempt sets it to
        // false. 3000 is passed through as the third callback argument.
        if (result) {
            AppConfig.isLocked = result;
            callback.onStatus(result, "Registered Successfully", 3000);
        } else {

            AppConfig.isLocked = result;
            callback.onStatus(result, statusMessage, 3000);
        }
    }

    /**
     * Switches the shared config to the register URL, sends the login and device parameters
     * together, and on a send result of 0 reads the reply. Server texts for "no device found" and
     * "user not found" are replaced by the local resource text, matched ignoring case. Any other
     * failure keeps the server's text, which may be null. A reply of another type raises
     * ClassCastException, caught with the rest as service unavailable.
     */
    boolean sendDeviceRegistration(Context context) {

        boolean result = false;
        DeviceParamsBean deviceParamBean = DeviceInfoCollector.collectDeviceParams(context);
        // The push registration id is the one stored at GCM registration, as the collector reads it.
        gcmRegId = new RemoteGcmManager().getRegistrationId(context);
        deviceParamBean.setGcmRegId(gcmRegId);

        LoginWrapperBean loginWrapperBean = new LoginWrapperBean(loginBean, deviceParamBean);
        try {
            AppConfig.cryptoConfig.setUrl(AppConfig.registerUrl);
            // Send sendObj
            int rtn = AppConfig.keyManager.send(loginWrapperBean);
            if (rtn == 0) {
                LoginResultBean obj = (LoginResultBean) AppConfig.keyManager.receive();
                if (obj != null) {
                    if (obj.isLoginStatus()) {
                        result = true;
                        statusMessage = obj.getStatusMessage();
                        result = true;
                    } else {
                        if (obj.getStatusMessage() != null
                                && obj.getStatusMessage().equalsIgnoreCase(
                                        context.getString(R.string.errMsg_noDeviceFound))) {
                            statusMessage = context.getString(R.string.errMsg_noDeviceFound);
                            result = false;
                        } else if (obj.getStatusMessage() != null
                                && obj.getStatusMessage().equalsIgnoreCase(
                                        context.getString(R.string.errMsg_userNotFound))) {
                            statusMessage = context.getString(R.string.errMsg_userNotFound);
                            result = false;
                        } else if (obj.getStatusMessage() != null
                                && obj.getStatusMessage().equalsIgnoreCase(
                                        context.getString(R.string.errMsg_confirmMail))) {
                            statusMessage = obj.getStatusMessage();
                            result = false;
                        } else {
                            statusMessage = obj.getStatusMessage();
                            result = false;
                        }
                    }
                } else {
                    result = false;
                    Log.w(logTag, " receivedObj = null......");
                    statusMessage = context.getString(R.string.errMsg_serviceUnavailable);
                }
            } else {
                result = false;
                Log.d(logTag, "device reg send obj failed");
                statusMessage = context.getString(R.string.errMsg_serviceUnavailable);
            }
        } catch (Exception e) {
            e.printStackTrace();
            statusMessage = context.getString(R.string.errMsg_serviceUnavailable);
        }

        Log.e(logTag, "serverResponse@devRegistration :\t" + statusMessage);

        return result;
    }

}
