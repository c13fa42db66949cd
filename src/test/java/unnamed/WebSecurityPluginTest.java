package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;
import android.preference.CheckBoxPreference;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.lanrano.mkavach.ui.settings.Settings;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import server.FirefoxStandIn;

@RunWith(RobolectricTestRunner.class)
public class WebSecurityPluginTest {
    private static final int APP_PORT = 49690, PLUGIN_PORT = 49691;
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /** Ticks the web-security setting on a fresh settings screen and confirms the dialog. */
    private CheckBoxPreference toggleWebSecurity() {
        Settings screen = Robolectric.buildActivity(Settings.class).setup().get();
        SettingsPreferenceFragment settings = (SettingsPreferenceFragment) screen.getFragmentManager()
                .findFragmentById(android.R.id.content);
        CheckBoxPreference pref = (CheckBoxPreference) settings.findPreference("pref_key_websecurity");
        settings.onPreferenceTreeClick(settings.getPreferenceScreen(), pref);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return pref;
    }

    @Test
    public void installAndUninstallReportTheirStatus() throws Exception {
        FirefoxStandIn.report(APP_PORT, "install");
        toggleWebSecurity();
        assertEquals("JS-Guard plugin installed", ShadowToast.getTextOfLatestToast());
        assertTrue(PrefsHelper.getBoolean(app, AppConfig.webSecCheckKey, false));

        CompletableFuture<String> command = FirefoxStandIn.awaitCommand(PLUGIN_PORT);
        toggleWebSecurity();
        assertEquals("UNINSTALL", command.get(10, TimeUnit.SECONDS));
        assertEquals("JS-Guard plugin un-installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void installWithoutFirefoxIsRefused() {
        shadowOf(app).checkActivities(true);
        CheckBoxPreference pref = toggleWebSecurity();
        assertEquals("You need Firefox to install this plugin.", ShadowToast.getTextOfLatestToast());
        assertFalse(pref.isChecked());
        assertFalse(PrefsHelper.getBoolean(app, AppConfig.webSecCheckKey, true));
    }
}
