/*
 * Ties an action-bar tab to one fragment: selecting the tab puts that fragment in
 * sbr_fragment_container in place of whatever was there, leaving the tab removes it, and
 * reselecting does nothing. Work is only added to the transaction the action bar passes in.
 */
package unnamed;

import android.app.ActionBar;
import android.app.Fragment;
import android.app.FragmentTransaction;

import org.lanrano.mkavach.R;

public class FragmentTabListener3 implements ActionBar.TabListener {

	Fragment fragment;

	public FragmentTabListener3(Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
		ft.replace(R.id.sbr_fragment_container, fragment);

	}

	@Override
	public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
		ft.remove(fragment);

	}

	@Override
	public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {

	}

}
