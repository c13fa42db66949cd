/*
 * Cancel button listener that only cancels its dialog; no filter rows are written, and the stored
 * activity reference is not read.
 */
package unnamed;

import android.content.DialogInterface;

import org.lanrano.mkavach.ui.csfNewUI.ConfigureListActivity;

public class SaveCancelListener implements DialogInterface.OnClickListener {
    final ConfigureListActivity activity;

    public SaveCancelListener( final ConfigureListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick( final DialogInterface dialog,
            final int which) {
        dialog.cancel();
    }
}
