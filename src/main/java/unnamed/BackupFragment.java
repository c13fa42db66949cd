/*
 * Shows the backup screen: one list row per backup category with its count and last date, plus a
 * bar and labels for storage use. onCreateView sets context, notifier and backupManager, then
 * finds the views; the listener fields read these later, so they need that order. Row clicks and
 * the Backup All dialog start tasks, and every task reports to one shared callback. That callback
 * posts a notification, reloads the counts and dates, and colours rows to show success or failure.
 * backupCounts and backupDates are filled in place by loadBackupDetails, and the list adapter is
 * built from them.
 */
package unnamed;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.lanrano.mkavach.R;
import org.lanrano.mkavach.entities.sbr.BackupInfo;
import org.lanrano.mkavach.ui.sbr.SBRMainActivity;

public class BackupFragment extends Fragment {
	ListView backupListView;
	private TextView freeSpaceText;
	private TextView usedSpaceText;
	private ProgressBar memoryProgressBar;

	Context context;
	NotificationHelper notifier;
	ContactsCallLogBackup backupManager;

	SbrRestoreAdapter listAdapter = null;
	/**
	 * Three slots, one per list row, with defaults until loadBackupDetails overwrites them;
	 * fetchBackups must return at most three entries or the index runs past the end.
	 */
	private String[] backupCounts = { "0", "0", "0" };
	private String[] backupDates = { "NA", "NA", "NA" };
	/**
	 * Uses the runtime class, so a subclass logs under its own simple name.
	 */
	final String tag = getClass().getSimpleName();

	/**************** Global Variables **************************/
	// colors
	final String successColor = "#75B875";
	final String failureColor = "#FF9494";

	// Task failure,success infos--> contact:22; calllogs: 33 ; all: 44
	private final int unusedCode11 = 11;
	/**
	 * Failure request codes for the redirect intent. BackupItemClickListener passes 22 and 33 as
	 * literals and BackupAllClickListener passes 44, so these values must stay in step with them.
	 */
	private final int contactsFailCode = 22;
	private final int callLogsFailCode = 33;
	private final int allFailCode = 44;

	private final int unusedCode111 = 111;
	/**
	 * Success request codes, chosen in showBackupResult for the matching task type.
	 */
	private final int contactsSuccessCode = 222;
	private final int callLogsSuccessCode = 333;
	private final int allSuccessCode = 444;

	private final int unusedCode100 = 100;

