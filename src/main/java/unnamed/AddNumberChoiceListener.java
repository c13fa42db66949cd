/*
 * Acts on the choice made in the add-number dialog, looking up the chosen label in contactMenuMap
 * to get its ContactMenuType.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.ContactsContract;
import android.util.Log;

import org.lanrano.mkavach.ui.csfNewUI.AddCallLogActivity;

class AddNumberChoiceListener implements DialogInterface.OnClickListener {
	final BlockedCallsFragment owner;
	private final CharSequence[] choices;
	private final Context context;

	AddNumberChoiceListener(BlockedCallsFragment owner, CharSequence[] choices, Context context) {
		this.owner = owner;
		this.choices = choices;
		this.context = context;
	}

	@Override
	public void onClick(DialogInterface dialog,
			int ch) {
		dialog.cancel();// Dismiss the dialog
		ContactMenuType contactMenuType = AppConfig.contactMenuMap
				.get(choices[ch]);
		Intent intent;
		// Each type starts a different path into the SECURE_SMS_FILTER whitelist: a contact pick
		// whose result reaches onActivityResult, the call log screen, or the manual entry dialog.
		switch (contactMenuType) {
		case C:
			Log.d(BlockedCallsFragment.TAG, "Clicked Contacts ...");

			intent = new Intent(Intent.ACTION_PICK,
					ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
			// Started on the fragment with request code 2 so that the result reaches
			// BlockedCallsFragment.onActivityResult.
			owner.startActivityForResult(intent, 2);

			break;
		case CL:
			Log.d(BlockedCallsFragment.TAG, "Clicked Call Log ...");
			// Start a new activity and display the call logs
			intent = new Intent(owner.context, AddCallLogActivity.class);

			intent.putExtra("table", "WhiteList");
			intent.putExtra("SECURE_CALL", true);
			owner.startActivity(intent);
			// Runs as soon as the call log screen is started, before anything is added there;
			// onResume refreshes again when the fragment is shown later.
			owner.refreshList();
			break;
		case NN:
			// Ask for a number to type in
			owner.showAddSecureNumberDialog(this.context);
			break;
		default:
			break;
		}
	}
}
