package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.lanrano.mkavach.config.VerifyRecoveryNumberActivity;

/**
 * Skip link of the verify screen: leaves without verifying, as Back does.
 */
public class SkipClickListener implements View.OnClickListener {

	final VerifyRecoveryNumberActivity activity;

	public SkipClickListener(VerifyRecoveryNumberActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.setResult(Activity.RESULT_CANCELED, new Intent().putExtra("IS_SKIP", true));
		activity.finish();
	}
}
