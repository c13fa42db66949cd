package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import org.lanrano.mkavach.R;

/**
 * Rows of the file chooser: name, details (folder or size) and date of each FileItem.
 */
public class FileListAdapter2 extends ArrayAdapter<FileItem> {
	private final int layout;

	public FileListAdapter2(Context context, int layout, List<FileItem> items) {
		super(context, layout, items);
		this.layout = layout;
	}

	public FileItem getFileItem(int position) {
		return getItem(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		if (row == null) {
			row = LayoutInflater.from(getContext()).inflate(layout, parent, false);
		}
		FileItem item = getItem(position);
		((TextView) row.findViewById(R.id.fe_name)).setText(item.getName());
		((TextView) row.findViewById(R.id.fe_data)).setText(item.getData());
		((TextView) row.findViewById(R.id.fe_date)).setText(item.getDate());
		return row;
	}
}
