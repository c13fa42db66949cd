package org.lanrano.mkavach.receivers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.EditText;
import android.widget.ListView;

import java.lang.reflect.Proxy;

import com.android.internal.telephony.ISms;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.lanrano.mkavach.R;
import org.lanrano.mkavach.ui.at.AtTestSetup;
import org.lanrano.mkavach.ui.at.NewSIMCardRegistrationActivity;
import org.lanrano.mkavach.ui.at.RegisteredSIMCardsActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SIMStateChangeListenerTest {


	Application app;
	ShadowSmsManager sms;

	@Before
	public void setUp() {
		app = AtTestSetup.setUp();
		sms = AtTestSetup.sms();
		SIMStateChangeListener.setAlertSent(false);
		// the phone's SMS service, which SmsManager asks for the subscription when it splits a message
		ReflectionHelpers.setStaticField(TelephonyManager.class, "sServiceHandleCacheEnabled", true);
		ReflectionHelpers.setStaticField(TelephonyManager.class, "sISms", Proxy.newProxyInstance(
				ISms.class.getClassLoader(), new Class<?>[] { ISms.class },
				(proxy, method, args) -> method.getReturnType() == int.class ? 1
						: method.getReturnType() == boolean.class ? false : null));
	}

	@After
	public void tearDown() {
		ReflectionHelpers.setStaticField(TelephonyManager.class, "sISms", null);
	}

	void simLoaded(String subscriberId) {
		shadowOf(app.getSystemService(TelephonyManager.class)).setSubscriberId(subscriberId);
		app.sendBroadcast(new Intent("android.intent.action.SIM_STATE_CHANGED").putExtra("ss", "LOADED"));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void registeredSimPassesUnknownSimIsReportedToTrustedNumbersUntilRegistered() {
		simLoaded(AtTestSetup.SIM);
		assertNull(sms.getLastSentMultipartTextMessageParams());

		simLoaded("404450000000002");
		ShadowSmsManager.TextMultipartParams alert = sms.getLastSentMultipartTextMessageParams();
		assertEquals(AtTestSetup.TRUSTED, alert.getDestinationAddress());
		assertEquals("Unregistered SIM card detected.", String.join("", alert.getParts()));

		// the owner registers the new SIM with a description
		NewSIMCardRegistrationActivity register = Robolectric.setupActivity(NewSIMCardRegistrationActivity.class);
		((EditText) register.findViewById(R.id.description)).setText("travel SIM");
		register.findViewById(R.id.register).performClick();
		ListView sims = (ListView) Robolectric.setupActivity(RegisteredSIMCardsActivity.class)
				.findViewById(R.id.lv_at_registeredsimDetailsList);
		assertEquals(2, sims.getCount());
		assertEquals("Unknown|travel SIM|404450000000002", sims.getItemAtPosition(1));

		sms.clearLastSentMultipartTextMessageParams();
		SIMStateChangeListener.setAlertSent(false);
		simLoaded("404450000000002");
		assertNull(sms.getLastSentMultipartTextMessageParams());
	}
}
