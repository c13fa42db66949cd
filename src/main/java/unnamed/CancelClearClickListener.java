/*
 * Negative-button handler for the KitKat-or-later confirmation in startAddNumber; it only logs and
 * cancels the dialog, leaving both flags unchanged.
 */
package unnamed;

import android.content.DialogInterface;
import android.util.Log;

class CancelClearClickListener
  implements DialogInterface.OnClickListener
{
  CancelClearClickListener(FilterListFragment2 fragment)
  {
  }

  public void onClick(DialogInterface dialog, int which)
  {
    Log.d(FilterListFragment2.TAG, "Clear Pressed nd Cancelled");
    dialog.cancel();
  }
}
