/*
 * Countdown that sets SIMStateChangeListener's alert-sent flag on every tick and clears it when
 * the time runs out.
 */
package unnamed;

import android.os.CountDownTimer;

import org.lanrano.mkavach.receivers.SIMStateChangeListener;

public class SimStateTimer extends CountDownTimer {

	final SIMStateChangeListener stateListener;

	public SimStateTimer(SIMStateChangeListener listener, long startTime,
			long interval) {
		super(startTime, interval);
		this.stateListener = listener;
	}

	@Override
	public void onFinish() {

		SIMStateChangeListener.setAlertSent(false);

	}

	@Override
	public void onTick(long millisUntilFinished) {

		SIMStateChangeListener.setAlertSent(true);
		// Example: 125000 ms left gives 125 s, that is 2 minutes and 5 seconds, logged as 02:05.
		int seconds = (int) (millisUntilFinished / 1000);
		int minutes = seconds / 60;
		seconds = seconds % 60;
		AppLog.logError("timer : " + String.format("%02d", minutes) + ":"
				+ String.format("%02d", seconds));
	}

}
