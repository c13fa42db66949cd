/*
 * Turns each blocked-log entry, a "number|count|type" string, into a row with the number, a title
 * and count, a type icon and the latest block time. It looks up filter, unread and time data
 * through ContactsUtils and CsfManager every time a row is drawn. Removing an entry deletes that
 * number's stored messages before the string leaves the shared list. Selected positions live in a
 * separate SparseBooleanArray, and every change to it refreshes the list.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;
import java.util.StringTokenizer;

import org.lanrano.mkavach.R;

public class BlockedLogAdapter2 extends ArrayAdapter{
	private Context							context;
	private SparseBooleanArray				selectedPositions;
	/**
	 * This is the same List instance passed to the ArrayAdapter superclass, so removing from it
	 * changes what the adapter shows.
	 */
	private List							items;
	private ContactsUtils					filterUtils = new ContactsUtils();
	private final String					logTag		= getClass().getName();

	@Override
	public void remove(Object object) {
		// Sends ArrayAdapter removals through removeItem so the stored messages are deleted too; a
		// non-String argument fails the cast.
		removeItem((String) object);
	}

	public BlockedLogAdapter2(Context context, int resource, List items) {
		super(context, resource, items);
		this.context = context;
		this.selectedPositions = new SparseBooleanArray();
		this.items = items;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(final int position, View convertView, ViewGroup viewGrp) {
		Log.e(logTag, "position: " + position + "  convertView: " + convertView + "  viewGrp: " + viewGrp);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A new row is inflated on every call and convertView is never reused, so each row starts
		// from the layout's default state.
		View blockedLogRow = inflater.inflate(R.layout.csf_blockedlog_row, viewGrp, false);
		TextView number_txt = (TextView) blockedLogRow.findViewById(R.id.blockedLogNumber);
		TextView title_txt = (TextView) blockedLogRow.findViewById(R.id.blockedLogTitle);
		ImageView icon_img = (ImageView) blockedLogRow.findViewById(R.id.blockedLogIcon);
		TextView time_txt = (TextView) blockedLogRow.findViewById(R.id.blockedLogTimeStamp);

		// each entry is "number|count|type"
		if (items != null && !((String) items.get(position)).isEmpty() ) {
			Log.i(logTag, "Position:\t" + position + "   " + (String) items.get(position));
			StringTokenizer tokens = new StringTokenizer((String) items.get(position), "|");
			while (tokens.hasMoreTokens()) {
				String number = tokens.nextToken();
				String blockedCount = tokens.nextToken();
				String type = tokens.nextToken();
				Log.i(logTag, "Number:\t" + number);
				Log.i(logTag, "count:\t" + blockedCount);
				number_txt.setText(number);
				String name = AppConfig.nullMarker;
				String uri = "";
				// Type "SS" selects the secure-SMS icon and filter; every other type uses the
				// incoming-SMS ones.
				if (type.equalsIgnoreCase("SS")) {
					icon_img.setImageResource(R.drawable.filter_securesms_48);
					uri = filterUtils.getFilterValue(context, number, "SECURE_SMS_FILTER");
				}else{
					icon_img.setImageResource(R.drawable.csf_msgs_48);
					uri = filterUtils.getFilterValue(context, number, "INCOMING_SMS_FILTER");
				}
				Log.i(logTag, "Uri Existence:\t" + uri);
				String tempname;
				// A filter value equal to AppConfig.nullMarker means there is no contact URI, so
				// the title is the raw number; otherwise the contact's display name is used, or ""
				// if none is found.
				if (uri.equalsIgnoreCase(AppConfig.nullMarker)) {
					tempname = number;
				}else{
					Uri uri1 = Uri.parse(uri);
					tempname = ContactsUtils.getDisplayNameFromUri(context, uri1);
					Log.i(logTag, "tempname:\t" + tempname);
					if (tempname == null)
						tempname = "";
				}
				int unreadCount = new CsfManager().getUnreadCount(context, number, type);
				// Only "InSMS" entries with unread messages are shown bold with the unread count,
				// e.g. "5551234(3)"; all others show the blocked count in normal weight.
				if(type.equalsIgnoreCase("InSMS") && unreadCount > 0){
					title_txt.setTypeface(null, Typeface.BOLD);
					title_txt.setText(tempname+"("+unreadCount+")");
				}else{
					title_txt.setTypeface(null, Typeface.NORMAL);
					title_txt.setText(tempname + "(" + blockedCount + ")");
				}

				try {
					String lastTime = new CsfManager().getBlockTimes(context, number, type);
					if (!lastTime.equals("")) {
						// Takes the last newline-terminated line: "10:01\n10:05\n" gives tempTime
						// "10:01\n10:05" and finalTime "10:05". A value with no newline makes
						// substring throw, and the catch then hides the time view.
						String tempTime = lastTime.substring(0, lastTime.lastIndexOf("\n"));
						String finalTime = tempTime.substring(tempTime.lastIndexOf("\n") + 1);
						if (!finalTime.equals("")) {
							time_txt.setVisibility(View.VISIBLE);
							time_txt.setText(finalTime);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					time_txt.setVisibility(View.GONE);
				}

			}
			return blockedLogRow;
		}
		return blockedLogRow;
	}

	public void removeItem(String item) {
		// The number is the text before the first "|"; an item without "|" makes substring throw
		// before anything is deleted.
		String number = item.substring(0, item.indexOf("|"));
		Log.e(logTag, "item to remove : " + item + "\t\t\tNUM: " + number);
		new CsfManager().deleteSecureSms(context, number);
		items.remove(item);
		notifyDataSetChanged();
	}

	public void toggleSelection(int position) {
		setSelected(position, !selectedPositions.get(position));
	}

	public void clearSelection() {
		// Replaces the array instead of clearing it, so an array taken earlier from
		// getSelectedPositions keeps its old entries.
		selectedPositions = new SparseBooleanArray();
		notifyDataSetChanged();
	}

	public void setSelected(int p, boolean v) {
		Log.e(logTag, "p: " + p + "  v: " + v);
		// Only true values are stored, and deselecting deletes the key, so size() equals the
		// number of selected rows.
		if (v) {
			selectedPositions.put(p, v);
		} else {
			selectedPositions.delete(p);
		}
		notifyDataSetChanged();
	}

	public SparseBooleanArray getSelectedPositions() {
		return selectedPositions;
	}

}
