/*
 * Shows file names with a size line, a shared date and an icon picked from the file extension.
 * names and sizes are parallel arrays read by position.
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

public class FileListAdapter extends ArrayAdapter {
    private final Context context;

    private final String[] names;
    private final long[] sizes;


    /**
     * One date for the whole adapter, shown on every row; when null, the date view keeps its
     * layout text.
     */
    private String  date;
    NotificationHelper store;

    public FileListAdapter(Context context, String[] names,
                           long[] sizes, String date) {
        super(context, R.layout.ss_file_customlist, names);
        this.context = context;
        this.names = names;
        this.sizes = sizes;
        this.date=date;
        store = new NotificationHelper(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View rowView;
        // Each call inflates a new row instead of reusing convertView.
        rowView = inflater.inflate(R.layout.ss_file_customlist,parent , false);

        TextView firstLine = (TextView) rowView.findViewById(R.id.firstLine);
        TextView secondLine = (TextView) rowView.findViewById(R.id.secondLine);
        TextView textViewDate = (TextView) rowView.findViewById(R.id.date);
        ImageView btDownload = (ImageView) rowView.findViewById(R.id.icon);

        firstLine.setText(names[position]);
        // The number is shown as given with " KB" appended; no unit conversion happens here, so
        // 2048 becomes "2048 KB".
        secondLine.setText(sizes[position]+" KB");
        // Logs the shared date once for each row drawn.
        Log.d("MyLib","date "+date);
        if(date!=null){
            textViewDate.setText(date);
        }


        // pick the icon by file extension
        String temp=names[position].toLowerCase();
        // Lower-casing makes the match case-insensitive, so "Report.DOCX" gets the doc icon. Long
        // extensions such as ".xlsx" need their own test because endsWith(".xls") does not match
        // them. The first matching branch wins.
        if(temp.endsWith(".xls")||temp.endsWith(".xlsx")){
            btDownload.setImageResource(R.drawable.xls);
        }else if(temp.endsWith(".doc")||temp.endsWith(".docx")){
            btDownload.setImageResource(R.drawable.doc);
        }else if(temp.endsWith(".ppt")||temp.endsWith(".pptx")){
            btDownload.setImageResource(R.drawable.ppt);
        }else if(temp.endsWith(".pdf")){
            btDownload.setImageResource(R.drawable.pdf_list);
        }else if(temp.endsWith(".apk")){
            btDownload.setImageResource(R.drawable.and);
        }else if(temp.endsWith(".txt")){
            btDownload.setImageResource(R.drawable.txt);
        }else if(temp.endsWith(".jpg")||temp.endsWith(".jpeg")){
            btDownload.setImageResource(R.drawable.jpg);
        }else if(temp.endsWith(".png")){
            btDownload.setImageResource(R.drawable.png);
        } else if(temp.endsWith(".zip")){
            btDownload.setImageResource(R.drawable.zip);
        }else if(temp.endsWith(".rtf")){
            btDownload.setImageResource(R.drawable.rtf);
        }else if(temp.endsWith(".gif")){
            btDownload.setImageResource(R.drawable.gif);
        } else{
            // Any other extension, or a name without one, gets the blank page icon.
            btDownload.setImageResource(R.drawable.whitepage);
        }

        return rowView;
    }
}
