package org.lanrano.mkavach.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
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

@RunWith(RobolectricTestRunner.class)
public class WidgetSettingsTest {

	/** The contacts provider, holding one contact (id 7) with one phone number. */
	public static class Contacts extends ContentProvider {
		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
			if (uri.toString().startsWith(Phone.CONTENT_URI.toString())) {
				MatrixCursor phones = new MatrixCursor(new String[] { Phone._ID, Phone.CONTACT_ID, Phone.NUMBER, Phone.DISPLAY_NAME });
				phones.addRow(new Object[] { 7, 7, "9876543210", "Asha" });
				return phones;
			}
			MatrixCursor contacts = new MatrixCursor(new String[] { ContactsContract.Contacts._ID });
			contacts.addRow(new Object[] { 7 });
			return contacts;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Test
	public void aPickedContactAndMessageAreSavedButAnEmptyFirstContactIsRefused() {
		Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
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
		assertEquals(1, pick.requestCode);
		shadowOf(settings).receiveResult(pick.intent, Activity.RESULT_OK,
				new Intent().setData(ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, 7)));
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
