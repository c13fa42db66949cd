/*
 * Closes the DisplayDataTracker screen by calling finish on it when the attached view is clicked.
 */
package unnamed;

import android.view.View;

import org.lanrano.mkavach.ui.datatracker.DisplayDataTracker;

public class CloseClickListener implements View.OnClickListener {
    final DisplayDataTracker tracker;
    
    public CloseClickListener(DisplayDataTracker displayDataTracker) {
        this.tracker = displayDataTracker;
    }

    @Override
	public void onClick(View v) {
		tracker.finish();
	}

}
