/*
 * On a long press, reads the app label from the row's tv__info text, resolves it to a package
 * name, and shows a cancelable dialog. "Black List" writes status 1 and "Secure List" writes
 * status 2, each through its own listener holding the package.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import org.lanrano.mkavach.R;

class SecureListItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final SecureListFragment fragment;

    SecureListItemLongClickListener(SecureListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // The label comes from the row view, not from the adapter, so every row must contain
        // R.id.tv__info.
        String appName = ((TextView) view.findViewById(R.id.tv__info)).getText().toString();
        // The package is resolved once here and fixed in both button listeners.
        String appPackage = AppInfoUtil.getPackageNameByLabel(fragment.getActivity(), appName);
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
        builder.setTitle(fragment.getActivity().getString(R.string.app_name));
        builder.setMessage("Add " + appName + " " + fragment.getActivity().getString(R.string.am_msg_addApp));
        builder.setCancelable(true);
        builder.setPositiveButton("Black List", new SecureListBlackClickListener(this, appPackage));
        builder.setNegativeButton("Secure List", new SecureListSecureClickListener(this, appPackage));
        Dialog dialog = builder.create();
        dialog.show();
        // Returning true consumes the long press, so no ordinary item click follows it.
        return true;
    }
}
