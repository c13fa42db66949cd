/*
 * After every edit, re-runs validation on the fragment's fields: an alphanumeric key check on
 * editFirst and a strong password check on editSecond. The other two callbacks do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

class FieldTextWatcher implements TextWatcher {
	final RestoreFragment restoreFragment;

	FieldTextWatcher(RestoreFragment restoreFragment) {
		this.restoreFragment = restoreFragment;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		InputValidator.validateAlphanumericKey(restoreFragment.editFirst, true);
		InputValidator.validateStrongPassword(restoreFragment.editSecond, true);
	}
}
