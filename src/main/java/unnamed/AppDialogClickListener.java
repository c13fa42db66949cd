/*
 * Handles a choice in the fragment's items dialog by passing the chosen index, the fragment's
 * activity and its currently selected app to AppInfoUtil.showAppInfo.
 */
package unnamed;

import android.content.DialogInterface;

class AppDialogClickListener implements DialogInterface.OnClickListener{

    final AppListFragment fragment;

    AppDialogClickListener(AppListFragment appListFragment){
        super();
        fragment = appListFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AppInfoUtil.showAppInfo( which,fragment.getActivity(),fragment.selectedApp );
    }
}
