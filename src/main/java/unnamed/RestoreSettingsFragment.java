/*
 * Preference screen whose restore-all item leads, once storage permissions are held, to a dialog
 * with a path field and a file-chooser button; confirming runs RestoreConfirmListener. The chosen
 * path comes back in onActivityResult, which fills the shared SettingsPref edit field and, when
 * restoreOp is set, stores it in AppConfig.emptyStatus, the value the confirm listener checks.
 * Destroying the fragment also finishes its activity.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;

import java.util.ArrayList;
import java.util.List;

import org.lanrano.mkavach.R;
import org.lanrano.mkavach.ui.ss.SettingsPref;

public class RestoreSettingsFragment extends PreferenceFragment{

	public RestoreSettingsFragment() {}

	/**
	 * Ignores its argument and behaves as the no-arg constructor.
	 */
	public RestoreSettingsFragment(RestoreSettingsFragment unused) {
		this();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		getActivity().finish();
	}
	
	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		addPreferencesFromResource(R.xml.settings);
		setHasOptionsMenu(true);
		final Preference restoreAllPref = findPreference("restoreall");
		restoreAllPref.setOnPreferenceClickListener(new RestoreClickListener(this));
	}

	public void checkStoragePermissions() {
		// Each missing-permission branch requests and returns; the dialog opens only when both
		// permissions are already granted.
		boolean hasRead = PermissionUtils.isPermissionGranted(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE);
		boolean hasWrite = PermissionUtils.isPermissionGranted(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);

		// When both are missing they go out as one request; when one is missing, only that one is
		// requested.
		if (!hasRead && !hasWrite) {
			final List<String> required = new ArrayList<>();
			required.add(Manifest.permission.READ_EXTERNAL_STORAGE);
			required.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
			PermissionUtils.requestIfMissing(getActivity(), required);
			return;
		}

		if (!hasRead) {
			PermissionUtils.requestIfNotGranted(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE);
			return;
		}

		if (!hasWrite) {
			PermissionUtils.requestIfNotGranted(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
			return;
		}

			/*
			 * Show an alert dialog that contains other customize layout which is for restore.
			 * Populate the dialog.
			 */


			LayoutInflater inflater = getActivity().getLayoutInflater();
			// The inflated view is kept in SettingsPref so onActivityResult can later find the
			// path field.
			SettingsPref.setCurrentView(inflater.inflate(R.layout.custom_dialog_add_browse,
					(ViewGroup)getActivity().findViewById(R.layout.custom_dialog_add_browse)));
			DialogUtils.showChoiceDialog(getActivity(), AppConfig.restoreFileTitle, null,
					SettingsPref.getCurrentView(), new RestoreConfirmListener(this),false, getString(R.string.ss_savefile),getString(R.string.ss_cancel_savefile));

			// Clears the confirmed path each time the dialog opens, so RestoreConfirmListener
			// shows the invalid-path message until a chooser result with restoreOp sets it.
			AppConfig.emptyStatus = "";
			SettingsPref.editField = (EditText)SettingsPref.getCurrentView().findViewById(R.id.et_add_newfile);

			ImageButton ibtnFileChooser = (ImageButton)SettingsPref.getCurrentView().findViewById(R.id.et_add_imageButton);
			ibtnFileChooser.setOnClickListener(new FileChooserClickListener(this));


	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data )
	{
		super.onActivityResult(requestCode, resultCode, data);

		// Request code 1 matches the one FileChooserClickListener uses; cancelled results are
		// ignored.
		if( requestCode == 1 && resultCode == Activity.RESULT_OK)
		{
			String filePath = data.getStringExtra("fileSelected");
			boolean fileSelected=false;
			fileSelected=data.getBooleanExtra("restoreOp",false);
			SettingsPref.editField = (EditText)SettingsPref.getCurrentView().findViewById(R.id.et_add_newfile);
			// An empty path flags the field with an error; a non-empty one is shown, and becomes
			// the restore path only if restoreOp was true.
			if(!(filePath.isEmpty()|| filePath.length() == 0))
			{
				SettingsPref.editField.setText(filePath);
				if(fileSelected){
					AppConfig.emptyStatus=filePath;
				}
			}
			else
			{
				SettingsPref.editField.setError("Invalid Path");
			}
		}

	}




}
