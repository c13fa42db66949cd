/*
 * Shows the remote wipe commands as a list and, when one is tapped, opens a confirmation dialog
 * whose message matches that command. The tapped row's text is the command label; it is looked up
 * in AppConfig.commandActionMap to choose the message, and it is handed unchanged to
 * SendSmsCommandListener for the Yes button. The static sendSmsFromActivity lets code outside the
 * class reach the private SMS composer with a prepared body. Permission results for request codes
 * 123 and 124 are sorted into denials that can still be explained and denials the user will not be
 * asked about again, and each group gets its own follow-up dialog.
 */
package org.lanrano.mkavach.ui.at;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.lanrano.mkavach.R;

import unnamed.AppConfig;
import unnamed.DeviceCommand;
import unnamed.SendSmsCommandListener;
import unnamed.RemoteCommandsCancelListener;
import unnamed.RemoteCommandsPermissionListener;
import unnamed.OpenAppSettingsListener;
import unnamed.DialogBuilderFactory;
import unnamed.MiscUtils;
import unnamed.PrefsHelper;
import unnamed.IntentUtils;
import unnamed.PermissionUtils;
import unnamed.SdkUtils;
import unnamed.ToastUtils;
import unnamed.AppLog;

public class RemoteCommandsActivity extends ListActivity {

	/**
	 * Used when SdkUtils.isRestrictedSdk() is false. The restricted set below is the same except
	 * that it has no "WIPE SMS". Each label is later used as a key into
	 * AppConfig.commandActionMap, so labels must match that map's keys.
	 */
	final String[] allWipeOptions = { "WIPE ALL", "WIPE SMS", "WIPE CONTACTS",
			"WIPE CALLLOGS", "WIPE SDCARD", "FACTORY RESET" };

	final String[] restrictedWipeOptions = { "WIPE ALL", "WIPE CONTACTS",
			"WIPE CALLLOGS", "WIPE SDCARD", "FACTORY RESET" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_at_remote_commands);
		// Show the Up button in the action bar.

