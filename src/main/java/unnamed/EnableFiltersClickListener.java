/*
 * Positive-button handler for the KitKat-or-later confirmation in startAddNumber: it turns flag 0
 * on in AppConfig, CsfManager storage and the menu, sets flag 1 by platform level, then opens
 * the add-choices dialog.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

class EnableFiltersClickListener
  implements DialogInterface.OnClickListener
{
  final FilterListFragment2 fragment;
  private final Context context;

  EnableFiltersClickListener(FilterListFragment2 fragment, Context context) {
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
    // callFilterItem and smsFilterItem are used without a null check, so this needs
    // onCreateOptionsMenu to have run first.
    this.fragment.callFilterItem.setChecked(true);
    this.fragment.showAddChoices(this.context);
  }
}
