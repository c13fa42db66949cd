/*
 * Rows of the registered SIM cards list. Each item is a "vendor|description|serial" label (the
 * activity parses the serial back out of it); a row shows the description over vendor and serial.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public class SimListAdapter extends ArrayAdapter<String> {

	public SimListAdapter(Context context, String[] labels) {
		super(context, android.R.layout.simple_list_item_2, android.R.id.text1, labels);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = super.getView(position, convertView, parent);
		String[] parts = getItem(position).split("\\|", 3);
		((TextView) row.findViewById(android.R.id.text1)).setText(parts.length > 1 ? parts[1] : parts[0]);
		((TextView) row.findViewById(android.R.id.text2)).setText(parts.length > 2 ? parts[0] + "  " + parts[2] : "");
		return row;
	}
}
