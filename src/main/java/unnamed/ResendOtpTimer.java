package unnamed;

import android.os.CountDownTimer;

import org.lanrano.mkavach.config.VerifyRecoveryNumberActivity;

/**
 * Keeps the resend button of the verify screen disabled until the countdown ends.
 */
public class ResendOtpTimer extends CountDownTimer {

	final VerifyRecoveryNumberActivity activity;

	public ResendOtpTimer(VerifyRecoveryNumberActivity activity, long startTime, long interval) {
		super(startTime, interval);
		this.activity = activity;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		AppLog.logInfo("resend otp in : " + millisUntilFinished / 1000);
	}

	@Override
	public void onFinish() {
		VerifyRecoveryNumberActivity.getResendOtpButton(activity).setEnabled(true);
	}
}
