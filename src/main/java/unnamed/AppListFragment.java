/*
 * Shows the app list for list type 1 inside a fragment and hands taps, long presses and the switch
 * to small listener classes. The fragment keeps the list view, the selected app label and the
 * dialog listener, and those listener classes read and write these fields directly. The options
 * menu holds a switch that mirrors a boolean preference and writes it back on each toggle. The
 * list is rebuilt on every resume, so changes made in the add screen or in the dialogs show up
 * when the user returns.
 */
package unnamed;

import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Switch;

import org.lanrano.mkavach.MKavachActivity;
import org.lanrano.mkavach.R;
import org.lanrano.mkavach.services.ApplicationWhitelistingService;
import org.lanrano.mkavach.ui.am.AddAppToList;

public class AppListFragment extends Fragment {

    View view;
    ListView listView;
    /**
     * Holds the label of the last tapped item and stays empty until the first tap.
     */
    String selectedApp = "";
    /**
     * One instance per fragment, shared with every items dialog, so each choice reaches
     * AppDialogClickListener with this fragment.
     */
    DialogInterface.OnClickListener dialogListener = new AppDialogClickListener(this);

    @Override
    public View onCreateView( LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState ){

        view= inflater.inflate( R.layout.am_listview_fragment,container,false );

        // Without this the framework would not call onCreateOptionsMenu or onPrepareOptionsMenu
        // for this fragment.
        setHasOptionsMenu( true );

        listView= (ListView)view.findViewById( R.id.lv_am_appList );
        listView.setOnItemClickListener( new AppItemClickListener2(this) );
        listView.setOnItemLongClickListener( new AppItemLongClickListener(this) );


        //read app list from Cipher key holder 2
        if(AppConfig.cipherKeyHolderTwo != null){
            listView.setAdapter( AppConfig.cipherKeyHolderTwo );
            view.findViewById( R.id.emptyView_applist ).setVisibility( View.GONE );
        }else{
            // A null adapter means there is nothing to show, so the empty view stays visible.
            IconTextAdapter adapter= AppInfoUtil.buildAppList( getActivity(), 1 );
            if( adapter!=null ){
                listView.setAdapter( adapter );
                view.findViewById( R.id.emptyView_applist ).setVisibility(View.GONE);
            }else
                listView.setAdapter( null );

            // Registering the empty view lets the ListView show the placeholder whenever its
            // adapter has no items.
            listView.setEmptyView(view.findViewById(R.id.emptyView_applist));
        }

        return view;
    }

    @Override
    public void onCreateOptionsMenu( Menu menu,MenuInflater inflater ){
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.activity_am_menu,menu);

        // The switch lives inside the menu item's action view, so it is found through
        // getActionView rather than through the menu itself.
        Switch sw = (Switch)menu.findItem( R.id.switchId ).getActionView().findViewById( R.id.switchAB );

        SharedPreferences prefMan= PreferenceManager.getDefaultSharedPreferences( getActivity() );
        // Defaults to false when the preference has never been written, so the switch starts
        // unchecked.
        boolean status= prefMan.getBoolean( getString(R.string.appwhiteService), false );
        sw.setChecked( status );
    }

    @Override
    public void onPrepareOptionsMenu( Menu menu ){
        super.onPrepareOptionsMenu(menu);

        final Intent serviceIntent= new Intent( getActivity(), ApplicationWhitelistingService.class );
        final Switch sw = (Switch) menu.findItem( R.id.switchId ).getActionView().findViewById(R.id.switchAB);

        final SharedPreferences.Editor prefEdit= PreferenceManager.getDefaultSharedPreferences( getActivity() ).edit();
        // Two editors are handed over: one for the default preferences under the appwhiteService
        // key, and one for the separate awl_status file.
        final SharedPreferences.Editor editor= getActivity().getSharedPreferences( "awl_status", Context.MODE_PRIVATE).edit();

        // The listener is attached here, after onCreateOptionsMenu has set the initial checked
        // state, so restoring that state writes nothing. Each prepare call replaces the earlier
        // listener.
        sw.setOnCheckedChangeListener( new WhiteListSwitchListener(this,prefEdit,editor) );
    }

    /** Reloads the list every time the fragment resumes **/
    @Override
    public void onResume(){
        super.onResume();

        // This rebuild also replaces an adapter taken from AppConfig in onCreateView. The null
        // check covers a resume before onCreateView has assigned the list.
        IconTextAdapter adapter= AppInfoUtil.buildAppList( getActivity(),1 );
        if( listView!=null ){
            if( adapter!=null )
                listView.setAdapter( adapter );
            else
                listView.setAdapter( null );
        }
    }

    @Override
    public boolean onOptionsItemSelected( MenuItem item ){
        switch( item.getItemId() ){
            // Up navigation brings the main activity forward, clears the activities above it, and
            // then finishes the host activity so it is not left on the back stack.
            case android.R.id.home: {
                Intent i = new Intent(getActivity(),MKavachActivity.class );
                i.addFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP );
                i.addFlags( Intent.FLAG_ACTIVITY_REORDER_TO_FRONT );
                startActivity( i );
                getActivity().finish();
                return true;
            }
            // Opens the add screen with insertAppTypeKey set to 1, the same list type this
            // fragment builds.
            case R.id.am_action_add: {
                getActivity().startActivity( new Intent( getActivity(), AddAppToList.class )
                        .putExtra( AppConfig.insertAppTypeKey, 1 ) );
                return true;
            }
        }
        return super.onOptionsItemSelected( item );
    }
}
