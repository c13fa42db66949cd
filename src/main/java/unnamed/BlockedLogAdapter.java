/*
 * Builds one list row per blocked-log entry, where each entry is a "|"-separated string naming a
 * blocked call or SMS, its number and how often it was blocked. getView works out the entry's type
 * and uses it to pick an icon and a filter lookup. It resolves a display name through
 * ContactsUtils and asks CsfManager for the unread count and the stored block times. The title
 * shows the unread count in bold when there is one, otherwise the block count, and the timestamp
 * shows only the newest block time.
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

@SuppressLint("ViewHolder")
public class BlockedLogAdapter extends ArrayAdapter {

	private final String logTag = getClass().getName();
	private Context context;
	private String[] numbers;
	private ContactsUtils lookup = new ContactsUtils();

	public BlockedLogAdapter(Context context, int resourceId, String[] values) {
		super(context, resourceId, values);
		this.context = context;
		// The adapter keeps its own copy of the array, so later element writes to the caller's
		// array do not change what the rows show.
		numbers = values.clone();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {		

		Log.e(logTag, "position: " + position + "  convertView: " + convertView + "  viewGrp: " + parent);

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A fresh row is inflated on every call and convertView is never reused, which the
		// ViewHolder lint suppression on the class silences.
		View rowView = inflater.inflate(R.layout.csf_blockedlog_row_new, parent, false);
		ImageView icon = (ImageView)rowView.findViewById(R.id.blockedLogIcon);
		TextView title = (TextView)rowView.findViewById(R.id.blockedLogTitle);
		TextView number = (TextView)rowView.findViewById(R.id.blockedLogNumber);
		TextView timeStamp=(TextView)rowView.findViewById(R.id.blockedLogTimeStamp);
		
		if(numbers != null && ! numbers[position].isEmpty()){
			Log.i(logTag, "Position:\t" +position + "  values: " +numbers[position]);

			StringTokenizer st = null;
			String type = "";
			// The checks run in order, so "InSMS" wins when a string contains several type names;
			// for other types this pre-scan only decides the token order, since the loop then
			// reads the type from the first token.
			if(numbers[position].contains("InCall")){
				type  = "InCall";
			}
			if(numbers[position].contains("OutCall")){
				type  = "OutCall";
			}
			if(numbers[position].contains("InSMS")){
				type  = "InSMS";
			}

			Log.e(logTag,"...%%%..........type:\t"+type);

			st = new StringTokenizer(numbers[position],"|");
			while(st.hasMoreTokens()){

				// Entries other than InSMS are laid out as type|number|count, e.g.
				// "InCall|12345|3", while an InSMS entry reads like "12345|3|InSMS".
				if(! type.equalsIgnoreCase("InSMS")){
					type = st.nextToken();
				}
				
				String tempNumber = st.nextToken();
				String blckCount = st.nextToken();
				
				// incoming SMS entries carry the type after the count
				if(type.equalsIgnoreCase("InSMS")){
					type = st.nextToken();
				}
				
				// Integer.parseInt is evaluated only for this log line, but a non-numeric count
				// still throws NumberFormatException here.
				Log.i(logTag, "Number:\t" +tempNumber  + "  count:\t" + Integer.parseInt(blckCount) +"\t\t....."+"final........type:\t"+type);
				number.setText(tempNumber);

				// A type matching none of the branches keeps the null marker, so its number is
				// shown as the name.
				String uriValue = AppConfig.nullMarker;
				if(type.equalsIgnoreCase("InCall")){
					icon.setImageResource(R.drawable.csf_incoming_filter);
					uriValue = lookup.getFilterValue(context, tempNumber, "Call Filter");
				}
				if(type.equalsIgnoreCase("OutCall")){
					icon.setImageResource(R.drawable.csf_outgoing_filter);
					uriValue = lookup.getFilterValue(context, tempNumber, "OUTGOING_CALL_FILTER");
				}
				if(type.equalsIgnoreCase("SS")){
					icon.setImageResource(R.drawable.filter_securesms_48);
					uriValue = lookup.getFilterValue(context, tempNumber, "SECURE_SMS_FILTER");
				}
				else if(type.equalsIgnoreCase("InSMS")){
					icon.setImageResource(R.drawable.csf_msgs_48);
					uriValue = lookup.getFilterValue(context, tempNumber, "INCOMING_SMS_FILTER");
				}

				Log.i(logTag, "Uri Existence:\t" + uriValue);
				String tempname;
				// The marker means no contact Uri is stored for this number; otherwise the stored
				// value is parsed as a Uri and its display name is used, or an empty name when
				// that lookup returns null.
				if(uriValue.equalsIgnoreCase(AppConfig.nullMarker)){
					tempname = tempNumber;
				}else{
					Uri uri = Uri.parse(uriValue);
					tempname = ContactsUtils.getDisplayNameFromUri(context, uri);
					Log.i(logTag, "tempname:\t" +tempname);
					if(tempname == null){
						tempname = "";
					}
				}
				
				int unreadCount=0;
				CsfManager obj=new CsfManager();
				unreadCount=obj.getUnreadCount(context, tempNumber, type);
					if(unreadCount>0){
						title.setTypeface(null, Typeface.BOLD);
						title.setText(tempname + " (" +unreadCount + ")");
					}else{
						title.setTypeface(null, Typeface.NORMAL);
						title.setText(tempname + " (" + blckCount + ")");
					}
					try
					{
						String blockTime="";
						blockTime=new CsfManager().getBlockTimes(context, tempNumber, type);

						if(!blockTime.equals(""))
						{
							// Block times are newline-separated and expected to end with a
							// newline: "10:00\n11:00\n" gives "10:00\n11:00" here and "11:00" on
							// the next line. A string with no newline makes substring(0, -1)
							// throw, and the catch then hides the timestamp.
							String latestTIme=blockTime.substring(0,blockTime.lastIndexOf("\n"));
							Log.i(logTag, "latestTIme11:\t"+latestTIme);

							// only the latest timestamp is shown
							String lastTime=latestTIme.substring(latestTIme.lastIndexOf("\n") + 1);
							Log.i(logTag, "latestTIme2222:\t"+lastTime);

							Log.i(logTag, "latestTIme contains:\t"+lastTime.contains("\n"));
							if(!latestTIme.equals("")){
								timeStamp.setVisibility(View.VISIBLE);
								timeStamp.setText(lastTime);
							}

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
