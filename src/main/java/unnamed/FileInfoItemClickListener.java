/*
 * Shows a properties dialog for the tapped tracked file. The dialog is built from the file's path,
 * a MIME type guessed from its extension, and either "Directory" or the file size. Nothing happens
 * when the activity's path list is null or empty.
 */
package unnamed;

import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;

import java.io.File;

import org.lanrano.mkavach.R;
import org.lanrano.mkavach.ui.datatracker.DataTrackerActivity;

/**
 * If an item is clicked, the properties of the particular item is displayed through a dialog box
 */
public class FileInfoItemClickListener implements AdapterView.OnItemClickListener {
	final DataTrackerActivity activity;
    
    public FileInfoItemClickListener(DataTrackerActivity receiver) {
        this.activity = receiver;
    }

    @Override
	public void onItemClick(AdapterView<?> parentView, View selectedItemView,
			int position, long id) {
		if (DataTrackerActivity.getFilePaths(activity) != null && DataTrackerActivity.getFilePaths(activity).size() > 0) {
			String filePath = (String) DataTrackerActivity.getFilePaths(activity).get(position);
			String locDisplay = "Location: " + filePath;
			String dataType = null;

			// dataType stays null when no type is found for the extension, and string
			// concatenation then prints it as null in the Type line.
			String extension = MimeTypeMap.getFileExtensionFromUrl(filePath);
			if (extension != null) {
				MimeTypeMap mime = MimeTypeMap.getSingleton();
				dataType = mime.getMimeTypeFromExtension(extension);
			}

			String largeDisplay;
			String fileSize;
			// Directories show "Type: Directory" with no size line.
			if (new File(filePath).isDirectory() == true) {
				fileSize = "Directory";
				largeDisplay = locDisplay + "\nType: " + fileSize;
			} else {
				// Sizes under 1024 bytes are shown in bytes, larger ones in whole kilobytes by
				// integer division: 800 gives "800 Bytes" and 2500 gives "2 KB".
				if (new File(filePath).length() / 1024 < 1 )
					fileSize = Long.toString(new File(filePath).length()) + " Bytes";
				else
					fileSize = Long.toString(new File(filePath).length() / 1024) + " " + "KB";
				largeDisplay = locDisplay + "\nType: " + dataType + "\nSize: " + fileSize;
			}
			DialogUtils.showMessageDialog(DataTrackerActivity.getContext(activity), activity.getString(R.string.dt_file_properties), largeDisplay, null, false);
		}
	}
}
