/*
 * Fills one list row per title with that item's backup count and date, or a placeholder text, plus
 * a fixed icon for each of the first three rows. ArrayAdapter takes its row count from titles, and
 * getView reads counts and dates at the same position, so those two arrays must be at least as
 * long as titles.
 */
package unnamed;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import org.lanrano.mkavach.R;

public class SbrRestoreAdapter extends ArrayAdapter{
	Context context;
	String titles[];
	String counts[];
	String dates[];
	String logTag = "SBRAdapter";
	
	public SbrRestoreAdapter(Context context, String[] title,String count[], String date[]) {
		super(context, R.layout.sbr_restore_customlist, title);
		this.context = context;
		this.titles = title;
		this.counts = count;
		this.dates = date;
	}
	
    @Override
    public View getView(int position, View contentView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A fresh row is inflated on every call and contentView is not reused; attachToRoot false
        // leaves adding the row to the list.
        View rowView = inflater.inflate(R.layout.sbr_restore_customlist, parent, false);
        
        TextView title_tv = (TextView) rowView.findViewById(R.id.tv_sbr_title);
        TextView desc_tv = (TextView) rowView.findViewById(R.id.tv_sbr_description);
        
        
        title_tv.setText(titles[position]);
        // Reads entries 0 to 2 of counts and dates on every call, so both arrays need at least
        // three entries whatever the position.
        Log.e(logTag, "pos: "+position+"	"+"cnt: "+counts[0]+" "+counts[1]+" "+counts[2]+"  date: "+dates[0]+" "+ dates[1]+" "+dates[2]);
        // "NA" in dates selects the placeholder text; otherwise a count of "12" and a date D give
        // "Backup Count:12   Date: D".
        if(!(dates[position].equals("NA")))
        	desc_tv.setText("Backup Count:"+counts[position]+"   Date: "+dates[position]);
        else
        	desc_tv.setText(("Operation not performed"));
        
        	
        ImageView right_icon = (ImageView) rowView.findViewById(R.id.iv_sbr_restore);
        right_icon.setImageResource(R.drawable.sbr_rowview_right_backup_n);
        
        ImageView left_icon = (ImageView) rowView.findViewById(R.id.iv_sbr_icon);
        // Positions 0, 1 and 2 get the message, contacts and call icons; later rows get no icon
        // set here.
        if(position == 0)
        		left_icon.setImageResource(R.drawable.sbr_rowview_icon_msg_n);
        else if(position == 1)
    			left_icon.setImageResource(R.drawable.sbr_rowview_icon_contacts_n);
        else if(position == 2)
        		left_icon.setImageResource(R.drawable.sbr_rowview_icon_call_n);
        return rowView;
    }
}
