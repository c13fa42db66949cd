/*
 * Registers a user with the server in the background over a secure channel and reports the outcome
 * to a listener. The constructor replaces the shared AppConfig.keyManager; doInBackground then
 * performs a handshake at the init URL, sends the user info to the registration URL and reads back
 * a result bean. The server's message, or a local failure text, is kept in message and handed to
 * the listener with the boolean result and requestType on the UI thread.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;

import org.lanrano.mdm.client.android.bean.UserInfoBean;
import org.lanrano.mdm.client.android.bean.UserRegResultBean;

public class RegisterUserTask extends AsyncTask<Void, Integer, Boolean> {
    private Context context;
    ResultListener listener;
    UserInfoBean userInfo;
    byte requestType;

    final String tag = getClass().getSimpleName();

    public RegisterUserTask(Context context, UserInfoBean userInfo, ResultListener listener, byte requestType) {
        this.context = context;
        this.listener = listener;
        this.requestType = requestType;
        this.userInfo = userInfo;
        // Each new task builds a fresh SecureChannel into the shared AppConfig.keyManager; if
        // construction throws IOException, the previous channel stays in place.
        try {
            AppConfig.keyManager = new SecureChannel(AppConfig.cryptoConfig);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    UserRegResultBean regResult;

    //doInBackground method
    protected Boolean doInBackground(Void... voids) {
        // Returns true only when the server answers with a positive registration status. Every
        // other path falls through to false, with message set to the matching failure text, or
        // left at its default with no network, null user info or a null result.
        LogUtil.debug(tag, "....................... user registration ASyncBckGrnd....................................");
        if (MiscUtils.isNetworkConnected(context)) {
            if (userInfo != null) {
                try {
                    // The URL on the shared config is switched before each channel call: the
                    // handshake uses the init URL, the send the registration URL.
                    AppConfig.cryptoConfig.setUrl(AppConfig.msafeInitUrl);
                    int initResult = AppConfig.keyManager.handshake();
                    if (initResult == 0) {
                        LogUtil.debug(tag, "Communicator init() success");
                        AppConfig.cryptoConfig.setUrl(AppConfig.registerUserUrl);
                        int result = AppConfig.keyManager.send(userInfo);
                        if (result == 0) {
                            LogUtil.debug(tag, "*****  uRegObject send successful\t\t*****  ");
                            try {
                                // A reply of another type makes the cast throw; that is caught
                                // below and reported as a receive failure.
                                regResult = (UserRegResultBean) AppConfig.keyManager.receive();
                                if (regResult != null) {
                                    if (regResult.isRegstatus()) {
                                        this.message = regResult.getResultMessage();
                                        Log.e("applog", "***********result from server: " + message);
                                        return true;
                                    } else {
                                        this.message = regResult.getResultMessage();
                                        Log.e("applog", "****on User Reg failed*******result from server: " + message);
                                        return false;
                                    }
                                } else {
                                    LogUtil.error(tag, "+++++++++  uRegResultObj is null  +++++++++");
                                }
                            } catch (Exception e) {
                                message = "Receiving response from server failed. Please try again... !!";
                                LogUtil.debug(tag, "receiving Obj Exception occur....");
                                e.printStackTrace();
                            }
                        } else {
                            LogUtil.error(tag, "regObject send failed");
                            message = "User registration request sending failed. Please try again... !!";
                        }
                    } else {
                        message = "Server session init failed. Please try again...";
                        LogUtil.error(tag, "Communicator init() failed. initResult: " + initResult + "  URL:\t " + AppConfig.msafeInitUrl);
                    }

                } catch (Exception e) {
                    // Any exception from the handshake or send lands here with the maintenance
                    // message.
                    e.printStackTrace();
                    LogUtil.error(tag, "sending object have exception....");
                    message = "Shieldly server is down due to maintenance. Please try after some time.";
                }
            }
        } else {
            LogUtil.debug(tag, "no network from RegThread");
        }
        Log.e("applog", "**final resString for user alertdialog : " + message);
        return false;

    }

    @Override
    protected void onPostExecute(Boolean result) {
        notifyResult(result);
    }

    /**
     * Default text, kept when no branch sets another, for example with no network.
     */
    String message = "User registraion failed !! Try again later...";

    protected void notifyResult(Boolean result) {
        super.onPostExecute(result);
        // Appending an empty string turns a null message into the text "null" instead of passing
        // null.
        listener.onResult(requestType, result, message + "", 0);
    }
}
