package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.telephony.TelephonyManager;
import android.widget.EditText;

import org.lanrano.mkavach.ui.settings.ApplicationSettingFragment;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import server.ManagementServer;

/**
 * Test setup for the server jobs: a phone with an IMEI, tasks run where they are started, and the
 * app pointed at a running stand-in through its server IP/URL setting, as the user would do it.
 */
public class ServerSetting {
    public static final String IMEI = "356938035643809";

    public static Application use(ManagementServer server) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf(app.getSystemService(TelephonyManager.class)).setDeviceId(IMEI);
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ApplicationSettingFragment settings = Robolectric.buildActivity(ApplicationSettingFragment.class).create().get();
        EditText field = new EditText(settings);
        field.setText(server.address());
        new IpUrlSaveClickListener(settings, field).onClick(null, DialogInterface.BUTTON_POSITIVE);
        return app;
    }
}
