/*
 * Handles a tap on a contact row by flipping its checkbox and toggling that contact in the
 * activity's selection, so the row's tick and the stored selection change together.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;

import org.lanrano.mkavach.R;
import org.lanrano.mkavach.ui.csfNewUI.ContactSyncWhiteActivity;

public class ContactSyncItemClickListener implements AdapterView.OnItemClickListener {
		
	final ContactSyncWhiteActivity activity;
	
	public ContactSyncItemClickListener(ContactSyncWhiteActivity contactSyncWhiteActivity) {
		activity = contactSyncWhiteActivity;
	}

	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		if (view != null) {
			CheckBox cbSelection = (CheckBox) view.findViewById(R.id.cb_selection);
			// The checkbox is flipped here for immediate feedback; the next getView call sets it
			// again from isSelectedContact.
			cbSelection.setChecked(!cbSelection.isChecked());

			if (activity.contactAdapter != null) {
				// The id works as a position because ContactListAdapter.getItemId returns the
				// position.
				BookInfo contact = (BookInfo) activity.contactAdapter.getItem((int) id);
				if (activity.isSelectedContact(activity.context, contact)) {
					activity.removeSelectedContact(activity.context, contact);
				} else {
					activity.addSelectedContact(activity.context, contact);
				}
			} else {
				System.err.println("adapter null on item click");
			}
		} else {
			System.err.println("item click view null");
		}
	}

}
