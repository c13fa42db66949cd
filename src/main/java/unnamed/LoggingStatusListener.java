/*
 * Status listener that only writes the success flag and message to the error log.
 */
package unnamed;

import android.util.Log;

class LoggingStatusListener implements StatusListener {
    final TrustedNumbersManager owner;

    LoggingStatusListener(TrustedNumbersManager trustedNumbersManager) {
		owner = trustedNumbersManager;
	}

	@Override
	public void onStatus(boolean isSuccess, String message, int requestId) {
		Log.e("ATUtils", "sendPic status: " + isSuccess + "   serverResponse: " + message);
	}

}
