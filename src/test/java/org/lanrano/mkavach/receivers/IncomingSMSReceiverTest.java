package org.lanrano.mkavach.receivers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.lanrano.mkavach.R;
import org.lanrano.mkavach.ui.csfNewUI.CSFMainActivity;
import org.lanrano.mkavach.ui.csfNewUI.ViewBlockedSMS;
import org.lanrano.mkavach.ui.csfNewUI.ViewSecureSMS;
import org.lanrano.mkavach.ui.csfNewUI.ViewSecuredNumbersActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

import unnamed.AppConfig;
import unnamed.BlockedCallsFragment;
import unnamed.BlockedLogFragment;
import unnamed.CsfManager;
import unnamed.CsfTestSetup;
import unnamed.FakeProvider;

@RunWith(RobolectricTestRunner.class)
public class IncomingSMSReceiverTest {

	static final String BLACK = "+919876543210", WHITE = "+919812345678", UNKNOWN = "+919700000000", SECURE = "+919811111111";
	Application app;
	CsfManager store = new CsfManager();

	@Before
	public void setUp() {
		app = CsfTestSetup.setUp();
		store.setFilterState(app, 1, true);
		store.addMobileFilter(app, BLACK, "INCOMING_SMS_FILTER", "BlackList", "NULL");
		store.addMobileFilter(app, WHITE, "INCOMING_SMS_FILTER", "WhiteList", "NULL");
		store.addKeyword(app, "lottery");
	}

	boolean receive(String from, String body) {
		return SmsDelivery.receive(app, from, body);
	}

	@Test
	public void blackListedAndKeywordSmsFromUnknownAreBlockedAndLoggedOthersPass() {
		assertTrue(receive(UNKNOWN, "hi there"));
		assertTrue(receive(WHITE, "your lottery ticket"));
		assertTrue(!receive(BLACK, "hello"));
		assertTrue(!receive(UNKNOWN, "you won the Lottery"));
		String[] blocked = store.getBlockedEntries(app, "InSMS");
		assertArrayEquals(new String[] { BLACK + "|0|InSMS", UNKNOWN + "|0|InSMS" }, blocked);
		assertEquals("you won the Lottery", store.getBlockedLogDetails(app, UNKNOWN, "InSMS").split("_myToken")[1].trim());

		// the blocked tab lists both senders; a row opens that sender's messages
		Activity main = Robolectric.buildActivity(CSFMainActivity.class, new Intent()
				.putExtra(AppConfig.selectedTabKey, AppConfig.typeInbox)).setup().get();
		BlockedLogFragment logs = (BlockedLogFragment) main.getFragmentManager().findFragmentById(R.id.sbr_fragment_container);
		ListView list = (ListView) logs.getView().findViewById(R.id.log);
		assertEquals(2, list.getCount());
		assertEquals(View.GONE, logs.getView().findViewById(R.id.emptyView_callslog).getVisibility());
		logs.onItemClick(list, list.getAdapter().getView(0, null, list), 0, 0);
		Intent open = shadowOf(app).getNextStartedActivity();
		assertEquals(ViewBlockedSMS.class.getName(), open.getComponent().getClassName());
		assertEquals(BLACK, open.getStringExtra("number"));
	}

	@Test
	public void blockedSmsAreListedAndMovedBackOneByOneOrAllAtOnce() {
		receive(BLACK, "first");
		receive(BLACK, "second");
		ViewBlockedSMS screen = Robolectric.buildActivity(ViewBlockedSMS.class,
				new Intent().putExtra("number", BLACK)).setup().get();
		ListView messages = (ListView) screen.findViewById(R.id.msgView);
		assertEquals(2, messages.getCount());

		screen.onItemClick(messages, messages.getAdapter().getView(0, null, messages), 0, 0);
		AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, FakeProvider.inserted.size());
		assertEquals("first", FakeProvider.inserted.get(0).getAsString("body"));
		assertEquals(1, messages.getCount());

		// a blocked call from the same number stays a call log
		store.saveBlockedLog(app, BLACK, System.currentTimeMillis(), AppConfig.nullMarker, "InCall");
		screen.onOptionsItemSelected(new RoboMenuItem(R.id.moveToInbox));
		confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		confirm.findViewById(R.id.checktest).performClick();
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("second", FakeProvider.inserted.get(1).getAsString("body"));
		assertEquals(2, FakeProvider.inserted.size());
		assertArrayEquals(new String[] { "InCall|" + BLACK + "|1" }, store.getBlockedNumbers(app));
		assertNull(store.getBlockedEntries(app, "InSMS"));
		// the box moves the number to the white list
		assertTrue(store.existsFilter(app, BLACK, null, "WhiteList", "INCOMING_SMS_FILTER"));
		assertTrue(screen.isFinishing());
	}

	@Test
	public void secureListedSmsGoToTheEncryptedStoreAndCanBeMovedToTheInbox() {
		Activity main = Robolectric.buildActivity(CSFMainActivity.class, new Intent()
				.putExtra(AppConfig.selectedTabKey, AppConfig.typeOutbox)).setup().get();
		BlockedCallsFragment secure = (BlockedCallsFragment) main.getFragmentManager().findFragmentById(R.id.sbr_fragment_container);
		store.setFilterState(app, 1, false);
		secure.onOptionsItemSelected(new RoboMenuItem(R.id.action_settings_ss_smsFilterFlag));
		assertTrue(store.getFilterSettings(app)[1]);
		secure.onOptionsItemSelected(new RoboMenuItem(R.id.action_ss_add));
		shadowOf(Looper.getMainLooper()).idle();
		shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(2);
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog entry = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		((EditText) entry.findViewById(R.id.editText_addsecureNumber)).setText(SECURE);
		entry.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		assertTrue(store.existsFilter(app, SECURE, null, "WhiteList", "SECURE_SMS_FILTER"));

		assertTrue(!receive(SECURE, "meet at noon"));
		assertTrue(store.getSecureSmsDetails(app, SECURE).contains("meet at noon"));
		ListView numbers = Robolectric.buildActivity(ViewSecuredNumbersActivity.class).setup().get().getListView();
		assertEquals(SECURE, numbers.getItemAtPosition(0));

		ViewSecureSMS screen = Robolectric.buildActivity(ViewSecureSMS.class, new Intent().putExtra("number", SECURE)).setup().get();
		ListView messages = (ListView) screen.findViewById(R.id.msgView);
		screen.onItemClick(messages, messages.getAdapter().getView(0, null, messages), 0, 0);
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("meet at noon", FakeProvider.inserted.get(0).getAsString("body"));
		assertEquals("", store.getSecureSmsDetails(app, SECURE));
	}
}
