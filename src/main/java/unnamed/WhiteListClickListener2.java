package unnamed;

import android.content.DialogInterface;
import android.net.Uri;
import android.util.Log;

class WhiteListClickListener2 implements
			android.content.DialogInterface.OnClickListener {
		
	final BlockEventHandler owner;
	
	WhiteListClickListener2(BlockEventHandler owner) {
		this.owner = owner;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		Log.e(owner.tag, ".................add to white func");
		// Calls get two rows, and the flag follows only the "OUTGOING_CALL_FILTER" insert.
		// resolveBlockedCall redials an outgoing call or restores an SMS only when that flag is
		// true.
		if(owner.callType.equalsIgnoreCase("InCall")
				|| owner.callType.equalsIgnoreCase("OutCall")) {
			owner.filterResultId = owner.filterStore
					.addMobileFilter(owner.context
					, owner.number
					, "Call Filter"
					, "WhiteList"
					, owner.contactUriString);
			owner.filterResultId = owner.filterStore
					.addMobileFilter(owner.context
					, owner.number
					, "OUTGOING_CALL_FILTER"
					, "WhiteList"
					, owner.contactUriString);
			if (owner.filterResultId != 0) {
				owner.blocked = true;
			} else {
				owner.blocked = false;
			}
			owner.resolveBlockedCall();
		} else {
			owner.filterResultId = owner.filterStore
					.addMobileFilter(owner.context
					, owner.number
					, "INCOMING_SMS_FILTER"
					, "WhiteList"
					, owner.contactUriString);
			if (owner.filterResultId != 0) {
				owner.blocked = true;
			} else {
				owner.blocked = false;
			}
			owner.resolveBlockedCall();
		}
		// Skipped for numbers with no contact, whose URI is AppConfig.nullMarker.
		if (!owner.contactUriString.equalsIgnoreCase(AppConfig
                .nullMarker)) {
			owner.context.getContentResolver().registerContentObserver(
					Uri.parse(owner.contactUriString)
					, true
					, new ContactChangeObserver(owner.context
					, Uri.parse(owner.contactUriString)));
		}
	}
}
