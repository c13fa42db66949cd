/*
 * Progress callback that runs once contacts are loaded. It shows either the empty view or the
 * list, attaches a new ContactListAdapter over activity.contacts, and hides the progress display.
 * Its arguments are not read.
 */
package unnamed;

import android.view.View;

import org.lanrano.mkavach.R;
import org.lanrano.mkavach.ui.csfNewUI.ContactSyncWhiteActivity;

public class ContactListLoadedCallback implements ProgressListener {
	
	final ContactSyncWhiteActivity activity;

	public ContactListLoadedCallback(ContactSyncWhiteActivity contactSyncWhiteActivity) {
		activity = contactSyncWhiteActivity;
	}

	public void onProgress(int id, boolean success, String result, int errCode) {
		if (activity.contacts.isEmpty()) {
			activity.findViewById(R.id.cws_list_contacts).setVisibility(View.GONE);
			activity.findViewById(R.id.cws_list_empty).setVisibility(View.VISIBLE);
		} else {
			activity.findViewById(R.id.cws_list_empty).setVisibility(View.GONE);
			activity.findViewById(R.id.cws_list_contacts).setVisibility(View.VISIBLE);
		}
		// Errors while building or attaching the adapter are only printed, so hideProgress below
		// still runs.
		try {
			activity.contactAdapter = new ContactListAdapter(activity, activity.context, activity.contacts);
			activity.contactsList.setAdapter(activity.contactAdapter);
			if (activity.contactAdapter != null)
				activity.contactAdapter.notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}
		activity.hideProgress();
	}
}
