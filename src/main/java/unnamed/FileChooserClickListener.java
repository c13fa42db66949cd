/*
 * Starts the FileChooser activity through the restore fragment with request code 1, so the result
 * returns to that fragment's onActivityResult, which checks for code 1; a help toast shows at the
 * same time.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import org.lanrano.mkavach.R;
import org.lanrano.mkavach.utils.ss.files.FileChooser;

class FileChooserClickListener implements View.OnClickListener {
	private final RestoreSettingsFragment fragment;

	FileChooserClickListener(RestoreSettingsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent myIntent = new Intent(fragment.getActivity(), FileChooser.class);
		fragment.startActivityForResult(myIntent, 1);
		DialogUtils.showToast(fragment.getActivity(), R.string.ss_helpmsg);
	}
}
