/*
 * Shows the type-2 list from AppInfoUtil.buildAppList, with tap and long-press handlers and an
 * action bar switch. A tap stores the item in selectedApp and opens an options dialog whose choice
 * goes to dialogClickListener. A long press offers writing status 0 or 1 for the app. The switch
 * reads and writes its flags through PrefsHelper. The list and its empty placeholder are refreshed
 * on every resume and after each status change. The add action opens AddAppToList with type 2
 * unless AppConfig.retryCount has reached 3.
 */
package unnamed;

import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.Toast;

import org.lanrano.mkavach.MKavachActivity;
import org.lanrano.mkavach.R;
import org.lanrano.mkavach.services.ApplicationWhitelistingService;
import org.lanrano.mkavach.ui.am.AddAppToList;

public class WhiteListFragment extends Fragment 
{
	/**
	 * The item click listener writes selectedApp and dialogClickListener reads it at click time.
	 */
	String selectedApp = "";
	/**
	 * rootView is kept so the dialog handlers can reach the empty placeholder after a status
	 * change.
	 */
	View rootView;
	ListView listView;

	DialogInterface.OnClickListener dialogClickListener = new WhiteListDialogClickListener(
			this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.am_listview_fragment, container,
				false);
		setHasOptionsMenu(true);

		// Get ListView object from xml
		listView = (ListView) rootView.findViewById(R.id.lv_am_appList);

		// ListView Item Click Listener
		listView.setOnItemClickListener(new WhiteListItemClickListener(this));
		listView.setOnItemLongClickListener(new WhiteListItemLongClickListener(
				this));

		// A prebuilt adapter in AppConfig.cipherKeyHolderFour is used as it is when present; only
		// otherwise is the list built here.
		if (AppConfig.cipherKeyHolderFour != null) {
			listView.setAdapter(AppConfig.cipherKeyHolderFour);
			rootView.findViewById(R.id.emptyView_applist).setVisibility(
					View.GONE);
		} else {
			IconTextAdapter adp = AppInfoUtil.buildAppList(getActivity(),
					2);
			if (adp != null) {
				listView.setAdapter(adp);
				rootView.findViewById(R.id.emptyView_applist).setVisibility(
						View.GONE);

			} else {
				// With no rows the adapter is cleared and the placeholder registered, so the
				// ListView shows it.
				listView.setAdapter(null);
				listView.setEmptyView(rootView
						.findViewById(R.id.emptyView_applist));
			}
		}
		return rootView;
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.activity_am_menu, menu);
		MenuItem sWitch = menu.findItem(R.id.switchId);
		Switch menuItem_switch = (Switch) sWitch.getActionView().findViewById(
				R.id.switchAB);
		// The switch starts from PrefsHelper's stored appwhiteService value, false when unset,
		// before any listener is attached.
		menuItem_switch.setChecked(PrefsHelper.getBoolean(getActivity(), getString(R.string.appwhiteService), false));
	}

	@Override
	public void onResume() {
		super.onResume();
		// Rebuilt on each resume, so apps added in AddAppToList show on return; the placeholder is
		// hidden or registered to match the result.
		IconTextAdapter adp = AppInfoUtil.buildAppList(getActivity(),
				2);
		if (listView != null) {
			if (adp != null) {
				listView.setAdapter(adp);
				rootView.findViewById(R.id.emptyView_applist).setVisibility(
						View.GONE);
			} else {
				listView.setAdapter(null);
				listView.setEmptyView(rootView
						.findViewById(R.id.emptyView_applist));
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
		// The listener writes both flags through PrefsHelper on every toggle.
		menuItem_switch.setOnCheckedChangeListener(new WhiteListSwitchListener2(this));

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// Respond to the action bar's Up/Home button
		case android.R.id.home:

			Intent upIntent = new Intent(getActivity(), MKavachActivity.class);
			upIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			upIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			startActivity(upIntent);
			getActivity().finish();
			break;

		case R.id.am_action_add:
			// When AppConfig.retryCount is 3 or more, only a toast is shown and the add screen
			// stays closed; for example, 2 opens it and 3 blocks it.
			if (AppConfig.retryCount >= 3) {
				try {
					Toast.makeText(getActivity(),
							"Max 3 app allowed in secure list",
							Toast.LENGTH_SHORT).show();
				} catch (Exception e) {
				}
				break;
			}
			// Opens AddAppToList with list type 2 under AppConfig.insertAppTypeKey, the same type
			// this fragment shows.
			getActivity().startActivity(
					new Intent(getActivity(), AddAppToList.class).putExtra(
							AppConfig.insertAppTypeKey,
							2));
			break;
		default:
			// Unhandled items go to the base class; the handled cases fall through to return true.
			return super.onOptionsItemSelected(item);
		}
		return true;
	}

}
