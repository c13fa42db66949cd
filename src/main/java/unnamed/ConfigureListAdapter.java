/*
 * Builds one row per configured number, where each entry is "flags|number|uri" and flags holds
 * four '#'-separated true/false values. getView shows call, SMS and secure-SMS icons from those
 * flags. It then resolves a display name from the stored contact Uri, then from the number, and
 * finally falls back to the number itself.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.StringTokenizer;

import org.lanrano.mkavach.R;

@SuppressLint("NewApi")
public class ConfigureListAdapter extends ArrayAdapter{

	private final String logTag = getClass().getName();
	private Context context;
	private String[] numbers;

	public ConfigureListAdapter(Context context, int resId, String[] values) {

		super(context, resId, values);
		this.context = context;
		// Keeps its own copy of the array, so later element writes to the caller's array do not
		// alter the rows.
		numbers = values.clone();
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View rowView = inflater.inflate(R.layout.csf_configurelist_row, parent, false);
		TextView nameView = (TextView)rowView.findViewById(R.id.num);
		TextView uriView = (TextView)rowView.findViewById(R.id.num_uri);
		ImageView callView = (ImageView)rowView.findViewById(R.id.numIcon_call);
		ImageView msgView = (ImageView)rowView.findViewById(R.id.numIcon_msg);
		ImageView securemsgView = (ImageView)rowView.findViewById(R.id.numIcon_securesms);

		// On KitKat or higher the SMS and secure-SMS icons stay hidden whatever the flags say; the
		// secure-SMS icon starts hidden on every version and appears only when its flag is "true".
		if(MiscUtils.isKitKatOrHigher()){
			msgView.setVisibility(View.GONE);
		}
		securemsgView.setVisibility(View.GONE);
		
		if(numbers != null && ! numbers[position].isEmpty()){
			StringTokenizer st = new StringTokenizer(numbers[position],"|");
			while(st.hasMoreTokens()){
				String entry = st.nextToken();
				String number = st.nextToken();
				String numUri = st.nextToken();

				// entry holds the '#'-separated filter flags: call, outgoing call, SMS, secure SMS
				StringTokenizer st1 = new StringTokenizer(entry,"#");
				while(st1.hasMoreElements()){
					String cf = st1.nextToken();
					String of = st1.nextToken();
					String isf = st1.nextToken();
					
					String InSecureSmsFlag="false";
					InSecureSmsFlag=st1.nextToken();
					
					if(InSecureSmsFlag.equalsIgnoreCase("true")){
						if(!MiscUtils.isKitKatOrHigher()){
							securemsgView.setVisibility(View.VISIBLE);
						}
					}
					else{	
						securemsgView.setVisibility(View.GONE);
					}
					
					if(isf.equalsIgnoreCase("true")){
						if(!MiscUtils.isKitKatOrHigher()){
							msgView.setVisibility(View.VISIBLE);}
					}else{	
						msgView.setVisibility(View.GONE);}
					// This first check is overridden by the next one, so the call icon ends up
					// visible when either the call or the outgoing-call flag is "true".
					if(cf.equalsIgnoreCase("true")){
						callView.setVisibility(View.VISIBLE);
					}else{
						callView.setVisibility(View.GONE);
					}
					if(cf.equalsIgnoreCase("true") || of.equalsIgnoreCase("true")){
						callView.setVisibility(View.VISIBLE);
					}else{
						callView.setVisibility(View.GONE);
					}
				}

				// "NULL" marks a number with no stored contact Uri: the number is shown as the
				// name and "NULL" itself fills the Uri view.
				if(numUri.equalsIgnoreCase("NULL")){
					nameView.setText(number);
					uriView.setText(numUri);
				}else{
					Uri uri = Uri.parse(numUri);
					// The Uri lookup is tried first and the number lookup second, and the raw
					// number is shown only when both return null.
					String name = ContactsUtils.getDisplayNameFromUri(context, uri);
					if(name != null){
						nameView.setText(name);
					}else{
						name = new ContactsUtils().getDisplayNameFromNumber(context, number);
						if(name != null){
							nameView.setText(name);
						}else{
							nameView.setText(number);
						}
					}

					uriView.setText(uri + "");
				}
			}
		}
		return rowView;
	}

}
