package org.lanrano.mkavach.receivers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.CsfManager;
import unnamed.CsfTestSetup;

@RunWith(RobolectricTestRunner.class)
public class CallFilterReceiversTest {

	static final String BLACK = "+919876543210", WHITE = "+919812345678";
	Application app;
	CsfManager store = new CsfManager();
	String resultData;

	@Before
	public void setUp() {
		app = CsfTestSetup.setUp();
		for (String filter : new String[] { "Call Filter", "OUTGOING_CALL_FILTER" }) {
			store.addMobileFilter(app, BLACK, filter, "BlackList", "NULL");
			store.addMobileFilter(app, WHITE, filter, "WhiteList", "NULL");
		}
	}

	private void ring(String number) {
		app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
				.putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING)
				.putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void dial(String number) {
		resultData = "aborted";
		app.sendOrderedBroadcast(new Intent(Intent.ACTION_NEW_OUTGOING_CALL).putExtra(Intent.EXTRA_PHONE_NUMBER, number),
				null, new BroadcastReceiver() {
					@Override
					public void onReceive(Context context, Intent intent) {
						resultData = getResultData();
					}
				}, null, Activity.RESULT_OK, number, null);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void incomingCallsAreBlockedOnlyFromTheBlackListAndOnlyWithTheCallFilterOn() {
		ring(BLACK);
		assertNull(store.getBlockedNumbers(app));

		store.setFilterState(app, 0, true);
		ring(WHITE);
		ring("+919700000000");
		assertNull(store.getBlockedNumbers(app));

		ring(BLACK);
		assertArrayEquals(new String[] { "InCall|" + BLACK + "|1" }, store.getBlockedNumbers(app));
		NotificationManager notifications = app.getSystemService(NotificationManager.class);
		assertEquals(1, shadowOf(notifications).size());
	}

	@Test
	public void outgoingCallsToTheBlackListAreCancelledAndLogged() {
		store.setFilterState(app, 0, true);
		dial(WHITE);
		assertEquals(WHITE, resultData);
		// the ordered broadcast stops at the filter, so the number never reaches the dialer
		dial(BLACK);
		assertEquals("aborted", resultData);
		assertArrayEquals(new String[] { "OutCall|" + BLACK + "|1" }, store.getBlockedNumbers(app));
	}
}
