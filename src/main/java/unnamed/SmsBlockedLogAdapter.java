/*
 * Builds one row per blocked SMS entry, where each entry is "number|count|type". getView picks the
 * secure-SMS or incoming-SMS icon and filter from the type and resolves a display name from the
 * filter's stored contact Uri. It asks CsfManager for the unread count and the stored block times,
 * and shows only the newest time.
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

public class SmsBlockedLogAdapter extends ArrayAdapter {

	private final String logTag = getClass().getName();
	private Context context;
	private String[] numbers;
	private ContactsUtils lookup = new ContactsUtils();

	public SmsBlockedLogAdapter(Context context, int resourceId, String[] values) {

		super(context, resourceId, values);

		this.context = context;
		// Keeps its own copy of the array, so later element writes to the caller's array do not
		// alter the rows.
		numbers = values.clone();
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {		

		Log.e(logTag, "position: " + position + "  convertView: " + convertView + "  viewGrp: " + parent);

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View rowView = inflater.inflate(R.layout.csf_blockedlog_row, parent, false);
		TextView number = (TextView)rowView.findViewById(R.id.blockedLogNumber);
		TextView title = (TextView)rowView.findViewById(R.id.blockedLogTitle);
		ImageView icon = (ImageView)rowView.findViewById(R.id.blockedLogIcon);
		TextView timeStamp=(TextView)rowView.findViewById(R.id.blockedLogTimeStamp);
		
		if(numbers != null && ! numbers[position].isEmpty()){
			Log.i(logTag, "Position:\t" +position + numbers[position]);

			StringTokenizer st = new StringTokenizer(numbers[position],"|");
			while(st.hasMoreTokens()){

				String tempNumber = st.nextToken();
				String blckCount = st.nextToken();
				String type = st.nextToken();
				
				Log.i(logTag, "Number:\t" +tempNumber);
				Log.i(logTag, "count:\t" +blckCount);
				number.setText(tempNumber);

				String uriValue = AppConfig.nullMarker;
				// Only "SS" selects the secure-SMS filter; every other type, InSMS or not, falls
				// into the incoming-SMS branch.
				if(type.equalsIgnoreCase("SS")){
					icon.setImageResource(R.drawable.filter_securesms_48);
					uriValue = lookup.getFilterValue(context, tempNumber, "SECURE_SMS_FILTER");
				}
				else {
					icon.setImageResource(R.drawable.csf_msgs_48);
					uriValue = lookup.getFilterValue(context, tempNumber, "INCOMING_SMS_FILTER");
				}

				Log.i(logTag, "Uri Existence:\t" + uriValue);

				String tempname;

				// The marker means no contact Uri is stored, so the number is shown as the name;
				// otherwise the Uri's display name is used, or an empty name when that lookup
				// returns null.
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
				// Bold unread counts apply only to InSMS; other types always show the block count,
				// e.g. "Name(4)", with no space before the parenthesis.
				if(type.equalsIgnoreCase("InSMS")&&unreadCount>0){
					title.setTypeface(null, Typeface.BOLD);
					title.setText(tempname + "(" + unreadCount + ")");
				}else{
					title.setTypeface(null, Typeface.NORMAL);
					title.setText(tempname + "(" + blckCount + ")");
				}
				
				try
				{
					String blockTimes="";
					blockTimes=new CsfManager().getBlockTimes(context, tempNumber, type);
					if(!blockTimes.equals(""))
					{
						// only the latest timestamp is shown
						String latestTIme=blockTimes.substring(0,blockTimes.lastIndexOf("\n"));
						latestTIme=latestTIme.substring(latestTIme.lastIndexOf("\n") + 1);
						if(!((latestTIme.equals("")))){
							timeStamp.setVisibility(View.VISIBLE);
							timeStamp.setText(latestTIme);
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
