/*
 * Handles the "Add to Blacklist" dialog button. It stores blacklist filter rows for the pending
 * call or SMS, sets the owner's blocked flag from the stored result, and logs and notifies the
 * block. It then watches the contact's URI so that later contact edits reach the stored rows.
 */
package unnamed;

import android.content.DialogInterface;
import android.net.Uri;
import android.util.Log;

class BlackListClickListener implements
			android.content.DialogInterface.OnClickListener {

	final BlockEventHandler owner;
	
	BlackListClickListener(BlockEventHandler owner) {
		this.owner = owner;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		Log.e(owner.tag, ".................add to black func");
		// Calls get two rows, one under "Call Filter" and one under "OUTGOING_CALL_FILTER";
		// blocked follows only the second result because filterResultId is overwritten.
		if(owner.callType.equalsIgnoreCase("InCall")
				|| owner.callType.equalsIgnoreCase("OutCall")) {
			owner.filterResultId = owner.filterStore
					.addMobileFilter(owner.context
					, owner.number
					, "Call Filter"
					, "BlackList"
					, owner.contactUriString);
			owner.filterResultId = owner.filterStore
					.addMobileFilter(owner.context
					, owner.number
					, "OUTGOING_CALL_FILTER"
					, "BlackList"
					, owner.contactUriString);
			if (owner.filterResultId != 0) {
				owner.blocked = true;
			} else {
				owner.blocked = false;
			}
			owner.logAndNotifyBlock();
		} else {
			owner.filterResultId = owner.filterStore
					.addMobileFilter(owner.context
					, owner.number
					, "INCOMING_SMS_FILTER"
					, "BlackList"
					, owner.contactUriString);
			if (owner.filterResultId != 0) {
				owner.blocked = true;
			} else {
				owner.blocked = false;
			}
			owner.logAndNotifyBlock();
		}
		// Numbers with no contact carry AppConfig.nullMarker as their URI, so no observer is
		// registered for them.
		if (!owner.contactUriString.equalsIgnoreCase(
				AppConfig.nullMarker)) {
			owner.context.getContentResolver()
					.registerContentObserver(Uri.parse(owner.contactUriString)
					, true
					, new ContactChangeObserver(owner.context
					, Uri.parse(owner.contactUriString)));
		}
	}
}