	/*********************************************************/

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.sbr_backup, container, false);

		// Without this call onCreateOptionsMenu is never invoked for this fragment.
		setHasOptionsMenu(true);

		// initialise values
		context = getActivity().getApplicationContext();
		// The application context is kept because the listeners and the task callback reach it
		// through this field after the view is built.
		notifier = new NotificationHelper(context);
		backupManager = new ContactsCallLogBackup(context);

		// Back up everything once if the database has not been configured yet
		if (AppConfig.isSecureStorageEnabled
				&& !PrefsHelper.getBoolean(context,
						"SBR_DB_CONFIGURED", false)) {
			backupManager.backupAll();
		}

		// backup list items
		backupListView = (ListView) rootView
				.findViewById(R.id.sbr_backup_listview);
		// itemClickListener is a field initialiser, so it already exists when the view is created.
		backupListView.setOnItemClickListener(itemClickListener);

		memoryProgressBar = (ProgressBar) rootView
				.findViewById(R.id.pb_sbr_backup_memory);
		freeSpaceText = (TextView) rootView.findViewById(R.id.tv_sbr_freespace);
		usedSpaceText = (TextView) rootView.findViewById(R.id.tv_sbr_usedspace);

		// Must come after the views are found, because updateSpaceInfo writes to them.
		updateList();
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Log.e(tag, "........fragment onActvt created........ ");
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		Log.e(tag, "........fragment onAttach........ ");
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.activity_sbr_backuprestore_settings, menu);

		PrefsHelper.getBoolean(getActivity(),
				AppConfig.sbrRemoteBackupEnabledKey, false);
		// Hides the item by position, so it depends on the order of items in the menu resource.
		MenuItem item = menu.getItem(1);
		item.setVisible(false);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		switch (id) {
		case R.id.action_done:
			// Only asks for confirmation; the backup itself starts in backupAllListener when the
			// positive button is pressed.
			DialogUtils.showChoiceDialog(getActivity(), getString(R.string.alert_txt_backup) + " All", // title
					getString(R.string.alert_backup_all), // text
					null, backupAllListener, false,
					getString(R.string.alert_txt_backup), // 1st button
					getString(R.string.cancel)); // 2nd button
			break;
		// Flips the checked state and stores it in the preference that decides between local
		// BackupTask and remote BackupTask2 in both click listeners.
		case R.id.action_settings:
			if (item.isChecked()) {
				item.setChecked(false);
				PrefsHelper.setBoolean(context,
						AppConfig.sbrRemoteBackupEnabledKey, false);
			} else {
				item.setChecked(true);
				PrefsHelper.setBoolean(context,
						AppConfig.sbrRemoteBackupEnabledKey, true);
			}
			break;
		default:
			break;
		}
		// Returns true for every id, including unknown ones, so each selection counts as handled.
		return true;
	}

	/** Memory update in Backup page */
	private void updateSpaceInfo() {
		long freeMemory = StorageSpaceUtils
				.getAvailableSpace(AppConfig.dataDirectoryPath);
		long totalMemory = StorageSpaceUtils
				.getTotalSpace(AppConfig.dataDirectoryPath);

		freeSpaceText.setText("Free: " + StorageSpaceUtils.formatFileSize(freeMemory));
		long usedMemory = StorageSpaceUtils
				.getUsedSpace(AppConfig.dataDirectoryPath);

		usedSpaceText.setText("Used: " + StorageSpaceUtils.formatFileSize(usedMemory));

		// Percentage of space in use. Example: total 1000, free 995 gives 0.5, which falls in the
		// below-one band and shows 3. Free equal to total gives 0. A total of 0 gives NaN, and
		// (int) NaN is 0.
		double memoryUsageRatio = (totalMemory - freeMemory)
				/ (double) totalMemory * 100;
		// show a small visible bar when usage is below one percent
		if (memoryUsageRatio > 0 && memoryUsageRatio < 1)
			memoryProgressBar.setProgress(3);
		else {
			// The cast truncates, so 42.9 percent shows as 42.
			memoryProgressBar.setProgress((int) memoryUsageRatio);
		}
	}

	/** Updates local db values and the backup list */
	private void updateList() {
		AppLog.error(tag, "\nbackupRemote  ****** updateList()  ******");

		// Skips all work when the fragment is not attached, since getActivity is needed for the
		// adapter.
		if (isAdded()) { // check if the fragment is added to it's parent
			loadBackupDetails();

			// display free memory
			updateSpaceInfo();

			// A fresh adapter is built on each call from the current arrays.
			listAdapter = new SbrRestoreAdapter(getActivity(),
					AppConfig.backupCategories, backupCounts, backupDates);
			backupListView.setAdapter(listAdapter);
		}
	}

	/**
	 * Copies the count and date of entity i into row slot i, casting each entity to BackupInfo,
	 * and then tells the adapter. A null result leaves the previous values in place.
	 */
	final void loadBackupDetails() {

		DbEntity[] entities = backupManager.fetchBackups();
		if (entities != null) {
		
			for (int i = 0; i < entities.length; i++) {
				backupCounts[i] = ((BackupInfo) entities[i]).getCount();
				backupDates[i] = ((BackupInfo) entities[i]).getDate();
				Log.e(tag, "cnt: " + backupCounts[i]+"  date: "+backupDates[i]+" feature: "+((BackupInfo) entities[i]).getFeature());
			}
		}else{
			Log.e(tag, "........................................................null backup details");
		}
		// notify list adapter
		if (listAdapter != null) {
			listAdapter.notifyDataSetChanged();
		} else
			Log.e(tag, "........................................................null _adapter on setmetadata");

	}

	/** Update backup progress and result */
	final void showBackupResult(int taskType, boolean isValidationPassed,
			String resultString) {
		String desc = "";
		// Placeholder that each handled case overwrites before it is used.
		int requestCode = 1;

		switch (taskType) {
		case 0:
			if (isValidationPassed) {
				desc = context.getString(R.string.contacts_backup_successfull);
				requestCode = contactsSuccessCode;
				notifier.showIntentNotification("Contacts backup", desc,
						R.drawable.notifi_success, "Contacts backup done",
						buildMainActivityIntent(requestCode));
			} else {
				if (resultString.equals("No session.Please Login"))
					desc = resultString;
				else if (resultString.equals(""))
					desc = context.getString(R.string.backup_of_contacts_failed);
				else
					desc = resultString;
				requestCode = contactsFailCode;
				notifier.showIntentNotification("Contacts backup", desc,
						R.drawable.notifi_warning, desc,
						buildMainActivityIntent(requestCode));
			}
			break;
		case 1:
			if (isValidationPassed) {
				desc = context
						.getString(R.string.call_logs_backup_successfull);
				requestCode = callLogsSuccessCode;
				notifier.showIntentNotification("CallLogs backup", desc,
						R.drawable.notifi_success, "CallLogs backup done",
						buildMainActivityIntent(requestCode));
			} else {
				if (resultString.equals("No session.Please Login"))
					desc = resultString;
				else if (resultString.equals(""))
					desc = context
							.getString(R.string.backup_of_call_logs_failed);
				else
					desc = resultString;
				requestCode = callLogsFailCode;
				notifier.showIntentNotification("CallLogs backup", desc,
						R.drawable.notifi_warning, desc,
						buildMainActivityIntent(requestCode));
			}
			break;
		case 3:
			if (isValidationPassed) {
				desc = "Backup all successful";
				requestCode = allSuccessCode;
				notifier.showIntentNotification(
						"SMS/CONTACTS/CALLLOGS",
						desc,
						R.drawable.notifi_success,
						"Backup all done",
						buildMainActivityIntent(requestCode));
			} else {
				if (resultString.equals("No session.Please Login"))
					desc = resultString;
				else if (resultString.equals(""))
					desc = "Backup all failed";
				else
					desc = resultString;
				requestCode = allFailCode;
				notifier.showIntentNotification("SMS/CONTACTS/CALLLOGS", desc,
						R.drawable.notifi_warning, desc,
						buildMainActivityIntent(requestCode));
			}
			
			break;
		default:
			break;

		}

	}

	/**
	 * Intent that leads back to SBRMainActivity with stateOff and the given request code.
	 */
	final Intent buildMainActivityIntent(int requestCode) {
		Intent intent = MiscUtils.buildRedirectIntent(context,
				SBRMainActivity.class, AppConfig.stateOff, requestCode);
		return intent;

	}

	/**
	 * Position 3 colours rows 0 and 1 together. On failure it colours each row from
	 * permissionFlags and then clears both flags, so the next run starts from false. Any exception
	 * is caught and printed. getChildAt counts visible children, which match adapter positions
	 * only while the list is at its top.
	 */
	final void setListItemColors(boolean resultFlag, int position) {
		if (isAdded()) {
			try {
				Log.e(tag, "...........setcolor listview: "
						+ backupListView.toString());
				if (position == 3) {
					if (resultFlag) {
						backupListView.getChildAt(0).setBackgroundColor(
								Color.parseColor(successColor));
						backupListView.getChildAt(1).setBackgroundColor(
								Color.parseColor(successColor));
					} else {

						if (AppConfig.permissionFlags[0] == false)
							backupListView.getChildAt(0).setBackgroundColor(
									Color.parseColor(failureColor));
						else
							backupListView.getChildAt(0).setBackgroundColor(
									Color.parseColor(successColor));

						if (AppConfig.permissionFlags[1] == false)
							backupListView.getChildAt(1).setBackgroundColor(
									Color.parseColor(failureColor));
						else
							backupListView.getChildAt(1).setBackgroundColor(
									Color.parseColor(successColor));

						AppConfig.permissionFlags[0] = false;
						AppConfig.permissionFlags[1] = false;

					}
				} else {
					if (resultFlag) {
						// A row that is not laid out yields null, so it is logged and skipped.
						if(backupListView.getChildAt(position)==null){
							Log.e(tag, "list child is null ,,,, item: "+position);
							
						}else{
						backupListView.getChildAt(position).setBackgroundColor(
								Color.parseColor(successColor));
						}
					} else {
						if(backupListView.getChildAt(position)==null){
							Log.e(tag, "list child is null ,,,, item: "+position);
							
						}else
						backupListView.getChildAt(position).setBackgroundColor(
								Color.parseColor(failureColor));
					}
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * Whitens rows 0 and 1 before a new backup, so colours from the last result do not linger.
	 */
	void resetListItemColors() {
		backupListView.getChildAt(0).setBackgroundColor(
				Color.parseColor("#ffffff"));
		backupListView.getChildAt(1).setBackgroundColor(
				Color.parseColor("#ffffff"));
	}

	/**************************************************************************************
	 * Event Listeners
	 ********************************************************** .........
	 **************************/
	private AdapterView.OnItemClickListener itemClickListener = new BackupItemClickListener(this);

	
	/**
	 * One watcher serves both fields; it validates both on any change. BackupTaskCallback assigns
	 * the two EditText fields below.
	 */
	TextWatcher textWatcher = new BackupTextWatcher(this);

	EditText firstEditText, secondEditText;

	/******
	 * Task listener to be notified of status of backup task
	 * 
	 * Since both the task having the same behaviour , same listener will be
	 * passed to both the task
	 ***************/
	 StatusListener taskListener = new BackupTaskCallback(this);

	/****
	 * "Backup All option"-related option
	 * *************
	 **/
	DialogInterface.OnClickListener backupAllListener = new BackupAllClickListener(this);

}
