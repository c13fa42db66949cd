/*
 * Shows the backup categories with their record counts and last-restore dates, plus a storage
 * usage bar, and lets the user restore contacts (row 0), call logs (row 1) or both. Restores come
 * from local stored records or, when the remote-restore preference is on and the network is up,
 * from a remote source. Taps and the action-bar done item open confirmation dialogs whose small
 * listener classes start RestoreTask or RemoteRestoreTask. Results come back through
 * restoreListener, which posts a notification, reloads counts and recolours rows. The helper
 * classes read the package-level fields context, listView, notifier and restoreListener, so
 * onCreateView must have run before any dialog or task is used.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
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
import org.lanrano.mkavach.entities.sbr.CallHistoryBean;
import org.lanrano.mkavach.entities.sbr.ContactBean;
import org.lanrano.mkavach.entities.sbr.RestoreInfo;
import org.lanrano.mkavach.ui.sbr.SBRMainActivity;

/**
 * 
 *         Restore fragment feature activity allowing user......
 * 
 *         1.restoring of contacts & call history got from secure backups and
 *         database
 */
@SuppressLint("InlinedApi")
public class RestoreFragment extends Fragment implements
		AdapterView.OnItemClickListener{


	// UI Items
	EditText editFirst, editSecond;
	/**
	 * Rows are recoloured by visible child index 0 and 1, so both rows must be laid out when
	 * resetRowColors or highlightRow runs.
	 */
	ListView listView;

	/**
	 * Null until the first refreshRestoreList, and replaced by a new adapter on every refresh;
	 * loadRestoreInfo checks it for null before notifying.
	 */
	private RestoreListAdapter adapter = null;
	private ContactsCallLogBackup sbrDatabaseHelper;

	/**
	 * Source of the RestoreInfo entries that loadRestoreInfo copies into contactCounts and
	 * restoreDates by position.
	 */
	private SbrRestoreManager restoreInfoProvider;

	// Notifications
	NotificationHelper notifier;

	// internal storage usage
	private ProgressBar progressBar;
	private TextView freeSpaceText, usedSpaceText;

	Context context;
	/**
	 * Count per category as text, index i taken from the i-th RestoreInfo entry; the "0" defaults
	 * stay until data is loaded, and these same array objects are handed to every new
	 * RestoreListAdapter.
	 */
	private String[] contactCounts = { "0", "0", "0" };
	/**
	 * Last restore date per category, same indexing as contactCounts, "NA" until loaded.
	 */
	private String[] restoreDates = { "NA", "NA", "NA" };

	/*
	 * REDIRECT CODES SENT WITH NOTIFICATIONS: (22) =CONTACT FAIL, (33)
	 * =CALL FAIL, (44) =ALL FAIL, (111)=CONTACT SUCCESS, (222)=CONTACT
	 * DONE, (333)=CALL DONE, (444) ALL DONE
	 */

	// constants
	private final int contactsRestoreCode = 11;
	private final int contactsFailCode = 22;
	private final int callLogsFailCode = 33;
	private final int allFailCode = 44;
	private final int contactsSuccessCode = 111;
	private final int contactsDoneCode = 222;
	private final int callLogsDoneCode = 333;
	private final int allDoneCode = 444;
	private final int baseCode = 100;
	/**
	 * One listener instance serves every restore task started here and in RestoreAllClickListener,
	 * so all results go through showRestoreResult and highlightRow.
	 */
	StatusListener restoreListener;
	DialogInterface.OnClickListener dialogClickListener;
	private TextWatcher fieldTextWatcher;
	
	/**
	 * The listeners are built here and keep a reference to this fragment, but they only touch
	 * views and context after onCreateView has filled those fields.
	 */
	public RestoreFragment() {
		super();

		restoreListener = new RestoreFragmentListener(this);
		
		dialogClickListener = new RestoreAllClickListener(this);

		fieldTextWatcher = new FieldTextWatcher(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View resultView = inflater.inflate(R.layout.sbr_restore, container,
				false);

		setHasOptionsMenu(true);

		// Helpers, notifications, preference reads and tasks all get this application context;
		// dialogs and toasts still use getActivity() directly.
		context = getActivity().getApplicationContext();

		// Initialize Notifications
		notifier = new NotificationHelper(context);
		
		sbrDatabaseHelper = new ContactsCallLogBackup(context);

		restoreInfoProvider = new SbrRestoreManager(context);

		// backupAll runs only when secure storage is enabled and the SBR_DB_CONFIGURED preference
		// is false, which is also the value used when the key is absent.
		if(AppConfig.isSecureStorageEnabled&&!PrefsHelper.getBoolean(context,"SBR_DB_CONFIGURED",false)){
			//create and backup database (db backup operation)
			sbrDatabaseHelper.backupAll();
		}

		// INITIALISE
		listView = (ListView) resultView.findViewById(R.id.sbr_restore_listview);
		listView.setOnItemClickListener(this);

		progressBar = (ProgressBar) resultView.findViewById(R.id.pb_sbr_backup_memory);
		freeSpaceText = (TextView) resultView
				.findViewById(R.id.tv_sbr_freespace);
		usedSpaceText = (TextView) resultView
				.findViewById(R.id.tv_sbr_usedspace);
		// Must come after the list and storage views are looked up, since the refresh writes to
		// all of them.
		refreshRestoreList();
		return resultView;
	}

	/**
	 * Fills the free and used labels and sets the bar to the share of the total that is not
	 * available; with total 1000 and available 250 the bar gets 75.
	 */
	private void updateStorageInfo() {
		long availableSpace = StorageSpaceUtils
				.getAvailableSpace(AppConfig.dataDirectoryPath);
		long totalSpace = StorageSpaceUtils
				.getTotalSpace(AppConfig.dataDirectoryPath);

		freeSpaceText.setText("Free: "
				+ StorageSpaceUtils.formatFileSize(availableSpace));
		long usedSpace = StorageSpaceUtils
				.getUsedSpace(AppConfig.dataDirectoryPath);
		usedSpaceText.setText("Used: "
				+ StorageSpaceUtils.formatFileSize(usedSpace));
		// Despite the name, this is the percentage in use: total 1000 and available 996 gives 0.4.
		double percentFree = ((double) (totalSpace - availableSpace) / (double) totalSpace) * 100;
		// A value strictly between 0 and 1, such as 0.4, would truncate to 0, so the bar is set to
		// 3 to show a visible sliver; exactly 0 still shows empty.
		if (percentFree > 0 && percentFree < 1) {
			progressBar.setProgress(3);
		} else {
			progressBar.setProgress((int) percentFree);
		}
	}

	/**
	 * 
	 * HANDLE ACTIONBAR BUTTONS...
	 */
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.activity_sbr_backuprestore_settings, menu);
		menu.findItem(R.id.action_settings).setChecked(PrefsHelper.getBoolean(getActivity().getApplicationContext(),
				AppConfig.sbrRemoteRestoreEnabledKey, false));
		// The second item of the inflated menu is always hidden here.
		menu.getItem(1).setVisible(false);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Always returns true, so the event counts as handled even for ids not listed.
		switch (item.getItemId()) {

		case R.id.action_done:
			// Only a confirmation dialog opens here; RestoreAllClickListener starts the work when
			// the positive button is pressed.
			DialogUtils.showChoiceDialog(getActivity(), getString(R.string.sbr_txt_btn_restore) + " All", 
					getString(R.string.alert_restore_all), null,
					dialogClickListener, false, getString(R.string.sbr_txt_btn_restore),
					getString(R.string.cancel));
			break;
		case R.id.action_settings:
			// toggle whether remote restore is enabled
			if (item.isChecked()) {

				// The stored preference is read again on every row tap and restore-all confirm, so
				// the switch applies to the next restore.
				item.setChecked(false);
				PrefsHelper.putBoolean(context,
						AppConfig.sbrRemoteRestoreEnabledKey, false);
			} else {
				item.setChecked(true);
				PrefsHelper.putBoolean(context,
						AppConfig.sbrRemoteRestoreEnabledKey, true);
			}

			break;

		default:
			break;
		}
		return true;
	}

	/**
	 * Does nothing when the fragment is not attached, because getActivity() would then return
	 * null. Counts and storage are refreshed first, then a new adapter is built over the updated
	 * arrays.
	 */
	private void refreshRestoreList() {
		if (isAdded()) {
		
		loadRestoreInfo();
		updateStorageInfo();
		// RESTORE LIST
		adapter = new RestoreListAdapter(getActivity(),
				AppConfig.backupCategories, contactCounts, restoreDates);
		listView.setAdapter(adapter);
		}
	}

	// ListView click
	@SuppressLint("NewApi")
	@Override
	public void onItemClick(AdapterView parent, final View clickedView, int item, long id) {

		// Clears colours left by an earlier result before this attempt marks the row again.
		resetRowColors();

		// Both task kinds are created on each tap but at most one is executed, and only after the
		// dialog's Restore button; an AsyncTask can be executed once, so each tap needs fresh
		// objects.
		final RestoreTask localRestoreTask = new RestoreTask(
				context, restoreListener);
		final RemoteRestoreTask remoteRestoreTask = new RemoteRestoreTask(context,
				restoreListener);

		switch (item) {

		// Contacts
		case 0:
			// Remote restore needs a network connection; without one only a toast is shown and no
			// dialog opens.
			if (PrefsHelper.getBoolean(context,
					AppConfig.sbrRemoteRestoreEnabledKey, false)) {
				LogUtil.debug("restoreFrag", "remote restore.........CONTACTS.......");
				if (MiscUtils.isNetworkConnected(getActivity())) {
					if (remoteRestoreTask.getStatus() != AsyncTask.Status.RUNNING) {
						AlertDialog.Builder builder = new AlertDialog.Builder(
								getActivity());
						builder.setTitle("Contact restore").setMessage(
								"Are you sure to restore Contacts ?");
						builder.setCancelable(true).setPositiveButton(
								"Restore",
								new ContactRemoteRestoreClickListener(this, remoteRestoreTask));
						builder.setNegativeButton("Cancel",
								null);
						builder.create().show();
					} else {
						Log.i("restoreFrag",
								"remote restore.........contact.....async already running or pending.....");
					}

				} else {
					DialogUtils.showToast(getActivity(),
							R.string.networkUnavailable);
				}
			} else {
				LogUtil.debug("restoreFrag", "local restore.........CONTACTS.......");

				// With no stored ContactBean records there is nothing to restore locally: the row
				// gets the failure colour and a warning notification carries contactsFailCode, and
				// no dialog is shown.
				if (DatabaseManager.countRecords(context, ContactBean.class) < 1) {

					parent.getChildAt(item).setBackgroundColor(Color.parseColor("#FF9494"));

					notifier.showIntentNotification( context.getString(R.string.restore_no_contacts),
							context.getString(R.string.no_content_to_restore),
							R.drawable.notifi_warning,
							context.getString(R.string.restore_no_contacts),
							createRestoreIntent(contactsFailCode));
				} else {
					if (localRestoreTask.getStatus() != AsyncTask.Status.RUNNING) {

						AlertDialog.Builder builder = new AlertDialog.Builder(
								getActivity());
						builder.setTitle("Contact restore").setMessage(
								"Are you sure to restore Contacts ?");
						builder.setCancelable(true).setPositiveButton(
								"Restore",
								new ContactLocalRestoreClickListener(this, localRestoreTask));
						builder.setNegativeButton("Cancel",
								null);
						builder.create().show();

					} else {
						Log.i("restoreFrag",
								"local restore.........contact.....async already running or pending.....");
					}
				}
			}
			break;

		// Call Logs
		case 1:
			// Same flow as contacts, but checks CallHistoryBean records, uses the call-log fail
			// code and passes option 1 to the task.
			if (PrefsHelper.getBoolean(context,
					AppConfig.sbrRemoteRestoreEnabledKey, false)) {
				LogUtil.debug("restoreFrag", "remote restore.........CALLHISTORY.......");
				if (MiscUtils.isNetworkConnected(getActivity())) {
					if (remoteRestoreTask.getStatus() != AsyncTask.Status.RUNNING) {
						AlertDialog.Builder builder = new AlertDialog.Builder(
								getActivity());
						builder.setTitle("CallLogs restore").setMessage(
								"Are you sure to restore CallLogs ?");
						builder.setCancelable(true).setPositiveButton(
								"Restore",
								new CallLogRemoteRestoreClickListener(this, remoteRestoreTask));
						builder.setNegativeButton("Cancel",
								null);
						builder.create().show();

					} else {
						Log.i("restoreFrag",
								"remote restore.........callLogs.....async already running or pending.....");
					}

				} else {
					DialogUtils.showToast(getActivity(),
							R.string.networkUnavailable);
				}

			} else {
				LogUtil.debug("restoreFrag", "local restore.........CALLHISTORY.......");
				if (DatabaseManager.countRecords(context, CallHistoryBean.class) < 1) {

					parent.getChildAt(item).setBackgroundColor(Color
							.parseColor("#FF9494"));

					notifier.showIntentNotification(context
							.getString(R.string.restore_no_logs), context
							.getString(R.string.no_content_to_restore),
							R.drawable.notifi_warning, context
									.getString(R.string.restore_no_logs),
							createRestoreIntent(callLogsFailCode));
				} else {
					if (localRestoreTask.getStatus() != AsyncTask.Status.RUNNING) {

						AlertDialog.Builder builder = new AlertDialog.Builder(
								getActivity());
						builder.setTitle("CallLogs restore").setMessage(
								"Are you sure to restore CallLogs ?");
						builder.setCancelable(true).setPositiveButton(
								"Restore",
								new CallLogLocalRestoreClickListener(this, localRestoreTask));
						builder.setNegativeButton("Cancel",
								null);
						builder.create().show();

					} else {
						Log.i("restoreFrag",
								"local restore.........callLogs.....async already running or pending.....");
					}

				}
			}
			break;

		default:
			break;
		}

	}

	/**
	 * The result code travels in the redirect intent to SBRMainActivity, so the opened screen can
	 * tell which outcome the notification reported.
	 */
	final Intent createRestoreIntent(int resultCode) {

		return MiscUtils.buildRedirectIntent(context,
				SBRMainActivity.class, AppConfig.stateOn, resultCode);
	}


	/**
	 * Copies entry i into slot i of both arrays; more than three entries would overflow these
	 * fixed arrays and throw, while a null result keeps the previous values.
	 */
	final void loadRestoreInfo() {

		DbEntity[] restoreInfo = restoreInfoProvider.loadRestoreInfo();
		if (restoreInfo != null) {
			for (int i = 0; i < restoreInfo.length; i++) {
				contactCounts[i] = ((RestoreInfo) restoreInfo[i]).getCount();
				restoreDates[i] = ((RestoreInfo) restoreInfo[i]).getDate();
				Log.e("restore", "cnt: " + contactCounts[i] + "  date: "
						+ restoreDates[i] + " feature: "
						+ ((RestoreInfo) restoreInfo[i]).getFeature());
			}
		}
		if (adapter != null) {

			adapter.notifyDataSetChanged();
		}
	}

	

