/*
 * Positive-button handler that moves a phone number from the other filter list into the activity's
 * current list. It opens a fresh DatabaseManager on the activity and deletes the number's
 * MobileFilters rows from the other mode. It then either inserts rows for the current mode or
 * reports by toast that the number is already there. Finally it decrements the owner's shared
 * pending counter, shows the collected messages or finishes the activity once the counter hits
 * zero, and closes the database.
 */
package unnamed;

import android.content.DialogInterface;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import org.lanrano.mkavach.entities.csf.MobileFilters;
import org.lanrano.mkavach.ui.csfNewUI.AddCallLogActivity;

/**
 * ph# swapping confirmation listener
 */
class ConfirmMoveClickListener implements DialogInterface.OnClickListener {
	final NumberFilterClickListener owner;
	private final String uri;
	private final String number;

	ConfirmMoveClickListener(NumberFilterClickListener owner,
			String number, String uri) {
		this.owner = owner;
		this.number = number;
		this.uri = uri;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		// The manager is stored on the activity and replaced on each click; this same instance is
		// closed at the end of onClick, so every database call here must happen between these two
		// points.
		AddCallLogActivity.setDbManager(owner.activity, new DatabaseManager(AddCallLogActivity.getContext(owner.activity),
				new MobileFilters(), AppConfig.invalidIndex, null));
		AddCallLogActivity.getDbManager(owner.activity).open();

		MobileFilters srchObjs2 = new MobileFilters();
		srchObjs2.setFilteringModeName(AddCallLogActivity.getOtherFilterMode(owner.activity));
		srchObjs2.setMobileNumber(number);
		srchObjs2.setUri(uri);
		// The first attempt deletes by mode, number and contact URI together.
		boolean deleted = AddCallLogActivity.getDbManager(owner.activity).delete(MobileFilters.class, new EntityHolder(srchObjs2));
		Log.d(AddCallLogActivity.getTag(owner.activity), "*********uri********deleted from other list : "+ deleted );
		// If the URI-specific delete removed nothing, fall back to matching mode and number alone,
		// and delete only after a select confirms that such rows exist.
		if(!deleted){
			MobileFilters srchObjs3 = new MobileFilters();
			srchObjs3.setFilteringModeName(AddCallLogActivity.getOtherFilterMode(owner.activity));
			srchObjs3.setMobileNumber(number);
			DbEntity[] _searchObjs = AddCallLogActivity.getDbManager(owner.activity).select(MobileFilters.class, new EntityHolder(srchObjs3));
			if (_searchObjs != null && _searchObjs.length != 0) {
				deleted = AddCallLogActivity.getDbManager(owner.activity).delete(MobileFilters.class, new EntityHolder(srchObjs3));
				Log.d(AddCallLogActivity.getTag(owner.activity), "******ph#*****deleted from other list : "+ deleted );
			} else {
				Log.e(AddCallLogActivity.getTag(owner.activity), "******     _srchObjs for mobileFilter .... NULL");
			}
		}

		// When the other list is the whitelist, one more delete runs; srchObjs2 keeps its mode,
		// number and URI and now also carries the SECURE_SMS_FILTER name.
		if (AddCallLogActivity.getOtherFilterMode(owner.activity).equalsIgnoreCase("WhiteList")) {
			srchObjs2.setFilterName("SECURE_SMS_FILTER");
			AddCallLogActivity.getDbManager(owner.activity).delete(MobileFilters.class, new EntityHolder(srchObjs2));
		}

		MobileFilters filtObj = new MobileFilters();
		filtObj.setMobileNumber(number);
		filtObj.setFilteringModeName(AddCallLogActivity.getFilterMode(owner.activity));
		EntityHolder ewObj = new EntityHolder(filtObj);
		// Checks whether the number already has any row in the current mode, whatever its URI or
		// filter name.
		DbEntity[] _searchObjs = AddCallLogActivity.getDbManager(owner.activity).select(MobileFilters.class, ewObj);

		// A null result and an empty array both mean the number is not yet in the current list.
		boolean existsInSameList = false;
		if (_searchObjs == null) {
			existsInSameList = false;
		} else {
			if (_searchObjs.length == 0)
			{
				existsInSameList = false;
			} else
				existsInSameList = true;
		}

		if (!existsInSameList) {
			MobileFilters mob_obj = new MobileFilters();
			mob_obj.setMobileNumber(number);
			mob_obj.setFilteringModeName(AddCallLogActivity.getFilterMode(owner.activity));
			mob_obj.setUri(uri);
			Log.e(AddCallLogActivity.getTag(owner.activity), "**************\tsaving in same list\t*************");

			// The same object is inserted once per filter name: Call Filter and
			// OUTGOING_CALL_FILTER always, and INCOMING_SMS_FILTER only below KitKat.
			mob_obj.setFilterName("Call Filter");
			long result = AddCallLogActivity.getDbManager(owner.activity).insert(mob_obj);
			mob_obj.setFilterName("OUTGOING_CALL_FILTER");
			long outResult = AddCallLogActivity.getDbManager(owner.activity).insert(mob_obj);
			// Only a negative later result overwrites result. For example, if the first insert
			// returns 5 and the outgoing one returns -1, result becomes -1 and the toast below
			// appears.
			if (outResult < 0)
				result = outResult;
			
			// A contact with a real URI gets a ContactChangeObserver registered on that URI and
			// its descendants; the null marker means no contact is linked.
			if (!uri.equalsIgnoreCase(AppConfig.nullMarker)) {
				ContactChangeObserver observer = new ContactChangeObserver(AddCallLogActivity.getContext(owner.activity),
						Uri.parse(uri));
				AddCallLogActivity.getContext(owner.activity).getContentResolver().registerContentObserver(Uri.parse(uri), true, observer);
			}
			
			if (!MiscUtils.isKitKatOrHigher()) {
				mob_obj.setFilterName("INCOMING_SMS_FILTER");
				long smsResult = AddCallLogActivity.getDbManager(owner.activity).insert(mob_obj);
				if (smsResult < 0)
					result = smsResult;
			}

			// A failed insert, if any, is kept in result.
			if (result == -1) {
				Toast.makeText(AddCallLogActivity.getContext(owner.activity), number + " already in the list", Toast.LENGTH_SHORT).show();
				Log.e(AddCallLogActivity.getTag(owner.activity), "**************\tsaving in same list\t*********\tFAILED\t****");
			}
		} else {
			// The first matching row supplies the stored contact URI used to look up the display
			// name for the toast; without a name, the number itself is shown.
			MobileFilters filObj = (MobileFilters) _searchObjs[0];
			String displayName = ContactsUtils.getDisplayNameFromUri(AddCallLogActivity.getContext(owner.activity),
					Uri.parse(filObj.getUri()));
			String message;
			if (displayName == null) {
				message = number + " already in list as: " + number;
			} else {
				message = number + " already in list as: " + displayName;
			}

			LogUtil.debug(AddCallLogActivity.getTag(owner.activity),
					"\n.....contact....exist in the same ......" + "...\ndisplayName: "
							+ ContactsUtils.getDisplayNameFromUri(AddCallLogActivity.getContext(owner.activity), Uri.parse(filObj.getUri()))
							+ "\nPH#forURI: " + number);
			Toast.makeText(AddCallLogActivity.getContext(owner.activity), message, Toast.LENGTH_SHORT).show();
		}

		// This number is now resolved, so the owner's shared counter drops by one; the closing
		// step runs only for the last pending number.
		owner.pending--;
		Log.d(AddCallLogActivity.getTag(owner.activity), "----- Condition 2.1 --------moved--------" + owner.pending);
		if (owner.pending == 0) {
			if (!AddCallLogActivity.getMessages(owner.activity).isEmpty()) {
				Log.d(AddCallLogActivity.getTag(owner.activity), "Calling ");
				owner.activity.showMessageDialog(AddCallLogActivity.getListView(owner.activity).getContext(),
						AddCallLogActivity.getMessages(owner.activity));
			}
			// With no messages collected, the activity finishes; otherwise the message dialog is
			// left open for the user.
			if (AddCallLogActivity.getMessages(owner.activity).isEmpty() && owner.pending == 0) {
				owner.activity.finish();
			}
		}
		// The manager is closed after the pending check, so showMessageDialog or finish runs while
		// it is still open.
		AddCallLogActivity.getDbManager(owner.activity).close();
	}
}
