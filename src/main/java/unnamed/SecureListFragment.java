/*
 * Shows the type-0 list from AppInfoUtil.buildAppList, with tap and long-press handlers and an
 * action bar switch. A tap stores the item in selectedApp and opens an options dialog whose choice
 * goes to dialogClickListener. A long press offers writing status 1 or 2 for the app. The switch
 * reflects and writes the appwhiteService preference. The list is rebuilt on every resume and
 * after each status change, and the add action opens AddAppToList with type 0.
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

public class SecureListFragment extends Fragment 
{
	/**
	 * The item click listener writes selectedApp and dialogClickListener reads it; the long-press
	 * dialog handlers replace listView's adapter.
	 */
	String selectedApp = ""; ListView listView;
	View rootView;
	/**
	 * Built once and reused for every options dialog; it reads selectedApp at click time, not at
	 * construction.
	 */
	DialogInterface.OnClickListener dialogClickListener = new SecureListDialogClickListener(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.am_listview_fragment, container,
				false);
		setHasOptionsMenu(true);
		listView = (ListView) rootView.findViewById(R.id.lv_am_appList);

		listView.setOnItemClickListener(new SecureListItemClickListener(this));
		listView.setOnItemLongClickListener(new SecureListItemLongClickListener(this));
		// A prebuilt adapter in AppConfig.cipherKeyHolderOne is used as it is when present. Only
		// otherwise is the list built here, and only that path registers the empty view.
		if (AppConfig.cipherKeyHolderOne != null) {
			listView.setAdapter(AppConfig.cipherKeyHolderOne);
			rootView.findViewById(R.id.emptyView_applist).setVisibility(
					View.GONE);
		} else {
			IconTextAdapter adp = AppInfoUtil.buildAppList(getActivity(), 0);
			if (adp != null) {
				listView.setAdapter(adp);
				rootView.findViewById(R.id.emptyView_applist).setVisibility(
						View.GONE);
			} else {
				listView.setAdapter(null);
			}
			// With the empty view registered, the ListView itself shows the placeholder whenever
			// the adapter is null or has no rows.
			listView.setEmptyView(rootView.findViewById(R.id.emptyView_applist));
		}

		return rootView;
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.activity_am_menu, menu);
		// The switch sits in the action view of the switchId item, so it is reached through
		// getActionView; it starts from the appwhiteService default preference, which is false
		// when unset.
		MenuItem sWitch = menu.findItem(R.id.switchId);
		Switch menuItem_switch = (Switch) sWitch.getActionView().findViewById(
				R.id.switchAB);
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(getActivity());
		menuItem_switch.setChecked(prefs.getBoolean(
				getString(R.string.appwhiteService), false));
	}

	@Override
	public void onResume() {
		super.onResume();
		// Rebuilt on each resume, so changes made in AddAppToList show on return; listView is null
		// if the view was never created.
		IconTextAdapter adp = AppInfoUtil.buildAppList(getActivity(), 0);
		if (listView != null) {
			if (adp != null) {
				listView.setAdapter(adp);
			} else {
				listView.setAdapter(null);
			}
		}

	}

	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);

		Intent activeService = new Intent(getActivity(),
				ApplicationWhitelistingService.class);
		MenuItem sWitch = menu.findItem(R.id.switchId);
		Switch menuItem_switch = (Switch) sWitch.getActionView().findViewById(
				R.id.switchAB);
		// One editor for the default preferences and one for the "awl_status" file go to the
		// switch listener, which writes the flag through both.
		final SharedPreferences.Editor defaultEditor = PreferenceManager.getDefaultSharedPreferences(
				getActivity()).edit();
		final SharedPreferences.Editor editor = getActivity().getSharedPreferences("awl_status",
				Context.MODE_PRIVATE).edit();

		// The setChecked call in onCreateOptionsMenu runs before this listener is attached, so the
		// initial state writes nothing.
		menuItem_switch
				.setOnCheckedChangeListener(new SecureListSwitchListener(this, defaultEditor,
						editor));
		
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// Respond to the action bar's Up/Home button
		case android.R.id.home:

			// Up goes to MKavachActivity; CLEAR_TOP and REORDER_TO_FRONT bring an existing
			// instance forward, and then this activity is finished.
			Intent upIntent = new Intent(getActivity(), MKavachActivity.class);
			upIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			upIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			startActivity(upIntent);
			getActivity().finish();
			break;

		// Opens AddAppToList with list type 0 under AppConfig.insertAppTypeKey, the same type this
		// fragment shows.
		case R.id.am_action_add:
			getActivity().startActivity(
					new Intent(getActivity(), AddAppToList.class).putExtra(
							AppConfig.insertAppTypeKey,
							0));
			break;

		default:
			// Unhandled items go to the base class; the handled cases fall through to return true.
			return super.onOptionsItemSelected(item);
		}
		return true;
	}

}