/**
 * Posts the notification for a finished restore: option 0 contacts, 1 call logs, 3 all; any other
 * option posts nothing. failInfo must not be null. The text "Restore upto date." selects the
 * success icon and the done code even when result is false: option 1, result false and that text
 * give code 333, while an empty failInfo gives the string resource and code 33.
 */
void showRestoreResult(int option, boolean result, String failInfo) {

	String failCaller = "";
	String intentHeader = "";

	int notificationIcon;
	
	// Init values

	if (failInfo.equals("Restore upto date.")) {
		notificationIcon = R.drawable.notifi_success;
	
	} else {
		notificationIcon = R.drawable.notifi_warning;
		
	}

	// The icon chosen above is used only in the failure branches; successful results always use
	// the success icon.
	switch (option) {
	case 0:

		if (result) {
			failCaller = "CONTACTS restore";
			notifier.showIntentNotification(failCaller,
					failCaller + " completed",
					R.drawable.notifi_success, failCaller + " done",
					createRestoreIntent(contactsDoneCode));

		} else {
			
			intentHeader = "CONTACTS restore";

			if (failInfo.equals("No session.Please Login.")) {
				failCaller = "No session.Please Login.";
			} else {
				if (failInfo.equals("")) {
					failCaller = context
							.getString(R.string.restore_of_contacts_failed);

				} else {
					failCaller = failInfo;
				}
			}
			// failCaller equals failInfo unless failInfo was empty, so only an up-to-date text
			// switches the code to contactsDoneCode.
			notifier.showIntentNotification(intentHeader, failCaller,
					notificationIcon, failCaller,
					createRestoreIntent(failCaller
							.equals("Restore upto date.") ? contactsDoneCode
							: contactsFailCode));
		}

		break;

	case 1:

		if (result) {
			notifier.showIntentNotification("CAllLogs restore",
					"CallLogs restore completed",
					R.drawable.notifi_success, "CallLogs restore done",
					createRestoreIntent(callLogsDoneCode));

		} else {

			intentHeader = "CAllLogs restore";

			if (failInfo.equals("No session.Please Login.")) {
				failCaller = "No session.Please Login.";
			} else {
				if (failInfo.equals("")) {
					failCaller = context
							.getString(R.string.restore_of_call_logs_failed);

				} else {
					failCaller = failInfo;
				}
			}
			notifier.showIntentNotification(intentHeader, failCaller,
					notificationIcon, failCaller,
					createRestoreIntent(failCaller
							.equals("Restore upto date.") ? callLogsDoneCode
							: callLogsFailCode));
		}
		
		break;
		
	case 3:
		
		if(result){
			intentHeader="SMS/CONTACTS/CALLLOGS";
			failCaller="Restore all successful";
			notifier.showIntentNotification(intentHeader, failCaller,
					R.drawable.notifi_success, "Restore all done",
					createRestoreIntent(allDoneCode));
		}else{
			if(failInfo.equals("No session.Please Login.")){
				failCaller = "No session.Please Login.";
			}else{
				if(failInfo.equals("")){
					// For option 3 an empty failInfo falls back to fixed text instead of a string
					// resource.
					failCaller="BackUp all failed";
				}else{
				failCaller = failInfo;
				}
			}
			intentHeader="SMS/CONTACTS/CALLLOGS";
			notifier.showIntentNotification(intentHeader, failCaller, notificationIcon,
					failCaller,
					createRestoreIntent(failCaller
							.equals("Restore upto date.") ? allDoneCode
							: allFailCode));
		}
		break;
	default:
		break;
	}
}



