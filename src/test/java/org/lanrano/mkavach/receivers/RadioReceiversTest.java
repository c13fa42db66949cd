package org.lanrano.mkavach.receivers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.lanrano.mkavach.R;
import org.lanrano.mkavach.ui.at.AuthenticationLActivity;
import org.lanrano.mkavach.ui.settings.Settings;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import unnamed.AppConfig;
import unnamed.DeviceSetupManager;
import unnamed.PasswordCacheManager;
import unnamed.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class RadioReceiversTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void configure() {
		new DeviceSetupManager().setupDatabases(app, "1234", "9876543210", 1, false);
	}

	@Test
	public void wifiAndBluetoothGuardedInSettingsAskForThePinBeforeTheyStayOn() {
		Settings settings = Robolectric.setupActivity(Settings.class);
		PreferenceFragment screen = (PreferenceFragment) settings.getFragmentManager().findFragmentById(android.R.id.content);
		for (String key : new String[] { "pref_key_WIFI_access", "pref_key_BT_access" }) {
			CheckBoxPreference guard = (CheckBoxPreference) screen.findPreference(key);
			guard.setChecked(true);
			screen.onPreferenceTreeClick(screen.getPreferenceScreen(), guard);
		}
		assertEquals("true", new PasswordCacheManager().getSettingValue(app, AppConfig.wifiAccessKey));

		WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
		wifi.setWifiEnabled(true);
		send(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_ENABLED));
		assertFalse(wifi.isWifiEnabled());
		assertPinAskedFor(101);

		// Once the PIN was given, Wi-Fi may come on, a single time.
		PrefsHelper.putBoolean(app, "WIFI_AUTHENTICATED", true);
		wifi.setWifiEnabled(true);
		send(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_ENABLED));
		assertTrue(wifi.isWifiEnabled());
		assertNull(shadowOf(app).getNextStartedActivity());
		assertFalse(PrefsHelper.getBoolean(app, "WIFI_AUTHENTICATED", true));

		BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
		bluetooth.enable();
		send(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
		assertFalse(bluetooth.isEnabled());
		assertPinAskedFor(100);
	}

	@Test
	public void mobileDataComingUpAsksForThePinAndGoingDownForgetsIt() {
		new PasswordCacheManager().saveSetting(app, AppConfig.dataSecCheckKey, "true");
		ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
		shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
		send(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		assertPinAskedFor(103);

		PrefsHelper.putBoolean(app, "IS_MOBILE_DATA_AUTHENTICATED", true);
		shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.DISCONNECTED));
		send(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		assertFalse(PrefsHelper.getBoolean(app, "IS_MOBILE_DATA_AUTHENTICATED", true));
	}

	@Test
	public void aeroplaneModeClosesSystemDialogsOnlyWhenGuarded() {
		send(new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED).putExtra("state", true));
		assertFalse(closedDialogs());
		PrefsHelper.putBoolean(app, "APSwitch", true);
		send(new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED).putExtra("state", true));
		assertTrue(closedDialogs());
	}

	private boolean closedDialogs() {
		for (Intent sent : shadowOf(app).getBroadcastIntents())
			if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(sent.getAction()))
				return true;
		return false;
	}

	private void send(Intent intent) {
		app.sendBroadcast(intent);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void assertPinAskedFor(int mode) {
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(AuthenticationLActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(mode, started.getIntExtra(app.getString(R.string.devicerestriction_param), 0));
	}
}
