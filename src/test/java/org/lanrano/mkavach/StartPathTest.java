package org.lanrano.mkavach;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.telephony.SmsManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Switch;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.lanrano.mkavach.config.ConfigActivity;
import org.lanrano.mkavach.receivers.SmsDelivery;
import org.lanrano.mkavach.ui.at.AuthenticationLActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import unnamed.AppConfig;
import unnamed.DatabaseOps;
import unnamed.PasswordCacheManager;
import unnamed.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class StartPathTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(AppTestSupport.dangerousPermissions(app));
    }

    @Test
    public void splashMovesOnToTheLicence() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1100, java.util.concurrent.TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LicenseActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void acceptingGoesToSetupFirstAndToThePinLaterDecliningLeaves() {
        LicenseActivity licence = Robolectric.buildActivity(LicenseActivity.class).setup().get();
        licence.findViewById(R.id.bt_license_ok).performClick();
        assertEquals(ConfigActivity.class.getName(), shadowOf(licence).getNextStartedActivity().getComponent().getClassName());

        // Accepted once: the next start skips the licence and, with setup done, asks for the PIN.
        PrefsHelper.putBoolean(app, AppConfig.configStatusKey, true);
        LicenseActivity again = Robolectric.buildActivity(LicenseActivity.class).setup().get();
        assertEquals(AuthenticationLActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());

        app.getSharedPreferences(app.getPackageName() + "_preferences", 0).edit().clear().commit();
        LicenseActivity declined = Robolectric.buildActivity(LicenseActivity.class).setup().get();
        declined.findViewById(R.id.bt_license_cancel).performClick();
        assertTrue(declined.isFinishing());
        assertNull(shadowOf(declined).getNextStartedActivity());
    }

    @Test
    public void setupWithNumberOtpAndPinReachesTheDashboardAndKeepsThePin() {
        ConfigActivity config = AppTestSupport.completeSetup("9876543210", "4321");
        assertEquals(MKavachActivity.class.getName(), shadowOf(config).getNextStartedActivity().getComponent().getClassName());
        assertTrue(PrefsHelper.getBoolean(app, AppConfig.configStatusKey, false));
        assertTrue(new DatabaseOps(app).validatePin(PasswordCacheManager.transformValue("4321")));
        assertFalse(new DatabaseOps(app).validatePin(PasswordCacheManager.transformValue("1111")));
    }

    @Test
    public void aWrongOtpKeepsSetupAtTheOtpStage() {
        ConfigActivity config = Robolectric.buildActivity(ConfigActivity.class).setup().get();
        ConfigActivity.getTrustedNumberEdit(config).setText("9876543210");
        config.findViewById(R.id.bt_config_start).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        ConfigActivity.getOtpConfirmEdit(config).setText("000000x");
        config.findViewById(R.id.bt_config_start).performClick();
        assertEquals(config.confirmOtpLabel, ((android.widget.Button) config.findViewById(R.id.bt_config_start)).getText().toString());
    }

    @Test
    public void aNumberWithThePlusZeroNineOnePrefixIsCutToItsTenDigits() {
        ConfigActivity config = Robolectric.buildActivity(ConfigActivity.class).setup().get();
        ConfigActivity.getTrustedNumberEdit(config).setText("+0919876543210");
        config.findViewById(R.id.bt_config_start).performClick();
        assertEquals("9876543210", ConfigActivity.getTrustedNumberEdit(config).getText().toString());
    }

    @Test
    public void anOtpSentToThisPhoneFillsTheOtpFieldWithTheSameDeviceWarning() {
        ConfigActivity config = Robolectric.buildActivity(ConfigActivity.class).setup().get();
        ConfigActivity.getTrustedNumberEdit(config).setText("9876543210");
        config.findViewById(R.id.bt_config_start).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        SmsDelivery.receive(app, "+919876543210", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getText());
        EditText otp = ConfigActivity.getOtpConfirmEdit(config);
        assertEquals(PrefsHelper.getString(app, "temp_val", null), otp.getText().toString());
        assertEquals("Emergency contact must not be in same device", otp.getError().toString());
    }

    @Test
    public void rightPinOpensTheDashboardAndWrongOnesAreCounted() {
        AppTestSupport.completeSetup("9876543210", "4321");
        shadowOf(app).clearNextStartedActivities();
        AppConfig.emptyStringValue = "";

        AuthenticationLActivity auth = Robolectric.buildActivity(AuthenticationLActivity.class).setup().get();
        // "remember PIN" for 15 minutes, chosen before the PIN unlocks the settings store
        ((Switch) auth.findViewById(R.id.sw_at_auth_timeout)).setChecked(true);
        ShadowLooper.idleMainLooper();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        EditText pin = AuthenticationLActivity.getPasswordField(auth);
        pin.setText("1111");
        auth.findViewById(R.id.bt_at_auth_ok_local).performClick();
        assertNull(shadowOf(auth).getNextStartedActivity());
        assertEquals("Attempts Left:4", AuthenticationLActivity.getAttemptsLabel(auth).getText().toString());

        pin.setText("4321");
        auth.findViewById(R.id.bt_at_auth_ok_local).performClick();
        assertEquals(MKavachActivity.class.getName(), shadowOf(auth).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, AuthenticationLActivity.getAttempts());
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        while (alarms.getNextScheduledAlarm() != null);
        Robolectric.buildActivity(MKavachActivity.class).setup();
        assertEquals(System.currentTimeMillis() + 900000, alarms.peekNextScheduledAlarm().triggerAtTime, 1000);
    }

    @Test
    public void aDashboardEntryOpensItsScreen() {
        MKavachActivity dashboard = Robolectric.buildActivity(MKavachActivity.class).setup().get();
        GridView grid = (GridView) dashboard.findViewById(R.id.albumGrid);
        int position = AppTestSupport.menuPosition("Data Tracker");
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        assertEquals(AppConfig.appMenuItems.get(AppConfig.appMenuTitles.get(position)),
                shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
    }
}
