/*
 * Renders one restore row per title, taking the matching entries from the counts and dates arrays
 * for its description and choosing its icon by position.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import org.lanrano.mkavach.R;

public class RestoreListAdapter extends ArrayAdapter {

	Context context;
	/**
	 * Parallel arrays; counts and dates must be at least as long as titles, since getView indexes
	 * all three by the same position.
	 */
	String[] titles, counts, dates;
	String logTag = "SBRAdapter";
 
	public RestoreListAdapter(Context context, String[] titles, String[] counts, String[] dates) {

		super(context, R.layout.sbr_restore_customlist, titles);
		this.context = context;
		this.titles = titles;
		this.counts = counts;
		this.dates = dates;
	}
 
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		LayoutInflater inflater = (LayoutInflater) context
		    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View rowView = inflater.inflate(R.layout.sbr_restore_customlist, parent, false);
		
		TextView titleView = (TextView) rowView.findViewById(R.id.tv_sbr_title);
		titleView.setText(titles[position]);
		
		TextView descView = (TextView)rowView.findViewById(R.id.tv_sbr_description);
		
		// A date of "NA" marks an operation never run: count 3 with date NA shows "Operation not
		// performed".
		if (!dates[position].equals("NA")) {
			descView.setText("Restore Count:"+counts[position] + "   Date: " + dates[position]);
		}
		else {
			descView.setText("Operation not performed");
		}
		
		ImageView imageView = (ImageView) rowView.findViewById(R.id.iv_sbr_icon);
		
		// Only positions 0 to 2 get an icon here.
		if (position == 0) {
			imageView.setImageResource(R.drawable.sbr_rowview_icon_msg_n);
		}
		else if (position == 1) {
			imageView.setImageResource(R.drawable.sbr_rowview_icon_contacts_n);
		}
		else if (position == 2) {
			imageView.setImageResource(R.drawable.sbr_rowview_icon_call_n);
		}
		
		return rowView;
	}
}
