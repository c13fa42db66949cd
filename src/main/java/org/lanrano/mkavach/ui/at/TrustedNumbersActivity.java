/*
 * Manages a list of trusted numbers from TrustedNumbersManager and, on the same screen, a second
 * list of remote wipe commands that lead to a confirmation dialog. The options menu opens an Add
 * dialog, with a limit of two entries. A contact badge in that dialog starts a pick, and
 * onActivityResult with request code 2 writes the picked number into numberInput. Static wrappers
 * (refreshTrustedNumbers, checkNumberInput, showConfirmForActivity, sendSmsFromActivity) let code
 * outside the class reach the private methods. Permission results for request codes 123 and 124
 * are sorted into explainable and permanent denials, and the password cache is checked on every
 * user interaction and on resume.
 */
package org.lanrano.mkavach.ui.at;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.QuickContactBadge;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.lanrano.mkavach.R;

import unnamed.AppConfig;
import unnamed.DeviceCommand;
import unnamed.TrustedNumberItemClickListener;
import unnamed.NumberTextWatcher3;
import unnamed.CommandItemClickListener;
import unnamed.CancelAddListener;
import unnamed.AddDialogShowListener;
import unnamed.BadgeClickListener;
import unnamed.PermissionRequestListener4;
import unnamed.OpenAppSettingsListener;
import unnamed.WipeConfirmListener;
import unnamed.DialogUtils;
import unnamed.DialogBuilderFactory;
import unnamed.MiscUtils;
import unnamed.PasswordCacheManager;
import unnamed.PrefsHelper;
import unnamed.InputValidator;
import unnamed.TrustedNumbersManager;
import unnamed.ContactsUtils;
import unnamed.IntentUtils;
import unnamed.PermissionUtils;
import unnamed.SdkUtils;
import unnamed.ToastUtils;
import unnamed.AppLog;

public class TrustedNumbersActivity extends ListActivity {

	/**
	 * Replaced each time the Add dialog is built, and null until that first happens. isNumberValid
	 * and onActivityResult both read it.
	 */
	public EditText numberInput;

	public TrustedNumbersManager numberStore;
	/**
	 * Rebuilt on every loadTrustedNumbers call, so it always wraps the list most recently read
	 * from numberStore.
	 */
	ArrayAdapter trustedNumbersAdapter;
	ArrayList trustedNumbers;
	ListView commandsList;

	ArrayAdapter commandsAdapter;
	/**
	 * Used when SdkUtils.isRestrictedSdk() is false. The restricted set omits "WIPE SMS". Labels
	 * are used as keys into AppConfig.commandActionMap in showConfirmDialog.
	 */
	final String[] allWipeOptions = { "WIPE ALL", "WIPE SMS", "WIPE CONTACTS",
			"WIPE CALLLOGS", "WIPE SDCARD", "FACTORY RESET" };

