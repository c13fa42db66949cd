/*
 * Handles the Secure List button of the long-press dialog: it stores status 2 for the pressed
 * package, closes the dialog and rebuilds the fragment's type-1 list so the change shows at once.
 * If the rebuild returns null, the list gets a null adapter.
 */
package unnamed;

import android.content.DialogInterface;

class SecureListClickListener implements DialogInterface.OnClickListener{

    private final String packageName;
    final AppItemLongClickListener longClickListener;

    SecureListClickListener(AppItemLongClickListener appLongClickListener,String pkgName){
        super();
        longClickListener = appLongClickListener;
        packageName= pkgName;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AppWhiteListDb.updateAppStatus(longClickListener.fragment.getActivity(),packageName,2);

        dialog.dismiss();
        IconTextAdapter adapter= AppInfoUtil.buildAppList( longClickListener.fragment.getActivity(),1 );
        if( adapter!=null ){
            longClickListener.fragment.listView.setAdapter( adapter );
        }else
            longClickListener.fragment.listView.setAdapter(null);
    }

}
