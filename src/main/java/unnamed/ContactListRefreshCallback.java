/*
 * Progress callback that refreshes the sync list like ContactListLoadedCallback, but first
 * replaces activity.selectedContacts with a copy of every loaded contact before building and
 * attaching the adapter.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;

import org.lanrano.mkavach.R;
import org.lanrano.mkavach.ui.csfNewUI.ContactSyncWhiteActivity;

public class ContactListRefreshCallback implements ProgressListener {
	
	final ContactSyncWhiteActivity activity;

	public ContactListRefreshCallback(ContactSyncWhiteActivity contactSyncWhiteActivity) {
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
		try {
			// The copy is a separate list, so later additions to or removals from the selection
			// leave activity.contacts unchanged; the contact objects themselves are shared.
			activity.selectedContacts = new ArrayList(activity.contacts);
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
