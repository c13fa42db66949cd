package unnamed;

import org.lanrano.mkavach.R;

/**
 * Result of a decrypt task started for the FILES tab: 0 is success, anything else a failure
 * (1 not decrypted, -1 hash mismatch, -2 no viewer). A tab that is shown is refreshed and told
 * of a failure; a tab that is not shown is left alone.
 */
public class FileOpCallback implements IntegerCallback {
	private final FilesFragment fragment;

	public FileOpCallback(FilesFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onValue(Integer result) {
		if (!fragment.isAdded()) {
			return;
		}
		if (result == null || result != 0) {
			DialogUtils.showToast(fragment.getActivity(), R.string.ss_file_fail);
		}
		fragment.refreshList();
	}
}
