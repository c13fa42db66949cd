package org.lanrano.mkavach.ui.csfNewUI;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.lanrano.mkavach.R;

import unnamed.AppConfig;
import unnamed.CancelCallLogListener;
import unnamed.ContactLoadTask;
import unnamed.ContactsUtils;
import unnamed.DatabaseManager;
import unnamed.DialogBuilderFactory;
import unnamed.FinishActivityListener;
import unnamed.NumberFilterClickListener;
import unnamed.PhoneNumberMatcher;

/**
 * Lists the numbers of the call log and the SMS inbox for picking several at once; the picked ones
 * go to the list named by the "table" extra. With "SECURE_CALL" no call filter rows are written.
 */
public class AddCallLogActivity extends ListActivity {

	private final String tag = getClass().getSimpleName();
	public ProgressDialog progressDialog;
	private Context context;
	/**
	 * Key is the label shown (contact name or number), value the raw number or null when the key is
	 * the number itself.
	 */
	private final Map<String, String> numberMap = new LinkedHashMap<String, String>();
	private final PhoneNumberMatcher numberFormatter = new PhoneNumberMatcher();
	private final ContactsUtils contactLookup = new ContactsUtils();
	private String filterMode = "BlackList";
	private String otherFilterMode = "WhiteList";
	private boolean callLogFilter = false;
	private String messages = "";
	private DatabaseManager dbManager;

	public static Context getContext(AddCallLogActivity activity) {
		return activity.context;
	}

	public static ListView getListView(AddCallLogActivity activity) {
		return activity.getListView();
	}

	public static Map<String, String> getNumberMap(AddCallLogActivity activity) {
		return activity.numberMap;
	}

	public static PhoneNumberMatcher getNumberFormatter(AddCallLogActivity activity) {
		return activity.numberFormatter;
	}

	public static ContactsUtils getContactLookup(AddCallLogActivity activity) {
		return activity.contactLookup;
	}

	public static String getFilterMode(AddCallLogActivity activity) {
		return activity.filterMode;
	}

	public static String getOtherFilterMode(AddCallLogActivity activity) {
		return activity.otherFilterMode;
	}

	public static boolean isCallLogFilter(AddCallLogActivity activity) {
		return activity.callLogFilter;
	}

	public static String getMessages(AddCallLogActivity activity) {
		return activity.messages;
	}

	public static void setMessages(AddCallLogActivity activity, String messages) {
		activity.messages = messages;
	}

	public static DatabaseManager getDbManager(AddCallLogActivity activity) {
		return activity.dbManager;
	}

	public static void setDbManager(AddCallLogActivity activity, DatabaseManager dbManager) {
		activity.dbManager = dbManager;
	}

	public static String getTag(AddCallLogActivity activity) {
		return activity.tag;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getApplicationContext();
		getListView().setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		Bundle extras = getIntent().getExtras();
		if (extras != null && "WhiteList".equalsIgnoreCase(extras.getString("table"))) {
			filterMode = "WhiteList";
			otherFilterMode = "BlackList";
		}
		callLogFilter = extras != null && extras.getBoolean("SECURE_CALL");
		new ContactLoadTask(this, null).execute(new String[0]);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(Menu.NONE, Menu.FIRST, Menu.NONE, R.string.buttontext_save)
				.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == Menu.FIRST) {
			confirmSelection();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Each checked row becomes {number, contact uri or nullMarker} and is added once Save is
	 * confirmed.
	 */
	private void confirmSelection() {
		SparseBooleanArray checked = getListView().getCheckedItemPositions();
		ArrayList<String> labels = new ArrayList<String>();
		for (int i = 0; i < checked.size(); i++) {
			if (checked.valueAt(i)) {
				labels.add((String) getListView().getItemAtPosition(checked.keyAt(i)));
			}
		}
		if (labels.isEmpty()) {
			Toast.makeText(context, "No item selected", Toast.LENGTH_SHORT).show();
			return;
		}
		String[][] entries = new String[labels.size()][2];
		for (int i = 0; i < labels.size(); i++) {
			String number = numberMap.get(labels.get(i)) != null ? numberMap.get(labels.get(i)) : labels.get(i);
			entries[i][0] = number;
			entries[i][1] = contactLookup.getContactLabel(context, number);
		}
		messages = "";
		AlertDialog.Builder builder = DialogBuilderFactory.createBuilder(this);
		builder.setTitle(R.string.title_confirmation);
		builder.setMessage("Add " + labels.size() + " selected to " + filterMode + "?");
		builder.setPositiveButton(R.string.buttontext_save,
				new NumberFilterClickListener(this, labels.size(), entries, labels.toArray(new String[labels.size()])));
		builder.setNegativeButton(R.string.cancel, new CancelCallLogListener(this));
		builder.create().show();
	}

	public void showMessageDialog(Context ctx, String message) {
		AlertDialog.Builder builder = DialogBuilderFactory.createBuilder(ctx);
		builder.setTitle(R.string.title_confirmation);
		builder.setMessage(message);
		builder.setCancelable(false);
		builder.setPositiveButton(R.string.buttontext_ok, new FinishActivityListener(this));
		builder.create().show();
	}
}
