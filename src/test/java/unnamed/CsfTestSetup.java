package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.telephony.TelephonyManager;

import org.robolectric.RuntimeEnvironment;

/** Configures the app as its setup does (PIN 1234, trusted +919000000001) on an Indian network. */
public class CsfTestSetup {

	public static final String TRUSTED = "+919000000001";

	public static Application setUp() {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CONTACTS,
				Manifest.permission.READ_CALL_LOG, Manifest.permission.READ_SMS);
		shadowOf(app.getSystemService(TelephonyManager.class)).setNetworkCountryIso("in");
		new DeviceSetupManager().setupDatabases(app, "1234", TRUSTED, 1, false);
		FakeProvider.install();
		return app;
	}
}
