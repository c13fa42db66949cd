/*
 * Positive button listener that deletes nothing itself; it passes the activity and the context it
 * was built with to the activity's showAddNumberDialogFrom.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import org.lanrano.mkavach.ui.csfNewUI.ConfigureListActivity;

public class ClearListClickListener implements DialogInterface.OnClickListener {
    final ConfigureListActivity activity;
    private final Context context;

    public ClearListClickListener( final ConfigureListActivity activity,
            final Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onClick( final DialogInterface dialog,
            final int which) {
        ConfigureListActivity.showAddNumberDialogFrom(activity, context);
    }
}
