package unnamed;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.preference.CheckBoxPreference;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Dialog button handler that copies the bundled browser plugin to app external storage and asks
 * Firefox to open it, or starts the background install task.
 */
class InstallPluginClickListener implements DialogInterface.OnClickListener {
    final SettingsPreferenceFragment fragment;

    InstallPluginClickListener(SettingsPreferenceFragment preferenceFragment) {
        this.fragment = preferenceFragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        AssetManager assets;
        File externalFilesDir;
        OutputStream outputStream = null;
        // The stored flag is reset to false before either path, so it only becomes true again
        // through a later success.
        PrefsHelper.putBoolean(this.fragment.getActivity(), "WEB_SEC_CONFIG", false);
        // The static running flag chooses the path: when set, install directly through Firefox
        // here; otherwise start a new InstallPluginTask.
        boolean running = InstallPluginTask.running;
        if (running) {
            // Copy the bundled plugin to external storage and hand it to Firefox
            assets = this.fragment.getActivity().getAssets();
            externalFilesDir = this.fragment.getActivity().getExternalFilesDir(null);
            try {
                InputStream open = assets.open("browserjsguard.xpi");
                File file = new File(this.fragment.getActivity().getExternalFilesDir(null), "tmp.xpi");
                Log.e("prefFrag", "...........outfile: " + file + " : " + this.fragment.activityContext.getExternalFilesDir(null) + " : " + this.fragment.activityContext);
                // Any earlier tmp.xpi is deleted first so the copy never appends to or mixes with
                // stale content.
                if (file.exists()) {
                    file.delete();
                }
                outputStream = new FileOutputStream(file);
                SettingsPreferenceFragment.copyStream(this.fragment, open, outputStream);
                open.close();
                // Streams are flushed and closed before Firefox is started, so the file it reads
                // is complete.
                if (outputStream != null) {
                    outputStream.flush();
                    outputStream.close();
                }
                Intent intent = new Intent("android.intent.action.MAIN", null);
                intent.addCategory("android.intent.category.LAUNCHER");
                // Explicit component, so ActivityNotFoundException is thrown when Firefox is
                // absent rather than a chooser being shown.
                intent.setComponent(new ComponentName("org.mozilla.firefox", "org.mozilla.firefox.App"));
                String fileUrl = "file://" + externalFilesDir.getAbsolutePath() + "/" + "tmp.xpi";
                intent.putExtra("args", "--url=" + fileUrl);
                intent.setData(Uri.parse(fileUrl));
                intent.setAction("org.mozilla.gecko.BOOKMARK");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.fragment.startActivity(intent);
                Toast.makeText(this.fragment.getActivity(), "Please click Allow to install web security plugin", Toast.LENGTH_LONG).show();
            } catch (IOException exception) {
                if (this.fragment.isAdded()) {
                    ((CheckBoxPreference) this.fragment.findPreference("pref_key_websecurity")).setChecked(false);
                }
                PrefsHelper.putBoolean(this.fragment.getActivity(), AppConfig.webSecCheckKey, false);
                return;
            } catch (ActivityNotFoundException exception) {
                Toast.makeText(this.fragment.getActivity(), "You need Firefox to install this plugin.", Toast.LENGTH_LONG).show();
                if (this.fragment.isAdded()) {
                    ((CheckBoxPreference) this.fragment.findPreference("pref_key_websecurity")).setChecked(false);
                }
                PrefsHelper.putBoolean(this.fragment.getActivity(), AppConfig.webSecCheckKey, false);
                return;
            } catch (Exception exception) {
                exception.printStackTrace();
                if (this.fragment.isAdded()) {
                    ((CheckBoxPreference) this.fragment.findPreference("pref_key_websecurity")).setChecked(false);
                }
                PrefsHelper.putBoolean(this.fragment.getActivity(), AppConfig.webSecCheckKey, false);
                return;
            }
            return;
        }
        InstallPluginTask updateWebRecord = new InstallPluginTask(fragment.getActivity(), fragment.registrationCallback, false);
        // From API 11, execute() runs tasks serially, so the thread pool executor is named to let
        // this task run in parallel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            updateWebRecord.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        } else {
            updateWebRecord.execute(new Void[0]);
        }
    }
}
