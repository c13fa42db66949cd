/*
 * Handles the restore-all tap: with no stored hash entries it shows a toast and stops; otherwise,
 * or if listing throws (logged), it moves on to the fragment's permission check. Returning true
 * marks the click handled.
 */
package unnamed;

import android.preference.Preference;

class RestoreClickListener implements Preference.OnPreferenceClickListener {
	private final RestoreSettingsFragment fragment;

	RestoreClickListener(RestoreSettingsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		try {
			SecretRepository repository = new SecretRepository();
			DbEntity[] hashList = repository.listHashes(fragment.getActivity());
			if (hashList == null || hashList.length == 0) {
				ToastUtils.showCenterLongToast(fragment.getActivity(), "No Secure file exist to restore");
				return true;
			}
		} catch (Exception e) {
			AppLog.logException(e);
		}
		fragment.checkStoragePermissions();
		return true;
	}
}
