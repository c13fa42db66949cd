/*
 * Confirms the configuration dialog once READ_PHONE_STATE is granted and
 * ConfigActivity.isInputValid passes. It then clears temporary prefs, submits and reloads the
 * configuration, and stores the security question and answer. Next it applies the
 * uninstall-protection and web-security options, opens the main screen and finishes the activity.
 * For web security, when InstallPluginTask.running is set it copies the bundled browserjsguard.xpi
 * to external storage and hands it to MiscUtils.openInFirefox; otherwise it starts a new
 * InstallPluginTask whose FirefoxInstallCallback reaches the activity through this listener. If
 * the permission or the input check fails, nothing is saved and the activity stays open.
 */
package unnamed;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.lanrano.mkavach.MKavachActivity;
import org.lanrano.mkavach.config.ConfigActivity;

public class ConfigConfirmClickListener implements DialogInterface.OnClickListener {
    /**
     * Package-visible so FirefoxInstallCallback can reach the activity through owner.activity.
     */
    final ConfigActivity activity;

    public ConfigConfirmClickListener(ConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // A missing permission only triggers a request; the user has to confirm again after
        // granting it.
        if (!PermissionUtils.isPermissionGranted(activity, Manifest.permission.READ_PHONE_STATE)) {
            PermissionUtils.requestIfNotGranted(activity, Manifest.permission.READ_PHONE_STATE);
        } else if (ConfigActivity.isInputValid(activity)) {
            // The three temporary entries are reset to empty strings before the new configuration
            // is submitted.
            PrefsHelper.putString(ConfigActivity.getAppContext(activity), "temp_id", "");
            PrefsHelper.putString(ConfigActivity.getAppContext(activity), "temp_val", "");
            PrefsHelper.putString(ConfigActivity.getAppContext(activity), "temp_num", "");


            ConfigActivity.submitConfig(activity);
            activity.loadPreferences();

            String secAnswer = ConfigActivity.getSecAnswerEdit(activity).getText().toString().trim();
            PrefsHelper.putString(ConfigActivity.getAppContext(activity), "security_question", ConfigActivity.getSecQuestion(activity));
            // The question text goes to plain preferences, while the trimmed answer is handed to
            // SecretStore under the same key name.
            new SecretStore().saveCredentials(ConfigActivity.getAppContext(activity), "security_question", secAnswer);
            if (ConfigActivity.getUninstallProtectBox(activity).isChecked()) {
                // Both AppConfig flags are only set to true here; an unchecked box leaves their
                // previous values unchanged.
                AppConfig.isAutoBackupEnabled = true;
                AppConfig.isAutoSyncEnabled = true;
            }
            if (ConfigActivity.getWebSecurityBox(activity).isChecked()) {

                ConfigActivity.getWebSecurityBox(activity).setChecked(true);
                // The web-security choice is persisted as true up front; each failure path below
                // resets both the box and this preference to false.
                PrefsHelper.putBoolean(activity.getApplicationContext(), AppConfig.webSecCheckKey, true);
                PrefsHelper.putBoolean(activity.getApplicationContext(), "WEB_SEC_CONFIG", false);
                // When InstallPluginTask.running is set the plugin is installed directly from
                // assets; otherwise a new task is started in the else branch.
                if (InstallPluginTask.running) {
                    Log.d("ConfigLog", " Server is Running  ");
                    AssetManager assetManager = activity.getApplicationContext().getAssets();

                    File extDir = activity.getApplicationContext().getExternalFilesDir(null);
                    InputStream inputStream = null;
                    OutputStream out = null;
                    try {

                        inputStream = assetManager.open("browserjsguard.xpi");
                        File fname = new File(activity.getApplicationContext().getExternalFilesDir(null), "tmp.xpi");
                        // replace any previous copy with the bundled plugin
                        fname.delete();
                        out = new FileOutputStream(fname);
                        // The asset is streamed into tmp.xpi in the app's external files dir, the
                        // same directory the URI below is built from.
                        ConfigActivity.copyStream(activity, inputStream, out);

                        if (inputStream != null) {
                            inputStream.close();
                        }

                        if (out != null) {
                            out.flush();
                            out.close();
                        }
                        String xpiUri = "file://" + extDir.getAbsolutePath() + "/tmp.xpi";
                        MiscUtils.openInFirefox(ConfigActivity.getAppContext(activity), xpiUri);
                        Toast.makeText(activity.getApplicationContext(), "Please click Allow to install web security plugin", Toast.LENGTH_LONG).show();
                        ToastUtils.showCenterToast(ConfigActivity.getAppContext(activity), "If Access to file was denied, than give read storage permission to firefox !");

                    } catch (IOException e) {
                        ConfigActivity.getWebSecurityBox(activity).setChecked(false);
                        PrefsHelper.putBoolean(activity.getApplicationContext(), AppConfig.webSecCheckKey, false);
                    } catch (ActivityNotFoundException ex) {

                        // ActivityNotFoundException from the launch inside MiscUtils.openInFirefox
                        // gets its own log line; the recovery is the same as for the other
                        // failures.
                        Log.d("ConfigLog", "=====Firefox Not Found========");
                        ConfigActivity.getWebSecurityBox(activity).setChecked(false);
                        PrefsHelper.putBoolean(activity.getApplicationContext(), AppConfig.webSecCheckKey, false);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ConfigActivity.getWebSecurityBox(activity).setChecked(false);
                        PrefsHelper.putBoolean(activity.getApplicationContext(), AppConfig.webSecCheckKey, false);
                    } finally {
                        // These closes also run when the copy or the open threw before the closes
                        // above; IOExceptions from close are ignored.
                        try {
                            if (inputStream != null) {
                                inputStream.close();
                            }
                        } catch (IOException ignored) {
                        }
                        try {
                            if (out != null) {
                                out.close();
                            }
                        } catch (IOException ignored) {
                        }
                    }
                } else {
                    Log.d("ConfigLog", "=====async firefox=====else===");
                    // The listener itself goes into FirefoxInstallCallback, which reads its
                    // activity field when the task reports back.
                    InstallPluginTask webListView = new InstallPluginTask(activity.getApplicationContext(), new FirefoxInstallCallback(this), true);

                    // From Honeycomb on, executeOnExecutor with THREAD_POOL_EXECUTOR lets this
                    // task run alongside other AsyncTasks instead of waiting behind them on the
                    // default serial executor; older releases use plain execute.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                        webListView.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    } else {
                        webListView.execute();
                    }

                }
            }


            // send to main screen
            activity.startActivity(new Intent(activity, MKavachActivity.class)
                    .putExtra(AppConfig.comingFromKey, "CONFIG_ACTVT")
                    .putExtra(AppConfig.ifcKey, ConfigActivity.getUninstallProtectBox(activity).isChecked() ? "configServeDevAdmin" : ""));

            // The ifcKey extra above is configServeDevAdmin when uninstall protection is checked
            // and empty otherwise; the config-done flag is written after the main screen is
            // launched, and finish removes this form from the back stack.
            PrefsHelper.putBoolean(ConfigActivity.getAppContext(activity), AppConfig.configStatusKey, true);
            activity.finish();
        }
    }
}
