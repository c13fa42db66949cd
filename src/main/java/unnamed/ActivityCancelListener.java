/*
 * Dialog button listener that only cancels the dialog it is attached to; the activity reference it
 * keeps is never read.
 */
package unnamed;

import android.content.DialogInterface;

import org.lanrano.mkavach.ui.csfNewUI.ConfigureListActivity;

public class ActivityCancelListener implements DialogInterface.OnClickListener {
    final ConfigureListActivity activity;

    public ActivityCancelListener( final ConfigureListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick( final DialogInterface dialog,
            final int which) {
        dialog.cancel();
    }
}
