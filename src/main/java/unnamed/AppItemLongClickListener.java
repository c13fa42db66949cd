/*
 * On a long press in the fragment's app list, asks whether the pressed app goes on the white list
 * or the secure list. Each button gets its own listener, which carries the package name resolved
 * here.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import org.lanrano.mkavach.R;

class AppItemLongClickListener implements AdapterView.OnItemLongClickListener {

    final AppListFragment fragment;

    AppItemLongClickListener(AppListFragment appListFragment){
        super();
        fragment= appListFragment;
    }
    @Override
    public boolean onItemLongClick(final AdapterView adapterView,View view, int position, long id) {
        // The label comes from the row's text view rather than the adapter item, and the package
        // name is then found by a lookup on that label.
        final String appName= ((TextView) view.findViewById( R.id.tv__info )).getText().toString();
        final String packageName= AppInfoUtil.getPackageNameByLabel( fragment.getActivity(),appName );
        AlertDialog.Builder alert= new AlertDialog.Builder( fragment.getActivity() );
        alert.setTitle( fragment.getActivity().getString(R.string.app_name) );
        alert.setMessage( "Add"+" "+appName+" "+fragment.getActivity().getString(R.string.am_msg_addApp));
        alert.setCancelable( true );
        alert.setPositiveButton("White List", new WhiteListClickListener(this,packageName));
        alert.setNegativeButton("Secure List", new SecureListClickListener(this,packageName));

        AlertDialog dialog= alert.create();
        dialog.show();

        // Returning true consumes the long press, so a normal item click does not also fire for
        // the same touch.
        return true;
    }
}
