package org.lanrano.mkavach.ui.settings;

import static org.junit.Assert.assertArrayEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.preference.Preference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import unnamed.CsfManager;
import unnamed.DeviceSetupManager;

@RunWith(RobolectricTestRunner.class)
public class ApplicationSettingFragmentTest {

	@Test
	public void theChosenFiltersAreStoredForTheFilterReceiversAndCancelKeepsThem() {
		ApplicationSettingFragment screen = Robolectric.setupActivity(ApplicationSettingFragment.class);
		new DeviceSetupManager().createFilterTables(screen);
		// The entry is hidden on KitKat and later, so it is clicked as the list would.
		Preference filters = new Preference(screen);
		filters.setKey("pref_csf");

		screen.onPreferenceTreeClick(screen.getPreferenceScreen(), filters);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertArrayEquals(new boolean[] { false, true }, new CsfManager().getFilterSettings(screen));

		screen.onPreferenceTreeClick(screen.getPreferenceScreen(), filters);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		shadowOf(dialog).clickOnItem(0);
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		assertArrayEquals(new boolean[] { false, true }, new CsfManager().getFilterSettings(screen));
	}
}
