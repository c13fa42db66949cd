package unnamed;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.lanrano.mkavach.R;
import org.lanrano.mkavach.utils.ss.files.FileChooser;
import org.lanrano.mkavach.utils.ss.files.RestoreActivity;

/**
 * FILES tab of the secure storage. It lists the encrypted files of the storage folder (app files,
 * or app external files when storagePref says so), encrypts a file picked with FileChooser into
 * it, opens a file on click by decrypting it, and on long click offers to restore it to a folder
 * (RestoreActivity).
 */
public class FilesFragment extends Fragment implements View.OnClickListener,
		AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, IntegerReceiver {

	private ListView listView;
	private String[] names = new String[0];

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.ss_list_fragment, container, false);
		view.findViewById(R.id.ss_add).setOnClickListener(this);
		listView = (ListView) view.findViewById(R.id.ss_list);
		listView.setOnItemClickListener(this);
		listView.setOnItemLongClickListener(this);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		refreshList();
	}

	/**
	 * Sets the storage folder the tasks work in and lists its files, sizes in KB.
	 */
	void refreshList() {
		AppConfig.pendingFileName = FileUtils.getStoragePath(getActivity());
		List<String> found = new ArrayList<String>();
		String[] listed = FileUtils.listFileNames(AppConfig.pendingFileName);
		if (listed != null) {
			for (String name : listed) {
				// folders leave empty slots
				if (name != null) {
					found.add(name);
				}
			}
		}
		names = found.toArray(new String[0]);
		long[] sizes = new long[names.length];
		for (int i = 0; i < names.length; i++) {
			sizes[i] = new File(AppConfig.pendingFileName, names[i]).length() / 1024;
		}
		listView.setAdapter(new FileListAdapter(getActivity(), names, sizes, null));
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(getActivity(), FileChooser.class);
		intent.putExtra("restoreFile", false);
		startActivityForResult(intent, 1);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
			File file = new File(data.getStringExtra("fileSelected"));
			new EncryptFileTask(getActivity(), new NotificationHelper(getActivity()), this).execute(file);
		}
	}

	/**
	 * Encryption finished.
	 */
	@Override
	public void onValue(Integer result) {
		if (isAdded()) {
			refreshList();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		new DecryptFileTask(getActivity(), false, new NotificationHelper(getActivity()), new FileOpCallback(this))
				.execute(new File(AppConfig.pendingFileName, names[position]));
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(getActivity(), RestoreActivity.class);
		intent.putExtra("filename", new File(AppConfig.pendingFileName, names[position]).getPath());
		startActivity(intent);
		return true;
	}
}
