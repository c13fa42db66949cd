package org.lanrano.mkavach;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.telephony.SmsManager;

import java.util.ArrayList;
import java.util.List;

import org.lanrano.mkavach.config.ConfigActivity;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import unnamed.AppConfig;

/**
 * Shared steps of the tests: the permissions the app asks for, and first-run setup done the way a
 * user does it.
 */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    public static String[] dangerousPermissions(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            return info.requestedPermissions;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs setup: trusted number, OTP read from the sent SMS, PIN; returns the finished setup screen. */
    public static ConfigActivity completeSetup(String trustedNumber, String pin) {
        return completeSetup(Robolectric.buildActivity(ConfigActivity.class).setup().get(), trustedNumber, pin);
    }

    /** The same steps on a setup screen already open. */
    public static ConfigActivity completeSetup(ConfigActivity config, String trustedNumber, String pin) {
        ConfigActivity.getTrustedNumberEdit(config).setText(trustedNumber);
        config.findViewById(R.id.bt_config_start).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        String sms = Shadows.shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getText();
        ConfigActivity.getOtpConfirmEdit(config).setText(sms.substring(sms.indexOf("OTP : ") + 6).trim());
        config.findViewById(R.id.bt_config_start).performClick();
        ((android.widget.EditText) config.findViewById(R.id.et_config_pin)).setText(pin);
        ((android.widget.EditText) config.findViewById(R.id.et_config_confirm_pin)).setText(pin);
        config.findViewById(R.id.bt_config_start).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        ShadowLooper.idleMainLooper();
        return config;
    }

    public static int menuPosition(String title) {
        List<String> titles = new ArrayList<>();
        for (Object entry : AppConfig.appMenuTitles)
            titles.add(((unnamed.MenuEntry) entry).getTitle());
        return titles.indexOf(title);
    }
}
