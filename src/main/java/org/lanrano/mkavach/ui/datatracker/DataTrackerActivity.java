/*
 * Manages the list of tracked files: paths are stored as PathRecord rows through TrackedFileStore
 * and shown with a TrackedFileAdapter. onResume rebuilds the list through updateList, which reads
 * the stored paths, drops and deletes those no longer on disk, and falls back to a one-line
 * placeholder. The action_add menu item opens a dialog with a path box and a browse button. A file
 * chooser returns its pick to onActivityResult, and addFile resolves the path with the native
 * DataTracker.getRealPath before storing it. Listener objects built with this screen reach its
 * private state through the static accessors, and every resume and user interaction re-checks the
 * password cache.
 */
package org.lanrano.mkavach.ui.datatracker;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;

import org.lanrano.mkavach.R;

import unnamed.AppConfig;
import unnamed.PathRecord;
import unnamed.FileInfoItemClickListener;
import unnamed.DataTrackerOptionsListener;
import unnamed.FileLongClickListener;
import unnamed.AddFilterDialogListener;
import unnamed.OpenFileChooserListener;
import unnamed.TrackedFileStore;
import unnamed.TrackedFileAdapter;
import unnamed.DialogUtils;
import unnamed.LogUtil;
import unnamed.PasswordCacheManager;
import unnamed.DatabaseManager;
import unnamed.DbEntity;

/**
 * DataTrackerActivity class
 * 
 */
public class DataTrackerActivity extends Activity {

	/** The list adapter. */
	private TrackedFileAdapter listAdapter;

	/** The dialog view. */
	private View dialogView = null;

	/** The list view. */
	private ListView listView;

	/** The file path edit. */
	private EditText filePathEdit;

	/** The db helper. */
	private TrackedFileStore dbHelper;

	/** The app context. */
	private Context appContext;

	/** The selected position. */
	private int selectedPosition = -1;

	/** The item click listener. */
	private AdapterView.OnItemClickListener itemClickListener = new FileInfoItemClickListener(this);

	/** The dialog click listener. */
	private DialogInterface.OnClickListener dialogClickListener = new DataTrackerOptionsListener(this);

	/** The item long click listener. */
	private AdapterView.OnItemLongClickListener itemLongClickListener = new FileLongClickListener(this);

	/** The file list. */
	private ArrayList fileList = null;

	/**
	 * Sets the selected position.
	 * 
	 * @param activity
	 *            the activity
	 * @param selectedPosition
	 *            the new selected position
	 */
	public static void setSelectedPosition(final DataTrackerActivity activity,
			final int selectedPosition) {
		// Only stores the value; the field starts at -1 before any call.
		activity.selectedPosition = selectedPosition;
	}

	/**
	 * Gets the selected position.
	 * 
	 * @param activity
	 *            the activity
	 * @return the selected position
	 */
	public static int getSelectedPosition(final DataTrackerActivity activity) {
		return activity.selectedPosition;
	}

	/**
	 * Gets the file path edit.
	 * 
	 * @param activity
	 *            the activity
	 * @return the file path edit
	 */
	public static EditText getPathInput(final DataTrackerActivity activity) {
		return activity.filePathEdit;
	}

	/**
	 * Gets the file list.
	 * 
	 * @param activity
	 *            the activity
	 * @return the file list
	 */
	public static ArrayList getFilePaths(final DataTrackerActivity activity) {
		return activity.fileList;
	}

	/**
	 * Gets the app context.
	 * 
	 * @param activity
	 *            the activity
	 * @return the app context
	 */
	public static Context getContext(final DataTrackerActivity activity) {
		return activity.appContext;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_datatracker);
		ActionBar actionBar = getActionBar();
		actionBar.setTitle("Data Tracker");
		actionBar.setIcon(R.drawable.ic_ss_tab_secretfile);
		actionBar.setDisplayShowTitleEnabled(true);
		// appContext is the activity itself, not the application context. It is later passed to
		// DialogUtils.showChoiceDialog, and a dialog needs an activity context.
		this.appContext = this;
		this.listView = (ListView) this.findViewById(R.id.dtlistView1);
		this.listView.setOnItemClickListener(itemClickListener);
		this.listView.setOnItemLongClickListener(itemLongClickListener);
		this.listView.setDividerHeight(1);

