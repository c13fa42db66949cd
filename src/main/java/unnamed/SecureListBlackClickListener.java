/*
 * Handles the "Black List" button of the secure list's long-press dialog. It writes status 1 for
 * the captured package, closes the dialog and rebuilds the fragment's list of type 0.
 */
package unnamed;

import android.content.DialogInterface;

class SecureListBlackClickListener implements DialogInterface.OnClickListener {
    final SecureListItemLongClickListener parent;
    private final String appPackage;

    SecureListBlackClickListener(SecureListItemLongClickListener parent, String appPackage) {
        this.parent = parent;
        this.appPackage = appPackage;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AppWhiteListDb.updateAppStatus(parent.fragment.getActivity(), appPackage, 1);
        dialog.dismiss();
        // The rebuild follows the database write, so it reads the new status; a null result clears
        // the list's adapter.
        IconTextAdapter itAdapter = AppInfoUtil.buildAppList(parent.fragment.getActivity(), 0);
        if (itAdapter != null) {
            parent.fragment.listView.setAdapter(itAdapter);
        } else {
            parent.fragment.listView.setAdapter(null);
        }
    }
}
