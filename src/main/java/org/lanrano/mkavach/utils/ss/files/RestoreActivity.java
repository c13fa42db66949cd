/*
 * Shows a restore dialog for the file named in the filename extra, with a text field for a
 * destination path and a button that opens a chooser. The chooser's result, under request code 1,
 * fills the field. When that result is flagged as a restore operation, the path is also kept in
 * AppConfig.emptyStatus.
 */
package org.lanrano.mkavach.utils.ss.files;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;

import org.lanrano.mkavach.R;

import unnamed.AppConfig;
import unnamed.DialogUtils;
import unnamed.NotificationHelper;
import unnamed.OpenChooserListener;
import unnamed.RestoreConfirmListener2;

public class RestoreActivity extends Activity {

	private EditText pathEdit;
	private View dialogView = null;
	public NotificationHelper notificationHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String filename = getIntent().getStringExtra("filename");
		Log.d("MyLib", "filename : " + filename);
		if (filename == null) {
			this.finish();
		}

		dialogView = getLayoutInflater().inflate(
				R.layout.custom_dialog_add_browse, 
				(ViewGroup) findViewById(R.layout.custom_dialog_add_browse));
		DialogUtils.showDialogWithListener(this,
				AppConfig.restoreFileTitle, null, dialogView,
				new RestoreConfirmListener2(this, filename), false,getString(R.string.ss_savefile),getString(R.string.ss_cancel_savefile));
		// Cleared on every open, so only a path chosen in this dialog can be left here.
		AppConfig.emptyStatus = "";
		pathEdit = (EditText) dialogView.findViewById(R.id.et_add_newfile);

		ImageButton pathChooser = (ImageButton) dialogView
				.findViewById(R.id.et_add_imageButton);
		pathChooser.setOnClickListener(new OpenChooserListener(this));
	}

	public void onActivityResult(final int requestCode, int resultCode,
			final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1) {
			if (resultCode == RESULT_OK) {
				String tempFileName = data.getStringExtra("fileSelected");
				Boolean restoreOp = data.getBooleanExtra("restoreOp", false);
				pathEdit = (EditText) dialogView
						.findViewById(R.id.et_add_newfile);
				// An empty path marks the field with an error and leaves both its text and
				// AppConfig.emptyStatus unchanged.
				if (tempFileName.isEmpty() || tempFileName.length() == 0)
					pathEdit.setError("Invalid Path");
				else {
					pathEdit.setText(tempFileName);
					if (restoreOp == true)
						AppConfig.emptyStatus = tempFileName;
				}
			}
		}
	}
}