	final String[] restrictedWipeOptions = { "WIPE ALL", "WIPE CONTACTS",
			"WIPE CALLLOGS", "WIPE SDCARD", "FACTORY RESET" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_at_trusted_numbers);
		// Show the Up button in the action bar.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
			getActionBar().setDisplayHomeAsUpEnabled(true);
		}

		// Must be created before loadTrustedNumbers, which reads from it.
		numberStore = new TrustedNumbersManager(getApplicationContext());

		loadTrustedNumbers();

		// itemClickListener is a field initializer, so it already exists when onCreate runs.
		getListView().setOnItemClickListener(itemClickListener);

		// A second list in the layout, separate from the ListActivity's own list, which holds the
		// trusted numbers.
		commandsList = (ListView) findViewById(R.id.lv_remoteCommands);

		commandsList.setOnItemClickListener(new CommandItemClickListener(this));

		if (!SdkUtils.isRestrictedSdk()) {

			commandsAdapter = new ArrayAdapter(this,
					android.R.layout.simple_list_item_1, allWipeOptions);

		} else {

			commandsAdapter = new ArrayAdapter(this,
					android.R.layout.simple_list_item_1, restrictedWipeOptions);

		}

		commandsList.setAdapter(commandsAdapter);

	}

	/**
	 * Static entry point for code outside the class to reload the trusted numbers after the store
	 * changes.
	 */
	public static void refreshTrustedNumbers(TrustedNumbersActivity ref) {
		ref.loadTrustedNumbers();
	}

	/**
	 * Fetches the current numbers and installs a new adapter instead of updating the old one, so
	 * the list shows the store as it is at the time of the call.
	 */
	private void loadTrustedNumbers() {
		trustedNumbers = numberStore.getTrustedNumbers();

		trustedNumbersAdapter = new ArrayAdapter(getBaseContext(),
				android.R.layout.simple_list_item_1, trustedNumbers);

		this.getListView().setAdapter(trustedNumbersAdapter);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_at_add_trusted_numbers, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
		case android.R.id.home:
			MiscUtils.launchMainActivity(getApplicationContext());
			finish();
			break;

		default:
			// The trusted list's row count serves as the limit. With two or more entries, only a
			// toast appears; with zero or one, the Add dialog is built.
			if (getListView().getCount() >= 2) {
				DialogUtils.showToast(getApplicationContext(),
						R.string.trusted_num_limit);
				break;
			} else {
				LayoutInflater li = getLayoutInflater();
				View addCustomView = li.inflate(
						R.layout.at_trustedlist_addcontact,
						(ViewGroup) findViewById(R.layout.at_trustedlist_addcontact));

				final QuickContactBadge badge = (QuickContactBadge) addCustomView
						.findViewById(R.id.qcb_at_addcontact);

				numberInput = (EditText) addCustomView
						.findViewById(R.id.et_at_addtrusted_newtnumber);

				AlertDialog.Builder alertDialogBuilder = DialogBuilderFactory
						.createBuilder(this);

				alertDialogBuilder.setTitle("Add new Trusted Number");

				alertDialogBuilder.setView(addCustomView);
				alertDialogBuilder.setCancelable(true);
				// Save gets no click listener here. The dialog itself is passed to
				// AddDialogShowListener, which runs once the dialog is shown.
				alertDialogBuilder.setPositiveButton(R.string.buttontext_save,
						null);
				alertDialogBuilder.setNegativeButton(R.string.cancel,
						new CancelAddListener(this));

				// create alert dialog
				final AlertDialog alertDialog = alertDialogBuilder.create();

				alertDialog.setOnShowListener(new AddDialogShowListener(this,
						alertDialog));

				alertDialog.show();

				// The badge belongs to the inflated view, so its listener can be attached after
				// show().
				badge.setOnClickListener(new BadgeClickListener(this));

			}

		}
		return true;
	}

	public static boolean checkNumberInput(TrustedNumbersActivity ref) {
		return ref.isNumberValid();
	}

	/**
	 * Validates the text currently in numberInput, so it depends on the Add dialog having been
	 * built first.
	 */
	private boolean isNumberValid() {

		if (InputValidator.validatePhone(numberInput, true))
			return true;
		else
			return false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

		// Cancelled or failed results are ignored. Only request code 2, the contact pick, is
		// handled.
		if (resultCode == RESULT_OK) {

			switch (requestCode) {
			case 2:
				try {
					Uri result = data.getData();
					if (result != null) {
						String[] cnumbers = readContactNumbers(result);

						// Removes every character that is not a digit or '+', and every '+' that
						// is not the first character. Example: "+1 (555) 010-2000" becomes
						// "+15550102000".
						numberInput.setText(cnumbers[0].replaceAll(
								"[^+\\d]|(?<=.)\\+", ""));

						try {

							// Overwrites the cleaned text with stripCountryCode applied to the raw
							// number. If that call throws, the cleaned value from the line above
							// stays.
							numberInput.setText(new ContactsUtils()
									.stripCountryCode(cnumbers[0]));

						} catch (Exception e) {
							// keep the cleaned number if the country code can't be stripped
						}

					}
					break;
				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(this, "Could not read a phone number for this contact",
							Toast.LENGTH_SHORT).show();
				}
			default:
				break;
			}
		}

	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {

		// Only logged; the loop below still indexes both arrays with grantResults' length.
		if (grantResults.length != permissions.length) {
			AppLog.logDebug("......check.........grantresult and permissions array are not of same length. "
					+ grantResults.length + ":" + permissions.length);
		}

		// Same sorting as the remote commands screen, but with PermissionRequestListener4 and
		// OpenAppSettingsListener. It passes PrefsHelper the same "TRIAL" name that
		// RemoteCommandsActivity uses. The settings dialog appears when the stored count reaches
		// 2, and the count is then reset to 0.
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
					String msg = "App required these permission :";

					ToastUtils
							.showAlertDialog(
									2,
									this,
									"Permissions Required",
									PermissionUtils.buildRationale(msg,
											permissionsForRationale),
									new PermissionRequestListener4(this,
											permissionsForRationale), "OK",
									"Cancel");
				} else if (!neverAskAgainPermissions.isEmpty()) {
					final String preferenceName = "TRIAL";

					int t = PrefsHelper.getInt(getApplicationContext(),
							preferenceName, 0);
					++t;
					PrefsHelper.putInt(getApplicationContext(), preferenceName,
							t);

					// The comparison uses the value read back from preferences.
					t = PrefsHelper.getInt(getApplicationContext(),
							preferenceName, 0);

					if (t == 2) {

						String msg = "App required these permission.Open app settings...";

						ToastUtils.showAlertDialog(2, this,
								"Permissions Required",
								PermissionUtils.buildRationale(msg,
										neverAskAgainPermissions),
								new OpenAppSettingsListener(this), "OK", "Cancel");
						PrefsHelper.putInt(getApplicationContext(),
								preferenceName, 0);
					}
				}

			}
			return;
		}

		default:
			super.onRequestPermissionsResult(requestCode, permissions,
					grantResults);
			break;
		}

	}

	/**
	 * Queries the picked URI and keeps the _ID of the last row. It then queries phone rows whose
	 * Phone._ID equals that id and keeps the last NUMBER. The contact id and display name reads
	 * are discarded. It returns a one-element array that holds null when no phone row matched.
	 */
	private String[] readContactNumbers(Uri result) {

		String contactId = null;

		String number = null;

		// Look up the id of the picked entry; the last row wins
		ContentResolver cr = getContentResolver();
		Cursor c = cr.query(result, null, null, null, null);

		while (c.moveToNext()) {
			contactId = c.getString(c
					.getColumnIndex(ContactsContract.Contacts._ID));
		}

		Cursor phoneCursor = getContentResolver().query(Phone.CONTENT_URI, null,
				Phone._ID + "=?", new String[] { contactId }, null);
		while (phoneCursor.moveToNext()) {
			phoneCursor.getString(phoneCursor.getColumnIndex(Phone.CONTACT_ID));
			number = phoneCursor.getString(phoneCursor.getColumnIndex(Phone.NUMBER));
			phoneCursor.getString(phoneCursor
					.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
		}
		String cnumbers[] = { number };
		System.out.println(cnumbers[0]);
		phoneCursor.close();
		c.close();

		return cnumbers;
	}

	private AdapterView.OnItemClickListener itemClickListener = new TrustedNumberItemClickListener(
			this);

	private TextWatcher numberWatcher = new NumberTextWatcher3(this);

	// passwd cache implementation
	@Override
	public void onUserInteraction() {
		new PasswordCacheManager().checkPasswordCache(this);
		super.onUserInteraction();
	}

	@Override
	public void onResume() {
		super.onResume();
		new PasswordCacheManager().checkPasswordCache(this);
	}

	public static void showConfirmForActivity(TrustedNumbersActivity context,
			View clickView) {
		context.showConfirmDialog(clickView);

	}

	/**
	 * Built like the remote commands confirmation, but Yes goes to WipeConfirmListener with the
	 * raw label. No has no listener, so it only closes the dialog.
	 */
	private void showConfirmDialog(View clickedView) {
		final AlertDialog.Builder alertDialogBuilder = DialogBuilderFactory
				.createBuilder(this);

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

		alertDialogBuilder.setPositiveButton(R.string.yes, new WipeConfirmListener(this, command));
				
				
		alertDialogBuilder.setNegativeButton(R.string.no, null);

		final AlertDialog alertDialog = alertDialogBuilder.create();
		// The user must choose Yes or No; touching outside does not close the dialog.
		alertDialog.setCanceledOnTouchOutside(false);
		alertDialog.show();
	}

	public static void sendSmsFromActivity(TrustedNumbersActivity context,
			String sms) {
		context.openSmsComposer(sms);
	}

	/**
	 * Opens the SMS app through an sms: URI with the body in "sms_body". It launches only if
	 * IntentUtils finds a handler, and otherwise does nothing.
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

}
