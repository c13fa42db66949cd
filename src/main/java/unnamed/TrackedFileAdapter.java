/*
 * Renders each tracked path as a list row showing the file name, last-modified date, size in whole
 * kilobytes and an icon chosen from the file-name extension. Each getView call inflates a fresh
 * row and reads the file's metadata from disk.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.sql.Date;
import java.util.ArrayList;

import org.lanrano.mkavach.R;

@SuppressLint({ "ViewHolder", "InflateParams" })
public class TrackedFileAdapter extends ArrayAdapter {
	// Same list that is passed to the ArrayAdapter superclass; getView reads paths from it by
	// position.
	ArrayList files;
	Context context;

	@SuppressWarnings("unchecked")
	public TrackedFileAdapter(Activity context, ArrayList filterPaths) {
		super(context, R.layout.datatrackerlistview, filterPaths);
		this.files = filterPaths;
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with a null parent means the layout params of the layout's root are not
		// applied.
		View rowView = inflater.inflate(R.layout.datatrackerlistview, null,
				true);
		TextView tv = (TextView) rowView.findViewById(R.id.dt_listview_display_textView1);
		ImageView iv = (ImageView) rowView.findViewById(R.id.imageView1);

		iv.setImageResource(R.drawable.doc);
		
		File tmp = new File((String)files.get(position));
		
		tv.setText(tmp.getName());
		tv = (TextView) rowView.findViewById(R.id.dateView);
		// java.sql.Date.toString prints only the date, as yyyy-mm-dd, from the millisecond
		// timestamp; a missing file has lastModified 0, the epoch.
		tv.setText(new Date(tmp.lastModified()).toString());
		tv = (TextView) rowView.findViewById(R.id.createtimeview);
		// Integer division makes anything under 1024 bytes show as 0KB, and 3000 bytes shows as
		// 2KB.
		tv.setText(Long.toString(tmp.length() / 1024) + "KB");
		boolean isDirectory = tmp.isDirectory();

		// Extensions are matched case-sensitively in this order and the first match wins, so
		// "A.PDF" falls through to the directory or plain-page icon.
		if (tmp.getName().endsWith(".xls") || tmp.getName().endsWith(".xlsx"))
			iv.setImageResource(R.drawable.xls);
		else if (tmp.getName().endsWith(".doc") || tmp.getName().endsWith(".docx"))
			iv.setImageResource(R.drawable.doc);
		else if (tmp.getName().endsWith(".ppt") || tmp.getName().endsWith(".pptx"))
			iv.setImageResource(R.drawable.ppt);
		else if (tmp.getName().endsWith(".pdf")) {
			iv.setImageResource(R.drawable.pdf_list);
		} else if (tmp.getName().endsWith(".apk")) {
			iv.setImageResource(R.drawable.and);
		} else if (tmp.getName().endsWith(".txt")) {
			iv.setImageResource(R.drawable.txt);
		} else if (tmp.getName().endsWith(".jpg") || tmp.getName().endsWith(".jpeg")) {
			iv.setImageResource(R.drawable.jpg);
		} else if (tmp.getName().endsWith(".png")) {
			iv.setImageResource(R.drawable.png);

		} else if (tmp.getName().endsWith(".zip")) {
			iv.setImageResource(R.drawable.zip);
		} else if (tmp.getName().endsWith(".rtf")) {
			iv.setImageResource(R.drawable.rtf);
		} else if (tmp.getName().endsWith(".gif")) {
			iv.setImageResource(R.drawable.gif);
		} else if (isDirectory == true) {
			iv.setImageResource(R.drawable.folder);
			tv = (TextView) rowView.findViewById(R.id.createtimeview);
			tv.setText("Folder");
		} 
		else
			iv.setImageResource(R.drawable.whitepage);
		return rowView;
	};
}
