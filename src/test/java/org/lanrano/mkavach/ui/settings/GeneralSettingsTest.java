package org.lanrano.mkavach.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.preference.Preference;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.lanrano.mkavach.R;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GeneralSettingsTest {

	@Test
	public void aboutContactAndLicenceOpenWithTheirTexts() {
		GeneralSettings general = Robolectric.setupActivity(GeneralSettings.class);

		MKavachAboutActivity about = open(general, "about", MKavachAboutActivity.class);
		WebView aboutPage = about.findViewById(R.id.wv1);
		assertTrue(shownText(aboutPage).contains("Version v1.0"));
		// The licence link shows the licence in place; any other link opens outside and closes About.
		shadowOf(aboutPage).getWebViewClient().shouldOverrideUrlLoading(aboutPage, "mkavach://license_agreement");
		assertTrue(shownText(aboutPage).contains("Licence Agreement"));
		shadowOf(aboutPage).getWebViewClient().shouldOverrideUrlLoading(aboutPage, "mailto:support@example.org");
		Intent link = shadowOf(about).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, link.getAction());
		assertEquals(Uri.parse("mailto:support@example.org"), link.getData());
		assertTrue(about.isFinishing());

		String contact = shownText(open(general, "reportissues", ContactDeveloper.class).findViewById(R.id.wv1));
		assertTrue(contact.contains("href=\"mailto:") && contact.contains("href=\"sms:"));

		String licence = shownText(open(general, "licenceagreement", LicenseAgreement.class).findViewById(R.id.wv1));
		assertTrue(licence.contains("Licence Agreement"));
		assertFalse(licence.contains("%s"));
	}

	private String shownText(WebView page) {
		return shadowOf(page).getLastLoadData().data;
	}

	private <T extends Activity> T open(GeneralSettings general, String key, Class<T> screen) {
		ListView list = general.getListView();
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			if (key.equals(((Preference) adapter.getItem(i)).getKey()))
				list.performItemClick(adapter.getView(i, null, list), i, adapter.getItemId(i));
		}
		Intent started = shadowOf(general).getNextStartedActivity();
		assertEquals(screen.getName(), started.getComponent().getClassName());
		return Robolectric.buildActivity(screen, started).setup().get();
	}
}
