package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.telephony.TelephonyManager;
import android.widget.EditText;

import org.lanrano.mkavach.AppTestSupport;
import org.lanrano.mkavach.ui.settings.ApplicationSettingFragment;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import server.ManagementServer;

/**
 * Test setup for the server jobs: a phone with an IMEI, tasks run where they are started, first-run
 * setup done by clicks with PIN (which is also the user's server password, as the sign-in screen
 * checks it against the PIN first), and the app pointed at a running stand-in through its server
 * IP/URL setting, as the user would do it.
 */
public class ServerSetting {
    public static final String IMEI = "356938035643809";
    public static final String PIN = "4321";

    public static Application use(ManagementServer server) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(AppTestSupport.dangerousPermissions(app));
        shadowOf(app.getSystemService(TelephonyManager.class)).setDeviceId(IMEI);
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        AppTestSupport.completeSetup("9876543210", PIN);
        shadowOf(app).clearNextStartedActivities();
        ApplicationSettingFragment settings = Robolectric.buildActivity(ApplicationSettingFragment.class).create().get();
        EditText field = new EditText(settings);
        field.setText(server.address());
        new IpUrlSaveClickListener(settings, field).onClick(null, DialogInterface.BUTTON_POSITIVE);
        return app;
    }
}
