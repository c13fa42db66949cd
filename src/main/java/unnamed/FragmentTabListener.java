/*
 * Action bar tab listener bound to one fragment. Selecting the tab replaces whatever is in
 * R.id.fragment_container with that fragment, and leaving the tab removes it, using the
 * transaction the action bar supplies.
 */
package unnamed;

import android.app.ActionBar;
import android.app.Fragment;
import android.app.FragmentTransaction;

import org.lanrano.mkavach.R;

/** A simple {@link ActionBar.TabListener} that swaps out Fragments based on the selected tab. */
public class FragmentTabListener implements ActionBar.TabListener {
    Fragment fragment;

    public FragmentTabListener(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
        ft.replace(R.id.fragment_container, fragment);
    }

    @Override
    public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
        ft.remove(fragment);
    }

    /**
     * Reselecting does nothing, because the fragment is already in the container.
     */
    @Override
    public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
    }
}
