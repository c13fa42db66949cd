/*
 * Shows one conversation's message strings, each made of a message id followed by its lines, all
 * joined with "_myToken". Removing a row deletes that message through CsfManager by its id and the
 * number given to setPhoneNumber, so setPhoneNumber must be called before any removal. Selected
 * positions are kept in a SparseBooleanArray, and every change refreshes the list.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.lanrano.mkavach.R;

public class SmsMessageAdapter extends ArrayAdapter {
	private Context					context;
	private SparseBooleanArray		selectedPositions;
	private List					items;
	private String[]				messages;
	private String					tag		= getClass().getSimpleName();
	private String phoneNumber;
	@Override
	public void remove(Object object) {
		removeItem((String) object);
	}

	public SmsMessageAdapter(Context context, int resource, String[] messages) {
		super(context, resource, messages);
		this.context = context;
		this.selectedPositions = new SparseBooleanArray();
		this.items = new ArrayList(Arrays.asList(messages));
		// clone copies the array, so later writes to the caller's array do not change the rows.
		this.messages = messages.clone();

	}

	@SuppressLint("NewApi")
	@Override
	public View getView(final int position, View convertView, ViewGroup viewGrp) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View row = inflater.inflate(R.layout.csf_viewsmsadapter, viewGrp, false);
		TextView conversation_txt = (TextView) row.findViewById(R.id.txt1);
		TextView msgId = (TextView) row.findViewById(R.id.msg_id);
		// first token is the message id, the rest are message lines
		String[] tokens = messages[position].split("_myToken");
		String msg = "";
		if (!messages[position].isEmpty()) {
			msgId.setText(tokens[0]);
			for (int i = 1; i < tokens.length; i++) {
				msg = msg + tokens[i] + "\n";
			}
			Log.i("viewMsgAdapter", "msgId: " + tokens[0] + "\nposition : " + position + "\nmsg : " + msg);
			conversation_txt.setText(msg);
			return row;
		}
		return row;
	}

	public void removeItem(String item) {
		// The id is the text before the first newline and must parse as an int, or parseInt throws
		// before anything is deleted.
		String id = item.substring(0, item.indexOf("\n"));
		Log.e(tag, "item to remove : \t\t\tmsgID: " + id +"  number: "+phoneNumber);
		new CsfManager().deleteSecureSmsById(context, phoneNumber, Integer.parseInt(id));
		items.remove(item);
		notifyDataSetChanged();
	}

	public void toggleSelection(int position) {
		setSelected(position, !selectedPositions.get(position));
	}

	public void clearSelection() {
		selectedPositions = new SparseBooleanArray();
		notifyDataSetChanged();
	}

	/**
	 * Only true values are stored and deselecting deletes the key; the list is refreshed either
	 * way.
	 */
	public void setSelected(int p, boolean v) {
		Log.e(tag, "p: " + p + "  v: " + v);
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
	public void setPhoneNumber(String phoneNumber){
		this.phoneNumber = phoneNumber;
	}

}
