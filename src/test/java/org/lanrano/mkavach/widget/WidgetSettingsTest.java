package org.lanrano.mkavach.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.lanrano.mkavach.R;
import org.lanrano.mkavach.entities.ss.SOSBean;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import unnamed.DeviceSetupManager;
import unnamed.FakeProvider;

@RunWith(RobolectricTestRunner.class)
public class WidgetSettingsTest {

	@Test
	public void aPickedContactAndMessageAreSavedButAnEmptyFirstContactIsRefused() {
		FakeProvider.install();
		FakeProvider.put(Phone.CONTENT_URI + "/12", new Object[] { "_id" }, new Object[] { 12 });
		FakeProvider.put(Phone.CONTENT_URI.toString(), new Object[] { "_id", "contact_id", "data1", "display_name" },
				new Object[] { 7, 12, "9000000000", "Ravi" }, new Object[] { 12, 7, "9876543210", "Asha" });
		WidgetSettings settings = Robolectric.setupActivity(WidgetSettings.class);
		assertEquals("Please enter the details", ShadowToast.getTextOfLatestToast());
		EditText message = settings.findViewById(R.id.sos_message);
		assertEquals("I am in an emergency ", message.getText().toString());

		settings.findViewById(R.id.sos_save).performClick();
		assertEquals("First number must not be empty", ShadowToast.getTextOfLatestToast());
		assertFalse(settings.isFinishing());

		settings.findViewById(R.id.sos_qcontact1).performClick();
		ShadowActivity.IntentForResult pick = shadowOf(settings).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		assertEquals(Phone.CONTENT_URI, pick.intent.getData());
		assertEquals(1, pick.requestCode);
		shadowOf(settings).receiveResult(pick.intent, Activity.RESULT_OK,
				new Intent().setData(ContentUris.withAppendedId(Phone.CONTENT_URI, 12)));
		assertEquals("9876543210", ((EditText) settings.findViewById(R.id.sos_contact1)).getText().toString());

		((EditText) settings.findViewById(R.id.sos_contact2)).setText("9123456789");
		message.setText("Please help");
		((Spinner) settings.findViewById(R.id.sos_time)).setSelection(1);
		settings.findViewById(R.id.sos_save).performClick();
		assertEquals("Details saved successfully", ShadowToast.getTextOfLatestToast());
		assertTrue(settings.isFinishing());

		SOSBean saved = (SOSBean) new DeviceSetupManager().findSosBeans(settings)[0];
		assertEquals("9876543210", saved.getContact1());
		assertEquals("9123456789", saved.getContact2());
		assertEquals("Please help", saved.getMessage());
		assertEquals(10, saved.getTime());
	}
}