@Override
public void onActivityResult(int requestCode, int resultCode, Intent data) {
}

/**
 * Throws NullPointerException if either row is not currently laid out, because getChildAt then
 * returns null.
 */
void resetRowColors() {
	listView.getChildAt(0).setBackgroundColor(
			Color.parseColor("#ffffff"));
	listView.getChildAt(1).setBackgroundColor(
			Color.parseColor("#ffffff"));
}

/**
 * Colours a row by result: success always uses the success colour, and failure does too when
 * failInfo is the up-to-date text. For item 3 on failure each row follows
 * AppConfig.permissionFlags[0] or [1]; with flags {true, false}, row 0 gets the success colour and
 * row 1 the failure colour.
 */
void highlightRow(boolean state, int item, String failInfo) {
	Log.i("restoreFrag", "failreasonListcolor() : " + state + " \t item[S=0 C=1 CL=2 A=3]: " +item+ "\t\treason: "+failInfo);
	String badColor = "#FF9494";
	boolean upToDate = (failInfo.equals("Restore upto date."))?true:false;
	try {
		if (upToDate) {
			badColor = "#75B875";
		}
		
		if(item == 3){
			if(state){
				listView.getChildAt(0).setBackgroundColor(Color.parseColor("#75B875"));
				listView.getChildAt(1).setBackgroundColor(Color.parseColor("#75B875"));
				
			}else{
				if (!AppConfig.permissionFlags[0]) {
					listView.getChildAt(0).setBackgroundColor(Color.parseColor(badColor));
				}else{
					listView.getChildAt(0).setBackgroundColor(Color.parseColor("#75B875"));
				}
				
				if (!AppConfig.permissionFlags[1]) {
					listView.getChildAt(1).setBackgroundColor(Color.parseColor(badColor));
				}else{
					listView.getChildAt(1).setBackgroundColor(Color.parseColor("#75B875"));
				}
				
				// Both flags are cleared after use, so the next restore-all result starts from
				// false.
				AppConfig.permissionFlags[0]=false;
				AppConfig.permissionFlags[1]=false;
			}
		}else{
			if (state) {
				listView.getChildAt(item).setBackgroundColor(
						Color.parseColor("#75B875"));

			} else {
				listView.getChildAt(item).setBackgroundColor(
						Color.parseColor(badColor));
			}
		}
		
	} catch (Exception err) {
		// Any error while recolouring, such as a row that is not laid out, is swallowed and the
		// colours stay as they were.
		err.getMessage();
	}
}
}
