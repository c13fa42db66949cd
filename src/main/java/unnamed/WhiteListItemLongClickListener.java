/*
 * On a long press, reads the app label from the row's tv__info text, resolves it to a package
 * name, and shows a cancelable dialog. "White List" writes status 0 and "Black List" writes status
 * 1, each through its own listener holding the package.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import org.lanrano.mkavach.R;

class WhiteListItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final WhiteListFragment fragment;

    WhiteListItemLongClickListener(WhiteListFragment fragment) {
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
        builder.setPositiveButton("White List", new WhiteListAddClickListener(this, appPackage));
        builder.setNeutralButton("Black List", new WhiteListBlackClickListener(this, appPackage));
        Dialog dialog = builder.create();
        dialog.show();
        // Returning true consumes the long press, so no ordinary item click follows it.
        return true;
    }
}
