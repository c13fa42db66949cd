package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.telephony.TelephonyManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Configures the app as its setup does (PIN 1234, trusted +919000000001) on an Indian network. */
public class CsfTestSetup {

	public static final String TRUSTED = "+919000000001";

	public static Application setUp() {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CONTACTS,
				Manifest.permission.READ_CALL_LOG, Manifest.permission.READ_SMS);
		shadowOf(app.getSystemService(TelephonyManager.class)).setNetworkCountryIso("in");
		// setup ends by starting the installed-apps task; run it here so its database writes can't
		// overlap the test's (the store's table name is shared)
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		new DeviceSetupManager().setupDatabases(app, "1234", TRUSTED, 1, false);
		ShadowPausedAsyncTask.overrideExecutor(null);
		FakeProvider.install();
		return app;
	}
}
