/*
 * Cancel button listener that logs that clearing was abandoned and cancels the dialog; it performs
 * no database work.
 */
package unnamed;

import android.content.DialogInterface;
import android.util.Log;

import org.lanrano.mkavach.ui.csfNewUI.ConfigureListActivity;

public class ClearCancelListener implements DialogInterface.OnClickListener {
    final ConfigureListActivity activity;

    public ClearCancelListener( final ConfigureListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick( final DialogInterface dialog,
            final int which) {
        Log.d(ConfigureListActivity.getLogTag(activity), "Clear Pressed nd Cancelled");
        dialog.cancel();
    }
}
