/*
 * Revalidates both of the fragment's custom fields after any edit.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

class BackupTextWatcher implements TextWatcher {
	final BackupFragment fragment;
	BackupTextWatcher(BackupFragment backupFragment) {
		fragment = backupFragment;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Both fields must already be set by BackupTaskCallback before text changes arrive.
		InputValidator.validateAlphanumericKey(fragment.firstEditText, true);
		InputValidator.validateStrongPassword(fragment.secondEditText, true);
	}
}
