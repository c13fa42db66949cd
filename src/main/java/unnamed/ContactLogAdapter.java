/*
 * Builds one row per logged call, where each entry is "type|number|count". getView sets an
 * incoming or outgoing icon and resolves a display name from the Uri stored for the matching call
 * filter. The title shows the unread count in bold when CsfManager reports any, otherwise the
 * block count. The timestamp line gets the newest time from CsfManager.getBlockTimes.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.StringTokenizer;

import org.lanrano.mkavach.R;

@SuppressLint("NewApi")
public class ContactLogAdapter extends ArrayAdapter {

	private final String logTag = "MDS:" + getClass().getName();
	private Context context;
	private String[] numbers;
	private ContactsUtils lookup = new ContactsUtils();

	public ContactLogAdapter(Context context, int resourceId, String[] values) {

		super(context, resourceId, values);
		this.context = context;
		// Keeps its own copy of the array, so later element writes to the caller's array do not
		// alter the rows.
		numbers = values.clone();
	}

	@Override
	@SuppressLint("ViewHolder")
	public View getView(int position, View convertView, ViewGroup parent) {		

		Log.e(logTag, "position: " + position + "  convertView: " + convertView + "  viewGrp: " + parent);

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Every call inflates a new row and ignores convertView.
		View rowView = inflater.inflate(R.layout.csf_blockedlog_row, parent, false);
		TextView title = (TextView)rowView.findViewById(R.id.blockedLogTitle);
		TextView number = (TextView)rowView.findViewById(R.id.blockedLogNumber);
		ImageView icon = (ImageView)rowView.findViewById(R.id.blockedLogIcon);
		TextView timeStamp=(TextView)rowView.findViewById(R.id.blockedLogTimeStamp);

		if(numbers != null && ! numbers[position].isEmpty()){
			Log.i(logTag, "Position:\t" +position + numbers[position]);
			StringTokenizer st = new StringTokenizer(numbers[position],"|");
			while(st.hasMoreTokens()){

				// Tokens are read three at a time in the fixed order type, number, count; an entry
				// with fewer tokens makes nextToken throw NoSuchElementException.
				String type = st.nextToken();
				String tempNumber = st.nextToken();
				number.setText(tempNumber);
				String blckCount = st.nextToken();

				// Only InCall and OutCall get an icon and a filter lookup; any other type keeps
				// the null marker, so its number doubles as the name and the icon stays as the
				// layout sets it.
				String uriValue = AppConfig.nullMarker;
				if(type.equalsIgnoreCase("InCall")){
					icon.setImageResource(R.drawable.csf_incoming_filter);
					uriValue = lookup.getFilterValue(context, tempNumber, "Call Filter");
				}
				if(type.equalsIgnoreCase("OutCall")){
					icon.setImageResource(R.drawable.csf_outgoing_filter);
					uriValue = lookup.getFilterValue(context, tempNumber, "OUTGOING_CALL_FILTER");
				}
				Log.d(logTag, "Contact Existence:\t" + uriValue);
				String tempname;

				if(uriValue.equalsIgnoreCase(AppConfig.nullMarker)){
					tempname = tempNumber;
				}else{
					Uri uri = Uri.parse(uriValue);
					tempname = ContactsUtils.getDisplayNameFromUri(context, uri);
					Log.i(logTag, "tempname: " +tempname);
					if(tempname == null){
						tempname = "";
					}
				}
				Log.i(logTag, "Type:\t" +type);
				Log.i(logTag, "Number:\t" +tempNumber);
				Log.i(logTag, "count:\t" +blckCount);

				int unreadCount=0;
				CsfManager obj=new CsfManager();
				unreadCount=obj.getUnreadCount(context, tempNumber, type);
				// With unread entries the title reads e.g. "Name (2)" in bold; otherwise it shows
				// the block count in normal weight.
				if(unreadCount>0){
					title.setTypeface(null, Typeface.BOLD);
					title.setText(tempname + " (" +unreadCount + ")");
				}else{
					title.setTypeface(null, Typeface.NORMAL);
					title.setText(tempname + " (" + blckCount + ")");
				}
				String finalBlockTimes="";
				try
				{
					String blockTime="";
					blockTime=new CsfManager().getBlockTimes(context, tempNumber, type);
					if(!blockTime.equals("")&&!blockTime.equals(""))
					{
						// Only the latest time is shown; a tap on the row expands it to the full
						// list (BlockedLogFragment.onItemClick).
						String latestTime=blockTime.substring(0,blockTime.lastIndexOf("\n"));
						// For "09:15\n09:40\n", latestTime is "09:15\n09:40" and this keeps
						// "09:40"; a string with no newline makes the first substring throw, and
						// the catch hides the timestamp.
						finalBlockTimes=latestTime.substring(latestTime.lastIndexOf("\n") + 1);
						timeStamp.setVisibility(View.VISIBLE);
						timeStamp.setText(finalBlockTimes);
					}
				}
				catch (Exception e) 
				{	
					e.printStackTrace();
					timeStamp.setVisibility(View.GONE);
				}
			}
		}

		return rowView;
	}
}
