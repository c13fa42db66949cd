package org.lanrano.mkavach.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.lanrano.mkavach.R;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WidgetHelpActivityTest {

	@Test
	public void helpFromTheSettingsMenuShowsTheSosPage() {
		WidgetSettings settings = Robolectric.setupActivity(WidgetSettings.class);
		shadowOf(settings).clickMenuItem(R.id.help);
		Intent help = shadowOf(settings).getNextStartedActivity();
		WidgetHelpActivity activity = Robolectric.buildActivity(WidgetHelpActivity.class, help).setup().get();
		WebView page = activity.findViewById(R.id.wv1);
		assertEquals("file:///android_asset/soshelp.html", shadowOf(page).getLastLoadedUrl());
	}
}
