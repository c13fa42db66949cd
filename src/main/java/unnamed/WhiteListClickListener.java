/*
 * Handles the White List button of the long-press dialog: it stores status 0 for the pressed
 * package, closes the dialog and rebuilds the fragment's type-1 list. If the rebuild returns null,
 * the list gets a null adapter.
 */
package unnamed;

import android.content.DialogInterface;

class WhiteListClickListener implements DialogInterface.OnClickListener{

    private final String packageName;
    final AppItemLongClickListener longClickListener;

    WhiteListClickListener(AppItemLongClickListener appLongClickListener,String pkgName){
        super();
        longClickListener = appLongClickListener;
        packageName = pkgName;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Status 0 here pairs with status 2 written by SecureListClickListener for the same
        // long-press dialog.
        AppWhiteListDb.updateAppStatus(longClickListener.fragment.getActivity(),packageName,0);

        dialog.dismiss();
        //Refresh ListView
        IconTextAdapter adapter= AppInfoUtil.buildAppList( longClickListener.fragment.getActivity(),1 );
        if( adapter!=null ){
            longClickListener.fragment.listView.setAdapter( adapter );
        }else
            longClickListener.fragment.listView.setAdapter(null);
    }
}