		// The store is created and its tables initialised before onResume first reads tracked
		// files.
		this.dbHelper = new TrackedFileStore();
		this.dbHelper.initTables(this.getApplicationContext());

	}

	/**
	 * Filter.
	 * 
	 * @param filePaths
	 *            the file paths
	 * @return the array list
	 */
	private ArrayList filterExistingFiles(final ArrayList filePaths) {
		// A null input, which getTrackedFilePaths returns when the store gives no result, yields
		// null so that updateList shows its placeholder.
		if (filePaths != null) {
			final ArrayList existingFilePathList = new ArrayList(
					filePaths.size());
			for (int count = 0; count < filePaths.size(); count++) {
				final String path = (String) filePaths.get(count);
				// Missing files are also deleted from the store, so filtering has a lasting side
				// effect. For [a, b] with b deleted, the result is [a] and b's row is removed;
				// order is kept.
				if (new File(path).exists()) {
					existingFilePathList.add(path);
				} else {
					new TrackedFileStore().removeTrackedFile(
							this.getApplicationContext(), path);
				}
			}
			return existingFilePathList;
		}
		return null;
	}

	/**
	 * Refresh list.
	 * 
	 * @param activity
	 *            the activity
	 */
	public static void refreshFileList(final DataTrackerActivity activity) {
		activity.updateList();
	}

	/**
	 * Update list.
	 */
	private void updateList() {
		// Reading and filtering happen on each call. A null list shows a single "No files found"
		// row, while an empty but non-null list gives an empty TrackedFileAdapter.
		this.fileList = this.filterExistingFiles(this.getTrackedFilePaths());
		if (this.fileList != null) {
			this.listAdapter = new TrackedFileAdapter(this, this.fileList);
			this.listView.setAdapter(this.listAdapter);
		} else {
			final String[] values = { "No files found" };
			final ArrayAdapter adapter = new ArrayAdapter(this,
					android.R.layout.simple_list_item_1, values);
			this.listView.setAdapter(adapter);
			LogUtil.debug("dtf", "null list in updatelist");
		}
	}

	/**
	 * Gets the tracked file paths.
	 * 
	 * @return ArrayList of file paths
	 */
	public ArrayList getTrackedFilePaths() {
		// Each returned DbEntity is cast to PathRecord to read its path, so the store must hand
		// back PathRecord rows. A zero-length result gives an empty list, and a null result gives
		// null.
		final TrackedFileStore fileStore = new TrackedFileStore();
		final DbEntity[] trackedFiles = fileStore
				.getTrackedFiles(this.appContext);
		ArrayList fileNames = null;

		if (trackedFiles != null) {
			fileNames = new ArrayList(trackedFiles.length);
			for (int i = 0; i < trackedFiles.length; ++i) {

				fileNames.add(((PathRecord) trackedFiles[i]).getPath());
				Log.d("DB_TEST", "filename in test " + fileNames);

			}
		}
		return fileNames;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onResume()
	 */
	@Override
	protected void onResume() {

		super.onResume();
		// The list is only rebuilt when the PathRecord table exists; the manager is opened before
		// updateList and closed after it.
		final DatabaseManager manager = new DatabaseManager(this,
				new PathRecord(), AppConfig.invalidIndex,
				AppConfig.emptyStringValue);
		if (DatabaseManager.tableExists(this.appContext, PathRecord.class)) {
			manager.open();
			this.updateList();
			manager.close();
		}

		// The password cache is checked on every resume, after the list work.
		new PasswordCacheManager().checkPasswordCache(this);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onCreateOptionsMenu(android.view.Menu)
	 */
	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {
		this.getMenuInflater().inflate(R.menu.activity_dt_menu, menu);
		return true;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * android.app.Activity#onOptionsItemSelected(android.view.MenuItem)
	 */
	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		switch (item.getItemId()) {
		case R.id.action_add:
			this.showAddFileDialog();
			return true;
		default:
			break;
		}

		return super.onOptionsItemSelected(item);
	}

	/**
	 * Show add file dialog.
	 */
	private void showAddFileDialog() {
		// The inflated view is kept in dialogView because onActivityResult writes the chosen path
		// into its text box after the chooser returns.
		this.dialogView = this
				.getLayoutInflater()
				.inflate(
						R.layout.custom_dialog_add_browse,
						(ViewGroup) this
								.findViewById(R.layout.custom_dialog_add_browse));
		DialogUtils.showChoiceDialog(this.appContext,
				this.getString(R.string.ss_addfile), null, this.dialogView,
				new AddFilterDialogListener(this), false,
				this.getString(R.string.ss_savefile),
				this.getString(R.string.ss_cancel_savefile));

		// Looked up after the dialog is shown and stored so that getFilePathEdit gives other code
		// the same box; the image button starts the file chooser.
		this.filePathEdit = (EditText) this.dialogView
				.findViewById(R.id.et_add_newfile);
		((ImageButton) this.dialogView
				.findViewById(R.id.et_add_imageButton))
				.setOnClickListener(new OpenFileChooserListener(this));
	}

	/**
	 * Adds the tracking file.
	 * 
	 * @param filePath
	 *            the file path
	 * @return the int
	 */
	public int addFilePath(final String filePath) throws java.io.IOException {

		// The native call turns the given path into the stored form. When its result does not
		// exist, the first "legacy" in it becomes "0", e.g. "/a/legacy/b" becomes "/a/0/b".
		String pathwithid = DataTracker.getRealPath(filePath);

		if (pathwithid.contains("legacy") && !new File(pathwithid).exists()) {

			pathwithid = pathwithid.replaceFirst("legacy", "0");
			Log.d("filepath","success");
		}

		LogUtil.debug("JNIRealPath", pathwithid);
		this.dbHelper = new TrackedFileStore();

		// An insert id of -1 is reported with a toast. The id is narrowed to int on return, so
		// callers see -1 for a failed insert.
		long insertId = this.dbHelper.insertTrackedFile(this.appContext,
				pathwithid);
		if (insertId == -1L) {
			DialogUtils.showToast(this.appContext, R.string.dt_add_fileerror);
		}

		return (int) insertId;

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onActivityResult(int, int,
	 * android.content.Intent)
	 */
	@Override
	public void onActivityResult(final int requestCode,final int resultCode,final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only request code 1 with RESULT_OK is acted on: the "fileSelected" extra is written into
		// the dialog view's path box. Other results are ignored.
		switch (requestCode) {
		case 1: {

			if (resultCode == RESULT_OK && this.dialogView != null) {

				final String PathHolder = data.getStringExtra("fileSelected");
				this.filePathEdit = (EditText) this.dialogView.findViewById(R.id.et_add_newfile);
				this.filePathEdit.setText(PathHolder);
			}
			break;
		}

		}
	}

	/**
	 * Gets the dialog click listener.
	 * 
	 * @param activity
	 *            the activity
	 * @return the dialog click listener
	 */
	public static DialogInterface.OnClickListener getOptionsListener(
			final DataTrackerActivity activity) {
		return activity.dialogClickListener;
	}

	@Override
	public void onUserInteraction() {

		// Every touch or key press re-checks the password cache before the default handling.
		new PasswordCacheManager().checkPasswordCache(this);
		super.onUserInteraction();
	}

}
