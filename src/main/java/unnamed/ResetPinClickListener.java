/*
 * Handles both buttons of the reset-PIN dialog by view id. Save validates the PIN fields, opens
 * the database keyed by a transform of the current PIN, and changes its password to the
 * transformed new PIN. On success it clears the position records and reopens the database one
 * version higher under the new key. It then inserts a fresh validation code and updates the global
 * key and template id. Cancel only dismisses the dialog.
 */
package unnamed;

import android.view.View;

import org.lanrano.mkavach.R;

class ResetPinClickListener implements View.OnClickListener {

	final SettingsPreferenceFragment	settingsFragment;

	ResetPinClickListener(SettingsPreferenceFragment settingsFragment) {

		this.settingsFragment = settingsFragment;
	}

	@Override
	public void onClick(View v) {

		switch (v.getId())
		{
			case R.id.reset_save:

				// Both checks must pass before the database is touched. Otherwise the dialog stays
				// open for correction.
				if (settingsFragment.isResetPinValid()
						&& InputValidator.validatePassword(
								settingsFragment.currentPinField, settingsFragment.getActivity()))
				{
					PositionHolder positionHolder = new PositionHolder();
					System.out.println("TABLE");

					DatabaseManager oldDbManager = new DatabaseManager(settingsFragment.getActivity(),
							positionHolder, AppConfig.databaseVersion,
							PasswordCacheManager.transformValue(settingsFragment.currentPinField
									.getText().toString()));
					oldDbManager.open();
					if (oldDbManager.changePassword(PasswordCacheManager.transformValue(settingsFragment.newPinField
							.getText().toString().trim())))
					{
						System.out.println("CHANGED PSWD SUCCESS");
						oldDbManager.deleteAll(PositionHolder.class);
						oldDbManager.close();

						System.out.println("NEW PIN SET");
						// The current version is read and incremented, so version 3 becomes 4, for
						// example. The key here must be derived from the same trimmed new PIN that
						// was just set as the password.
						DatabaseManager newDbManager = new DatabaseManager(
								settingsFragment.getActivity().getApplicationContext(),
								positionHolder, DatabaseManager.getVersion(settingsFragment.getActivity()) + 1,
								PasswordCacheManager.transformValue(settingsFragment.newPinField
										.getText().toString().trim()));

						newDbManager.create();
						positionHolder.setPosition(DeviceInfoCollector
								.getValidationCode(settingsFragment.getActivity()));
						long row = newDbManager.insert(positionHolder);

						newDbManager.close();
						// The global PIN is only updated when the insert returns a positive row
						// id. The new PIN is trimmed here as it was when the key was
						// derived.
						if (row > 0)
						{
							AppConfig.emptyStringValue = PasswordCacheManager.transformValue(settingsFragment.newPinField
									.getText().toString().trim());
							new DatabaseOps(settingsFragment.getActivity()).updateTemplateId(AppConfig.emptyStringValue);
						}
						// This is reached after any successful password change, whether or not the
						// insert succeeded.
						settingsFragment.resetPinDialog.dismiss();
					}
					else
					{
						oldDbManager.close();
					}
				}

				break;

			case R.id.reset_cancel:
				settingsFragment.resetPinDialog.dismiss();
				break;
		}
	}
}
