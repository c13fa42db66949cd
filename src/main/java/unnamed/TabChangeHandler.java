/*
 * Keeps the fragment's tab state matched to the selected tab: for each known tab tag it reloads
 * that tab's list fragment and sets tabIndex, listType and otherListName, which the add flow reads
 * later.
 */
package unnamed;

import android.util.Log;
import android.widget.TabHost;

import org.lanrano.mkavach.R;

class TabChangeHandler implements TabHost.OnTabChangeListener {
    final FilterListFragment2 owner;

    TabChangeHandler(FilterListFragment2 fragment) {
      this.owner = fragment;
    }

    public void onTabChanged(String tabId) {
      Log.d(FilterListFragment2.TAG, "onTabChanged(): tabId=" + tabId);
      // Tags matching neither case change nothing. In both cases the contacts-whitelist item is
      // hidden, but only once the menu has been prepared, since optionsMenu is null before that.
      if ("csf_bl".equals(tabId)) {
        this.owner.showTabFragment(tabId, R.id.bl_tab);
        this.owner.tabIndex = 0;
        this.owner.listType = "BlackList";
        this.owner.otherListName = "WhiteList";
        if ((this.owner.optionsMenu != null) && (this.owner.optionsMenu.findItem(R.id.action_contactForWhitelist) != null)) {
          this.owner.optionsMenu.findItem(R.id.action_contactForWhitelist).setVisible(false);
        }
      } else if ("csf_wl".equals(tabId)) {
        this.owner.showTabFragment(tabId, R.id.wl_tab);
        this.owner.tabIndex = 1;
        this.owner.listType = "WhiteList";
        this.owner.otherListName = "BlackList";
        if ((this.owner.optionsMenu != null) && (this.owner.optionsMenu.findItem(R.id.action_contactForWhitelist) != null)) {
          this.owner.optionsMenu.findItem(R.id.action_contactForWhitelist).setVisible(false);
        }
      }
    }
  }
