/*
 * When clicked, opens the FileChooser activity for a result with request code 1; the chosen file
 * comes back through the activity's onActivityResult under that code.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import org.lanrano.mkavach.ui.datatracker.DataTrackerActivity;

public class OpenFileChooserListener implements View.OnClickListener {
	final DataTrackerActivity activity;
    
    public OpenFileChooserListener(DataTrackerActivity receiver) {
        this.activity = receiver;
    }

    @Override
	public void onClick(View view) {
		Intent i = new Intent(DataTrackerActivity.getContext(activity), org.lanrano.mkavach.utils.ss.files.FileChooser.class);
		activity.startActivityForResult(i, 1);
	}

}