		// check for api version
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
			getActionBar().setDisplayHomeAsUpEnabled(true);
		}

		ArrayAdapter<String> wipeCommandsAdapter;

		if (!SdkUtils.isRestrictedSdk()) {

			wipeCommandsAdapter = new ArrayAdapter<String>(this,
					android.R.layout.simple_list_item_1, allWipeOptions);
		} else {

			wipeCommandsAdapter = new ArrayAdapter<String>(this,
					android.R.layout.simple_list_item_1, restrictedWipeOptions);

		}

		getListView().setAdapter(wipeCommandsAdapter);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
		case android.R.id.home:
			MiscUtils.launchMainActivity(getApplicationContext());
			finish();
			break;
		}
		return true;
	}

	/**
	 * Reads the clicked row's text, maps it to a DeviceCommand, and sets the message for that
	 * command. LOCK and WIPESECSTORAGE have messages even though neither list offers them, and an
	 * unmatched command leaves the dialog with only its title.
	 */
	private void showConfirmDialog(View clickedView, ListView parentlist) {

		final AlertDialog.Builder alertDialogBuilder = DialogBuilderFactory
				.createBuilder(parentlist.getContext());
		alertDialogBuilder.setTitle(R.string.title_confirmation);

		String command = ((TextView) clickedView).getText().toString();

		DeviceCommand cmd = AppConfig.commandActionMap.get(command);

		switch (cmd) {

		case LOCK:
			alertDialogBuilder.setMessage(R.string.lw_msg_lock);
			break;
		case WIPEALL:
			alertDialogBuilder.setMessage(R.string.lw_msg_wipeall);
			break;
		case WIPESMS:
			alertDialogBuilder.setMessage(R.string.lw_msg_wipesms);
			break;
		case WIPECONTACTS:
			alertDialogBuilder.setMessage(R.string.lw_msg_wipecontacts);
			break;
		case WIPECALLLOG:
			alertDialogBuilder.setMessage(R.string.lw_msg_wipecalllog);
			break;
		case WIPESECSTORAGE:
			alertDialogBuilder.setMessage(R.string.lw_msg_wipesecstorage);
			break;
		case WIPESDCARD:
			alertDialogBuilder.setMessage(R.string.lw_msg_wipesdcard);
			break;
		case FACTORYRESET:
			alertDialogBuilder.setMessage(R.string.lw_msg_factoryreset);
			break;

		default:
			break;

		}

		// The raw label, not the DeviceCommand, goes to the Yes listener.
		alertDialogBuilder.setPositiveButton(R.string.yes,
				new SendSmsCommandListener(this, command));
		alertDialogBuilder.setNegativeButton(R.string.no,
				new RemoteCommandsCancelListener(this));

		final AlertDialog alertDialog = alertDialogBuilder.create();
		// Touches outside the dialog do not close it, so the user has to choose Yes or No.
		alertDialog.setCanceledOnTouchOutside(false);
		alertDialog.show();
	}

	public static void sendSmsFromActivity(RemoteCommandsActivity context,
			String sms) {
		context.openSmsComposer(sms);
	}

	/**
	 * Builds an ACTION_VIEW intent with an sms: URI and the body in the "sms_body" extra. It
	 * starts the intent only when IntentUtils reports that something can resolve it; otherwise
	 * nothing visible happens.
	 */
	private void openSmsComposer(String smsBody) {

		Intent i = new Intent(Intent.ACTION_VIEW);
		i.putExtra("sms_body", smsBody).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		i.setType("vnd.android-dir/mms-sms");
		Uri uri = Uri.parse("sms:");
		i.setData(uri);

		boolean avail = IntentUtils.canResolveIntent(this, i);
		AppLog.logError("sms Guy avail : " + avail);

		if (avail)
			startActivity(i);
	}

	@Override
	protected void onListItemClick(ListView parentList, View clickedTableView,
			int clickPosition, long rowid) {

		super.onListItemClick(parentList, clickedTableView, clickPosition,
				rowid);
		showConfirmDialog(clickedTableView, parentList);

	}

	/**
	 * Empty result arrays mean nothing is done. Otherwise each denied permission goes into one of
	 * two lists. If any denial can still be explained, only the rationale dialog is shown. If all
	 * denials are permanent, a stored "TRIAL" count is increased, and the settings dialog appears
	 * only when it reaches 2, after which it resets. Example: the first permanent denial stores 1
	 * and shows nothing; the next stores 2, shows the dialog, and stores 0.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {

		if (grantResults.length != permissions.length) {
			AppLog.logDebug("......check.........grantresult and permissions array are not of same length. "
					+ grantResults.length + ":" + permissions.length);
		}

		switch (requestCode) {
		case 123:
		case 124: {
			// If request is cancelled, the result arrays are empty.
			if (grantResults.length > 0) {

				List<String> permissionsForRationale = new ArrayList<String>();
				List<String> neverAskAgainPermissions = new ArrayList<String>();

				for (int i = 0; i < grantResults.length; i++) {
					if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
						AppLog.logDebug("permission granted: " + permissions[i]);
					} else if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
						if (PermissionUtils.shouldShowRationale(this,
								permissions[i])) {
							AppLog.logError("permission denied: can show rationale: "
									+ permissions[i]);
							permissionsForRationale.add(permissions[i]);
						} else {
							AppLog.logError("permission denied with [flag : never ask again] : "
									+ permissions[i]);
							neverAskAgainPermissions.add(permissions[i]);
						}

					}
				}

				if (!permissionsForRationale.isEmpty()) {
					String msg_rationale = "App required these permission :";

					ToastUtils
							.showAlertDialog(
									2,
									this,
									"Permissions Required",
									PermissionUtils.buildRationale(msg_rationale,
											permissionsForRationale),
									new RemoteCommandsPermissionListener(this,
											permissionsForRationale), "OK",
									"Cancel");
				} else if (!neverAskAgainPermissions.isEmpty()) {
					final String preferenceName = "TRIAL";

					int t = PrefsHelper.getInt(getApplicationContext(),
							preferenceName, 0);
					++t;
					PrefsHelper.putInt(getApplicationContext(), preferenceName,
							t);

					// Reads the count back from preferences, so the check uses the stored value
					// rather than the local increment.
					t = PrefsHelper.getInt(getApplicationContext(),
							preferenceName, 0);

					if (t == 2) {

						String msg_settings = "App required these permission.Open app settings...";

						ToastUtils.showAlertDialog(2, this,
								"Permissions Required", PermissionUtils
										.buildRationale(msg_settings,
												neverAskAgainPermissions),
								new OpenAppSettingsListener(this), "OK", "Cancel");
						PrefsHelper.putInt(getApplicationContext(),
								preferenceName, 0);
					}
				}

			}
			return;
		}

		// Request codes other than 123 and 124 go to the default handling.
		default:
			super.onRequestPermissionsResult(requestCode, permissions,
					grantResults);
			break;
		}

	}
}
