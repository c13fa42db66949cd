/*
 * Handles the buttons of the add-filter dialog. On the positive button it reads the typed path and
 * registers it with the activity. Only when that call returns something other than -1 does it send
 * the path to DataTracker as a filter and show a confirmation toast. Other buttons do nothing.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

import java.io.IOException;

import org.lanrano.mkavach.R;
import org.lanrano.mkavach.ui.datatracker.DataTracker;
import org.lanrano.mkavach.ui.datatracker.DataTrackerActivity;

public class AddFilterDialogListener implements DialogInterface.OnClickListener {
    final DataTrackerActivity activity;
    
    public AddFilterDialogListener(DataTrackerActivity receiver) {
        this.activity = receiver;
    }

    @Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case AlertDialog.BUTTON_POSITIVE:
			String filePath = DataTrackerActivity.getPathInput(activity).getText().toString();
			// An empty path shows a selection hint instead of tracking anything.
			if (filePath.length() > 0) {
				try {
					if(activity.addFilePath(filePath) != -1)
					{
						DataTracker.sendfilterfile(filePath);
						DialogUtils.showToast(DataTrackerActivity.getContext(activity), R.string.dt_add_filepath);
					}
				}
				catch (IOException e) {
					e.printStackTrace();
				}
				// The list is refreshed even when adding returned -1 or threw IOException, so the
				// display matches whatever the activity now holds.
				DataTrackerActivity.refreshFileList(activity);
			} else
				DialogUtils.showToast(DataTrackerActivity.getContext(activity), R.string.ss_selectPath);
			break;
		default:
			break;
		}
	}
}
