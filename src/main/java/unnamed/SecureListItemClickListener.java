/*
 * Stores the tapped item of the secure list in the fragment's selectedApp, shows it in a toast,
 * and opens the options dialog whose choice goes to the fragment's dialogClickListener.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

class SecureListItemClickListener implements AdapterView.OnItemClickListener {
    final SecureListFragment fragment;

    SecureListItemClickListener(SecureListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
        // The cast expects the adapter's items to be Strings; any other item type throws
        // ClassCastException.
        fragment.selectedApp = (String) fragment.listView.getItemAtPosition(position);
        Toast.makeText(fragment.getActivity(), "You selected : " + fragment.selectedApp, Toast.LENGTH_SHORT).show();
        DialogUtils.showItemsDialog(fragment.getActivity(), fragment.dialogClickListener);
    }
}
