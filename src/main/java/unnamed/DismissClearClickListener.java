/*
 * Negative-button handler for the pre-KitKat confirmation in startAddNumber; it only logs and
 * cancels the dialog, so no flag changes and nothing is added.
 */
package unnamed;

import android.content.DialogInterface;
import android.util.Log;

class DismissClearClickListener implements DialogInterface.OnClickListener {

    DismissClearClickListener(FilterListFragment2 fragment)
    {
    }

    public void onClick(DialogInterface dialog, int which)
    {
      Log.d(FilterListFragment2.TAG, "Clear Pressed nd Cancelled");
      dialog.cancel();
    }
  }
