/*
 * Positive-button handler for the pre-KitKat confirmation in startAddNumber, with the same steps
 * as EnableFiltersClickListener: flag 0 on, flag 1 on below KitKat and off otherwise, in
 * AppConfig, CsfManager storage and the menu check marks, then showAddChoices.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

class EnableAllFiltersClickListener
  implements DialogInterface.OnClickListener
{
  final FilterListFragment2 fragment;
  private final Context context;

  EnableAllFiltersClickListener(FilterListFragment2 fragment, Context context) {
    this.fragment = fragment;
    this.context = context;
  }

  public void onClick(DialogInterface dialog, int which)
  {
    AppConfig.isWiped = true;
    this.fragment.filterPrefs.setFilterState(this.fragment.context.getApplicationContext(), 0, true);
    if (MiscUtils.isKitKatOrHigher()) {
      AppConfig.isDeviceLostFlag = false;
      this.fragment.filterPrefs.setFilterState(this.fragment.context.getApplicationContext(), 1, false);
      this.fragment.smsFilterItem.setChecked(false);
    }
    else
    {
      AppConfig.isDeviceLostFlag = true;
      this.fragment.filterPrefs.setFilterState(this.fragment.context.getApplicationContext(), 1, true);
      this.fragment.smsFilterItem.setChecked(true);
    }
    this.fragment.callFilterItem.setChecked(true);
    // Opens the choices with the context given to startAddNumber, while the storage writes above
    // use the fragment's own context.
    this.fragment.showAddChoices(this.context);
  }
}
