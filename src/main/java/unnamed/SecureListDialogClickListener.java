/*
 * Passes the options dialog's chosen index, with the app last tapped in SecureListFragment, to
 * AppInfoUtil.showAppInfo.
 */
package unnamed;

import android.content.DialogInterface;

class SecureListDialogClickListener implements DialogInterface.OnClickListener {
    final SecureListFragment fragment;

    SecureListDialogClickListener(SecureListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // selectedApp is set by SecureListItemClickListener before it opens this dialog.
        AppInfoUtil.showAppInfo(which, fragment.getActivity(), fragment.selectedApp);
    }
}
