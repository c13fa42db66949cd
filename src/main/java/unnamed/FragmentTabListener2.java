package unnamed;

import android.app.ActionBar;
import android.app.Fragment;
import android.app.FragmentTransaction;

import org.lanrano.mkavach.R;

/**
 * Shows its fragment in the fragment container while its tab is selected.
 */
public class FragmentTabListener2
        implements ActionBar.TabListener
{
    Fragment fragment;
public FragmentTabListener2(Fragment actionBarFragment)
{

    this.fragment = actionBarFragment;
}

public void onTabSelected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction)
{
    // replace swaps out whatever fragment the container held.
    fragmentTransaction.replace(R.id.fragment_container, this.fragment);
}

public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction)
{
    // The fragment is removed when the tab is left, so it is added back on the next selection.
    fragmentTransaction.remove(this.fragment);
}




    /**
     * Reselecting does nothing, since the fragment is already shown.
     */
    @Override
    public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {

    }

}
