package org.lanrano.mkavach.ui.csfNewUI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.lanrano.mkavach.R;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import unnamed.CsfManager;
import unnamed.CsfTestSetup;
import unnamed.FakeProvider;

@RunWith(RobolectricTestRunner.class)
public class ContactSyncWhiteActivityTest {

	static final String RAVI = "+919811100001", MALA = "+919822200002";

	private static void answer(String title, int button) {
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog.isShowing() && title.equals(shadowOf((AlertDialog) dialog).getTitle().toString())) {
				((AlertDialog) dialog).getButton(button).performClick();
				shadowOf(Looper.getMainLooper()).idle();
			}
		}
	}

	@Test
	public void selectedContactsAreWhitelistedAndBlacklistedOnesMovedOver() {
		Application app = CsfTestSetup.setUp();
		CsfManager store = new CsfManager();
		store.addMobileFilter(app, MALA, "Call Filter", "BlackList", "NULL");
		FakeProvider.put("content://com.android.contacts/contacts", new Object[] { "_id", "display_name", "lookup", "has_phone_number" },
				new Object[] { 1, "Ravi", "r1", "1" }, new Object[] { 2, "Mala", "m2", "1" });
		FakeProvider.put("content://com.android.contacts/data/phones", new Object[] { "contact_id", "data1", "data2" },
				new Object[] { "1", "+91 98111-00001", 2 }, new Object[] { "2", "+91 98222 00002", 2 });
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);

		ContactSyncWhiteActivity screen = Robolectric.buildActivity(ContactSyncWhiteActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		ListView contacts = (ListView) screen.findViewById(R.id.cws_list_contacts);
		assertEquals(2, contacts.getCount());
		for (int i = 0; i < 2; i++) {
			contacts.performItemClick(contacts.getAdapter().getView(i, null, contacts), i, i);
		}
		screen.onOptionsItemSelected(new RoboMenuItem(R.id.menu_add_contacts));
		shadowOf(Looper.getMainLooper()).idle();
		answer("Already exist in blacklist", DialogInterface.BUTTON_NEGATIVE); // MOVE TO WHITELIST
		answer("Adding in whitelist", DialogInterface.BUTTON_POSITIVE); // CONTINUE

		for (String number : new String[] { RAVI, MALA }) {
			assertTrue(store.existsFilter(app, number, null, "WhiteList", "Call Filter"));
			assertTrue(store.existsFilter(app, number, null, "WhiteList", "OUTGOING_CALL_FILTER"));
		}
		assertFalse(store.existsFilter(app, MALA, null, "BlackList", null));
		assertTrue(screen.isFinishing());
	}
}
