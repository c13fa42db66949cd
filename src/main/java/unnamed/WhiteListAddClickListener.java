/*
 * Handles the "White List" button of the white list's long-press dialog. It writes status 0 for
 * the captured package, closes the dialog, rebuilds the type-2 list and updates the empty
 * placeholder.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;

import org.lanrano.mkavach.R;

class WhiteListAddClickListener implements DialogInterface.OnClickListener {
    final WhiteListItemLongClickListener parent;
    private final String appPackage;

    WhiteListAddClickListener(WhiteListItemLongClickListener parent, String appPackage) {
        this.parent = parent;
        this.appPackage = appPackage;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AppWhiteListDb.updateAppStatus(parent.fragment.getActivity(), appPackage, 0);
        dialog.dismiss();
        // Type 2 is the list WhiteListFragment shows; the rebuild follows the write, so it reads
        // the new status.
        IconTextAdapter itAdapter = AppInfoUtil.buildAppList(parent.fragment.getActivity(), 2);
        if (itAdapter != null) {
            parent.fragment.listView.setAdapter(itAdapter);
            // When rows exist the placeholder is hidden; when none exist the adapter is cleared
            // and the placeholder is registered so the ListView shows it.
            parent.fragment.rootView.findViewById(R.id.emptyView_applist).setVisibility(View.GONE);
        } else {
            parent.fragment.listView.setAdapter(null);
            parent.fragment.listView.setEmptyView(parent.fragment.rootView.findViewById(R.id.emptyView_applist));
        }
    }
}
