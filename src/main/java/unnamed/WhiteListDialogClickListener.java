/*
 * Passes the options dialog's chosen index, with the app last tapped in WhiteListFragment, to
 * AppInfoUtil.showAppInfo.
 */
package unnamed;

import android.content.DialogInterface;

class WhiteListDialogClickListener implements DialogInterface.OnClickListener {
    final WhiteListFragment fragment;

    WhiteListDialogClickListener(WhiteListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // selectedApp is set by WhiteListItemClickListener before it opens this dialog.
        AppInfoUtil.showAppInfo(which, fragment.getActivity(), fragment.selectedApp);
    }
}
