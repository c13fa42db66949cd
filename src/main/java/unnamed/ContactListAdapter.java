/*
 * Adapter that draws one row per contact on the sync screen, with a name, a number and a selection
 * checkbox. getView inflates a row only when none is passed in, resets it through clearRowViews,
 * fills it from the BookInfo at that position, and sets the checkbox from the activity's current
 * selection.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.ArrayList;

import org.lanrano.mkavach.R;
import org.lanrano.mkavach.ui.csfNewUI.ContactSyncWhiteActivity;

public class ContactListAdapter extends BaseAdapter {
	
	final ContactSyncWhiteActivity activity;
	Context context;
	private ArrayList contacts;
	private LayoutInflater inflater;

	public ContactListAdapter(ContactSyncWhiteActivity contactSyncWhiteActivity, Context context,
			ArrayList contactList) {
		activity = contactSyncWhiteActivity;
		this.context = context;
		this.contacts = contactList;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public int getCount() {
		return contacts.size();
	}

	public Object getItem(int position) {
		return contacts.get(position);
	}

	/**
	 * Returns the position itself; ContactSyncItemClickListener relies on this when it passes the
	 * click id back into getItem.
	 */
	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.contact_white_sync_row, parent, false);
		}

		TextView tvName = (TextView) convertView.findViewById(R.id.contact_name);
		TextView tvNumber = (TextView) convertView.findViewById(R.id.contact_number);
		CheckBox cbSelect = (CheckBox) convertView.findViewById(R.id.cb_selection);
		// The reset is needed because a recycled row may still carry an earlier contact's text or
		// a hidden number view.
		clearRowViews(convertView);

		BookInfo contact = (BookInfo) contacts.get(position);
		String name = "";
		// a missing title or number counts as valid; only an empty one does not
		boolean validName = true;
		String number = "";
		boolean validNumber = true;
		if (contact != null) {
			if (contact.getTitle() != null) {
				name = contact.getTitle();
				validName = !name.isEmpty();
			}

			if (contact.getChapters() != null && !contact.getChapters().isEmpty()) {
				number = ((ContactNumber) contact.getChapters().get(0)).getNumber();
				validNumber = !number.isEmpty();
			}

			// Example: title "" with number "555" gives validName false and validNumber true, so
			// the name view shows "555" and the number view is hidden; a null title with no
			// numbers keeps both flags true, sets both views to "" and hides the number view
			// because the two strings match.
			if (validName || validNumber) {
				if (validName && validNumber) {
					if (tvName != null) {
						tvName.setText(name);
					}
					if (tvNumber != null) {
						tvNumber.setText(number);
					}

					// Hides the second line when the contact's title is the same as its number.
					if (name.equals(number)) {
						tvNumber.setVisibility(View.GONE);
					}
				} else {
					if (validNumber) {
						if (tvName != null) {
							tvName.setText(number);
						}
						if (tvNumber != null) {
							tvNumber.setVisibility(View.GONE);
						}
					} else if (validName) {
						if (tvName != null) {
							tvName.setText(name);
						}
						if (tvNumber != null) {
							tvNumber.setVisibility(View.GONE);
						}
					}
				}
			}
		}
		// The checkbox comes from the activity's selection, not from the row, so a recycled row
		// never keeps another contact's tick.
		cbSelect.setChecked(activity.isSelectedContact(context, contact));
		return convertView;
	}

	private void clearRowViews(View convertView) {
		TextView tvName = (TextView) convertView.findViewById(R.id.contact_name);
		TextView tvNumber = (TextView) convertView.findViewById(R.id.contact_number);
		CheckBox cbSelect = (CheckBox) convertView.findViewById(R.id.cb_selection);

		if (tvName != null) {
			tvName.setText("");
		}
		if (tvNumber != null) {
			tvNumber.setText("");
			tvNumber.setVisibility(View.VISIBLE);
		}
		if (cbSelect != null) {
			cbSelect.setChecked(false);
		}
	}

}
