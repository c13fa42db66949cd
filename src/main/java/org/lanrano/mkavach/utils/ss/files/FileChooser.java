/*
 * Lets the user walk the device's folders and pick one file, returning its absolute path to the
 * caller. Browsing starts at AppConfig.emptyTempValue when that is non-empty, otherwise at the
 * filesystem root. Each listing rebuilds the adapter from scratch. Clicking a folder or the parent
 * entry lists that folder, while clicking a file ends the activity with RESULT_OK and the path in
 * the fileSelected extra.
 */
package org.lanrano.mkavach.utils.ss.files;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.io.File;
import java.sql.Date;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.lanrano.mkavach.R;

import unnamed.AppConfig;
import unnamed.ChooserLongClickListener;
import unnamed.DialogUtils;
import unnamed.FileItem;
import unnamed.FileListAdapter2;

public class FileChooser extends ListActivity implements
		AdapterView.OnItemLongClickListener {

	private File currentDir;
	private FileListAdapter2 adapter;
	private File pickedFile;
	public File selectedFile;
	private String initalPath;
	public AlertDialog  confirmDialog= null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The long-click listener is attached unless the caller passes restoreFile as false; a
		// missing extra counts as true.
		Boolean restoreFile=getIntent().getBooleanExtra("restoreFile", true);
		if(AppConfig.emptyTempValue.length()>0 == true)
	{

		initalPath = AppConfig.emptyTempValue ;
	}
	else{
		initalPath = File.separator;}
		getListView().setLongClickable(true);
		if(restoreFile == true)
			getListView().setOnItemLongClickListener(new ChooserLongClickListener(this));
		currentDir = new File(initalPath);
		listDirectory(currentDir);

	}

	private void listDirectory(File directory) {
		// listFiles returns null for a folder that cannot be read, so the loop below throws, the
		// catch swallows it, and the screen shows only the parent entry.
		File[] contents = directory.listFiles();
		String exts = "";
		setTitle(getString(R.string.currentDir) + ": " + directory.getName());
		List<FileItem> fldrs = new ArrayList<FileItem>();
		List<FileItem> items = new ArrayList<FileItem>();

		try {
			for (File f : contents) {
				Date lastModDate = new Date(f.lastModified());
				DateFormat formater = DateFormat.getDateTimeInstance();
				String date_modify = formater.format(lastModDate);
				// Keeps the last entry's date, which is then reused as the date shown on the
				// parent entry.
				exts = date_modify;
				if (f.isDirectory() && !f.isHidden()) {
					fldrs.add(new FileItem(f.getName(), getString(R.string.folder),
							date_modify, f.getAbsolutePath(), true, false, false));
				} else {
					if(!f.isHidden()){
						items.add(new FileItem(f.getName(),
								getString(R.string.fileSize) + ": " + f.length(),
								date_modify, f.getAbsolutePath(), false, false, false));
					}
					
				}
			}
		} catch (Exception e) {

		}

		// Folders and files are sorted separately by FileItem's own ordering, and files are
		// appended after them so all folders come first.
		Collections.sort(fldrs);
		Collections.sort(items);

		fldrs.addAll(items);

		// The root has no parent, so no parent entry is added there; anywhere else it is inserted
		// at position 0.
		if (directory.getParentFile() != null) {
			fldrs.add(0, new FileItem("..", getString(R.string.parentDirectory),
					exts, directory.getParent(), false, true, false));
		}

		adapter = new FileListAdapter2(this, R.layout.view_fileexplorer, fldrs);
		setListAdapter(adapter);
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		FileItem o = adapter.getFileItem(position);
		if (o.isFolder() || o.isParent()) {
			currentDir = new File(o.getPath());
			selectedFile = currentDir;
			listDirectory(currentDir);
		} else {
			pickedFile = new File(o.getPath());

			Intent returnIntent = new Intent();
			returnIntent.putExtra("fileSelected", pickedFile.getAbsolutePath());
			setResult(RESULT_OK, returnIntent);

			finish();
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		File fileSelected = new File(((FileItem) parent.getItemAtPosition(position)).getPath());
		// A target that cannot be written shows a toast and returns false, leaving the long click
		// unconsumed; otherwise it returns true.
		if(!fileSelected.canWrite())
		{
			DialogUtils.showToast(getApplicationContext(), R.string.ss_cannotread);
			return false;
		}
		return true;
	}

}
