package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import org.lanrano.mkavach.R;
import org.lanrano.mkavach.ui.datatracker.DataTrackerActivity;

/**
 * If an item is long clicked, a dialog offers the options for the selected file
 * (untrack it or display its access log).
 */
public class FileLongClickListener implements AdapterView.OnItemLongClickListener {
	final DataTrackerActivity activity;
    
    public FileLongClickListener(DataTrackerActivity receiver) {
        this.activity = receiver;
    }

    @Override
	public boolean onItemLongClick(AdapterView<?> parentView, View selectedItemView,
			int position, long id) {
    	// Saves the position for the options listener, which reads it back and resets it to -1.
    	if (DataTrackerActivity.getFilePaths(activity) != null && DataTrackerActivity.getFilePaths(activity).size() > 0) {
			DataTrackerActivity.setSelectedPosition(activity, position);

			AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
			alertDialog.setTitle(R.string.dt_select_options);
			alertDialog.setItems(AppConfig.fileActionTitles, DataTrackerActivity.getOptionsListener(activity));

			alertDialog.show();
		}
		// Always consumes the long click so a normal click does not also fire.
		return true;
	}

}
