package unnamed;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import org.lanrano.mkavach.R;
import org.lanrano.mkavach.entities.ss.SecretText;

/**
 * TEXTS tab of the secure storage: lists the stored secrets (note, online account, bank card) by
 * description. Add picks a kind and opens its dialog for a new entry; a click opens the entry's
 * dialog to view and edit it; a long click asks to delete it. The dialogs call back to refresh.
 */
public class TextsFragment extends Fragment implements View.OnClickListener,
		AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener,
		DialogInterface.OnClickListener, IntegerConsumer {

	/** The kinds offered by Add, in the order of their titles. */
	private static final String[] KINDS = { AppConfig.basicType, AppConfig.onlineAccountType,
			AppConfig.bankCardType };

	private View view;
	private ListView listView;
	private String[] titles = new String[0];
	private String[] types = new String[0];
	private String deleteDescription;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.ss_list_fragment, container, false);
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

	private void refreshList() {
		DbEntity[] secrets = new SecretRepository().listSecrets(getActivity());
		int count = secrets == null ? 0 : secrets.length;
		titles = new String[count];
		types = new String[count];
		for (int i = 0; i < count; i++) {
			titles[i] = ((SecretText) secrets[i]).getDescription();
			types[i] = ((SecretText) secrets[i]).getType();
		}
		listView.setAdapter(new CategoryAdapter(getActivity(), titles, types));
	}

	/**
	 * The dialogs take true for a new entry and false for the stored entry named desc.
	 */
	private void showDialog(String type, boolean isNew, String desc) {
		if (type.equals(AppConfig.bankCardType)) {
			new BankCardDialog(getActivity(), this).show(view, isNew, desc);
		} else if (type.equals(AppConfig.onlineAccountType)) {
			new OnlineAccountDialog(getActivity(), this).show(view, isNew, desc);
		} else {
			new SecretTextDialog(getActivity(), this).show(view, isNew, desc);
		}
	}

	@Override
	public void onClick(View v) {
		String[] kinds = { getString(R.string.secret_text), getString(R.string.online_account),
				getString(R.string.bank_card) };
		new AlertDialog.Builder(getActivity()).setTitle(R.string.ss_add).setItems(kinds, this).show();
	}

	/**
	 * A kind picked for Add, or the delete confirmed.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == DialogInterface.BUTTON_POSITIVE) {
			new SecretRepository().storeSecret(getActivity(), deleteDescription);
			refreshList();
		} else if (which >= 0) {
			showDialog(KINDS[which], true, "");
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		showDialog(types[position], false, titles[position]);
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View v, int position, long id) {
		deleteDescription = titles[position];
		DialogUtils.showChoiceDialog(getActivity(), titles[position], getString(R.string.ss_delete), null,
				this, true, getString(R.string.ok), getString(R.string.cancel));
		return true;
	}

	/**
	 * A dialog saved an entry.
	 */
	@Override
	public void onValue(Integer i) {
		refreshList();
	}
}
