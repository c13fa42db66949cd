/*
 * Re-validates the number typed in the Add-trusted-number dialog as it changes.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import org.lanrano.mkavach.ui.at.TrustedNumbersActivity;

public class NumberTextWatcher3 implements TextWatcher {
	final TrustedNumbersActivity activity;

	public NumberTextWatcher3(TrustedNumbersActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		TrustedNumbersActivity.checkNumberInput(activity);
	}
}
