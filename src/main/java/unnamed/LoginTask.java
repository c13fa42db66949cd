/*
 * Logs a device in on a background thread, using the IMEI, user name and password given to the
 * constructor, which are packed into a LoginBean. If the network is up, attemptLogin replaces the
 * shared AppConfig.keyManager channel and performs a handshake. It then sends the bean and reads
 * back a LoginResultBean. Each failure path sets statusMessage to a string resource or to the
 * server's text. On the UI thread, notifyResult stores the result in AppConfig.isLocked and passes
 * it to the listener.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;

import org.lanrano.mdm.client.android.bean.LoginBean;
import org.lanrano.mdm.client.android.bean.LoginResultBean;
import org.lanrano.mkavach.R;

public class LoginTask extends AsyncTask<Void, Void, Boolean> {
	final String tag = getClass().getSimpleName();
	private LoginResultBean loginResult = new LoginResultBean();
	String statusMessage = "";
	/**
	 * Filled once in the constructor and sent unchanged by attemptLogin.
	 */
	LoginBean loginBean = new LoginBean();
	Context context;
	StatusListener listener;
	String imei;
	String userName;
	String password;

	public LoginTask(Context context, String imei, String userName,
			String password, StatusListener listener) {
		super();
		this.context = context;
		this.imei = imei;
		this.userName = userName;
		this.password = password;
		this.listener = listener;
		// A failure here is only printed; attemptLogin creates a new channel anyway before any
		// exchange.
		try {
			AppConfig.keyManager = new SecureChannel(AppConfig.cryptoConfig);
		} catch (Exception e) {
			e.printStackTrace();
		}

		loginBean.setImei(imei);
		loginBean.setPassword(password);
		loginBean.setUserName(userName);

	}

	@Override
	protected Boolean doInBackground(Void... params) {
		return attemptLogin(params);
	}

	protected Boolean attemptLogin(Void... params) {

		// Without a connection no server call is made, and false is returned with the no-network
		// message.
		if (MiscUtils.isNetworkConnected(context)) {
			try {
				/*
				 * Initialize secure channel
				 */
				AppConfig.keyManager = new SecureChannel(AppConfig.cryptoConfig);
				// The shared cryptoConfig URL is switched before each exchange: the init URL for
				// the handshake, then the sign-in URL for sending the credentials.
				AppConfig.cryptoConfig.setUrl(AppConfig.msafeInitUrl);
				int res = -1;
				res = AppConfig.keyManager.handshake();
				Log.d(tag, "Init status: " + res);
				// Only a handshake result of 0 goes on to send the credentials; any other value
				// ends with the connection-failed message.
				if (res == 0) {
					AppConfig.cryptoConfig.setUrl(AppConfig.signinUrl);
					if (AppConfig.keyManager.send(loginBean) == 0) {

						loginResult = (LoginResultBean) AppConfig.keyManager
								.receive();

						if (loginResult != null) {
							Log.d(tag,"result Server Stat: " + loginResult.getStatusMessage());
							// On success the server's message is kept, yet notifyResult passes the
							// listener a fixed text instead.
							if (loginResult.isLoginStatus()) {
								statusMessage = loginResult.getStatusMessage();
								return true;
							}
                            else if (loginResult.getStatusMessage() != null && loginResult.getStatusMessage()
                                    .equalsIgnoreCase(
                                            context.getString(R.string.errMsg_noDeviceFound))) {
                                // For the two known errors the local string replaces the server
                                // text, so the listener sees the app's wording whatever letter
                                // case the server used.
                                statusMessage = context.getString(R.string.errMsg_noDeviceFound);
                            } else if (loginResult.getStatusMessage() != null && loginResult
                                    .getStatusMessage()
                                    .equalsIgnoreCase(context.getString(R.string.errMsg_userNotFound))) {
                                statusMessage = context.getString(R.string.errMsg_userNotFound);
                            } else if (loginResult.getStatusMessage() != null && loginResult
                                    .getStatusMessage()
                                    .equalsIgnoreCase(context.getString(R.string.errMsg_confirmMail))) {
                                // The confirm-mail case and the fallback both keep the server
                                // text; a null server message leaves statusMessage null.
                                statusMessage = loginResult.getStatusMessage();
                            } else
                                statusMessage = loginResult.getStatusMessage();
						} else {
							Log.w(tag,
									"Login result bean null : Msg --> "
											+ ErrorHolder.message);
							statusMessage = context.getString(R.string.errMsg_serviceUnavailable);
						}
					} else {
						Log.e(tag, "Login Send status fail: Msg --> "
										+ ErrorHolder.message);
						statusMessage = context.getString(R.string.errMsg_serviceUnavailable);
					}
				} else {
					Log.e(tag,"Reason for Init Failure:\t"+ ErrorHolder.message);
					statusMessage = context.getString(R.string.errMsg_serverConnFailed);
				}
			} catch (IOException e) {
				// Transport and session failures both end as service unavailable; other exception
				// types are not caught here.
				e.printStackTrace();
				statusMessage = context
						.getString(R.string.errMsg_serviceUnavailable);
			} catch (SessionException e) {
				e.printStackTrace();
				Log.d(tag, "No SESSISION");
				statusMessage = context
						.getString(R.string.errMsg_serviceUnavailable);
			}
		} else {
			statusMessage = context.getString(R.string.errMsg_noNetwork);
		}
		Log.e("LoginTask", "server response: " + statusMessage);
		return false;
	}

	@Override
	protected void onPostExecute(Boolean result) {
		notifyResult(result);
	}

	protected void notifyResult(Boolean result) {

        super.onPostExecute(result);
        Log.e(tag, ".............."+result);


		// AppConfig.isLocked takes the login result on both paths before the listener runs, and
		// the type argument is always 0.
		if (result) {

			AppConfig.isLocked = result;

			listener.onStatus(result, "Login Successful", 0);
		} else {
			AppConfig.isLocked = result;

			listener.onStatus(result, statusMessage, 0);

		}

	}

}
