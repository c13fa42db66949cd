/*
 * Runs on the restore dialog's buttons and, for the positive one, starts a DecryptFileTask for
 * each stored hash entry whose file exists in the app's storage folder, with a progress dialog
 * shown during the loop.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import java.io.File;
import java.util.Objects;

import org.lanrano.mkavach.R;
import org.lanrano.mkavach.entities.ss.HashDBTable;

class RestoreConfirmListener implements DialogInterface.OnClickListener {
	private final RestoreSettingsFragment fragment;

	RestoreConfirmListener(RestoreSettingsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The negative button and any other which value do nothing.
		if (which != DialogInterface.BUTTON_POSITIVE) {
			return;
		}
		SecretRepository repo = new SecretRepository();
		DbEntity[] hashes = repo.listHashes(fragment.getActivity());
		ProgressDialog progress = new ProgressDialog(fragment.getActivity());
		// Indeterminate progress dialog, dismissed at the end of this method after the loop has
		// launched or skipped each file.
		progress = ProgressDialog.show(fragment.getActivity(), "Restoring Files", "Please Wait", true);
		// Only files that exist under the storage folder are restored; stored names with no file
		// on disk are skipped.
		AppConfig.pendingFileName = FileUtils.getStoragePath(fragment.getActivity());
		// A null or empty hash list goes straight to dismissing the progress dialog.
		if (hashes != null && hashes.length != 0) {
			for (int i = 0; i < hashes.length; ++i) {
				HashDBTable SBSSDBF = (HashDBTable) hashes[i];
				String fileName = SBSSDBF.getFileName();
				File fileToRecover = new File(AppConfig.pendingFileName + File.separator + fileName);
				if (fileToRecover.exists()) {
					// An invalid-path message is shown once while no path has been confirmed.
					if (!AppConfig.emptyStatus.isEmpty()) {
						// emptyStatus becomes non-empty only after the file chooser returns a path
						// with restoreOp set (see onActivityResult).
						NotificationHelper notificationHelper = new NotificationHelper(fragment.getActivity());
						// Each file gets its own task, notification helper and callback; the
						// callback wraps a new FilesFragment.
						new DecryptFileTask(fragment.getActivity(), true, notificationHelper, new FileOpCallback((Objects.requireNonNull(new FilesFragment())))).execute(new File[]{fileToRecover});
					} else {
						DialogUtils.showMessageDialog(fragment.getActivity(), fragment.getString(R.string.ss_AlertTitle), fragment.getString(R.string.ss_invalidPath), null, false);
						// break ends the whole loop, so no later file is decrypted after the
						// message.
						break;
					}
				}
			}
		}
		progress.dismiss();
	}
}
