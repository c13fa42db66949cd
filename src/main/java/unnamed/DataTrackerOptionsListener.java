/*
 * Handles the two options of the tracked-file menu for the file at the activity's selected
 * position. Option 0 asks DataTracker to untrack the path; on a SUCCESS reply it removes the path
 * from TrackedFileStore and refreshes the list. Option 1 loads the path's access-log entries and
 * opens DtTableActivity with them as parallel string arrays, or toasts that there is no log.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import java.io.File;

import org.lanrano.mkavach.R;
import org.lanrano.mkavach.ui.datatracker.DataTracker;
import org.lanrano.mkavach.ui.datatracker.DataTrackerActivity;
import org.lanrano.mkavach.ui.datatracker.DtTableActivity;

public class DataTrackerOptionsListener implements DialogInterface.OnClickListener {
    final DataTrackerActivity activity;
    
    public DataTrackerOptionsListener(DataTrackerActivity receiver) {
        this.activity = receiver;
    }

    @Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case 0: // Untrack File
			// A position of -1 means no row is selected, so nothing is looked up.
			if (DataTrackerActivity.getSelectedPosition(activity) != -1) {
				String path = (String) DataTrackerActivity.getFilePaths(activity).get(DataTrackerActivity.getSelectedPosition(activity));
				Toast.makeText(activity.getApplicationContext(), path, Toast.LENGTH_SHORT).show();

				String res = DataTracker.untrackFile(path);
				// The reply is compared ignoring case, so "success" also counts. The list is
				// refreshed only if the database row was actually removed.
				if (res.equalsIgnoreCase("SUCCESS")) {
					if (new TrackedFileStore().removeTrackedFile(activity.getApplicationContext(), path))
						DataTrackerActivity.refreshFileList(activity);
				}
			}
			// The reset runs whether or not untracking succeeded, so the next option starts from
			// no selection.
			DataTrackerActivity.setSelectedPosition(activity, -1);
			break;
		// Get File Access Log
		case 1: 
			if (DataTrackerActivity.getSelectedPosition(activity) != -1) {
				String path = (String) DataTrackerActivity.getFilePaths(activity).get(DataTrackerActivity.getSelectedPosition(activity));

				TrackedFileStore trackDb = new TrackedFileStore();
				DbEntity fileObj[] = trackDb.getAccessLogs(DataTrackerActivity.getContext(activity), path);
				// A null result leads to the no-log toast; an empty array still opens the table,
				// with zero rows.
				if (fileObj != null) {
					String apps[] = new String[fileObj.length];
					String times[] = new String[fileObj.length];
					String files[] = new String[fileObj.length];
					for (int i = 0; i < fileObj.length; i++) {
						apps[i] = ((AccessLogEntry) fileObj[i]).getAppName();
						times[i] = ((AccessLogEntry) fileObj[i]).getTimeStamp();
						files[i] = ((AccessLogEntry) fileObj[i]).getFileName();
					}
					// Index i of each array describes the same entry. The timestamps go under the
					// key ipArray and the file names under timeArray.
					Intent i = new Intent(activity.getApplicationContext(), DtTableActivity.class);
					i.putExtra("appArray", apps);
					i.putExtra("ipArray", times);
					i.putExtra("timeArray", files);
					// For example, the path /sdcard/a.pdf gives the title "a.pdf access log".
					i.putExtra("fileName", new File(path).getName() + " " + "access log");
					activity.startActivity(i);
				}

				else
					DialogUtils.showToast(DataTrackerActivity.getContext(activity), R.string.dt_no_log_msg);
				
				DataTrackerActivity.setSelectedPosition(activity, -1);
			}
			break;
		default:
			break;
		}
	}

}
