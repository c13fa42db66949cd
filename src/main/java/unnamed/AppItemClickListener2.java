/*
 * When an item in the fragment's app list is tapped, this records it as the fragment's selected
 * app and shows a short toast. It then opens the items dialog, whose choices go to the fragment's
 * dialog listener.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

class AppItemClickListener2 implements AdapterView.OnItemClickListener {

    final AppListFragment fragment;

    AppItemClickListener2(AppListFragment appListFragment){
        super();
        fragment= appListFragment;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int position, long id) {
        // selectedApp is set before the dialog opens because AppDialogClickListener reads it when
        // a choice is made.
        fragment.selectedApp= (String)fragment.listView.getItemAtPosition( position );
        Toast.makeText( fragment.getActivity(), "You selected : " + fragment.selectedApp, Toast.LENGTH_SHORT ).show();
        //show App Information
        DialogUtils.showItemsDialog( fragment.getActivity(), fragment.dialogListener);
    }

}
