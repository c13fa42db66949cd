package org.lanrano.mkavach.ui.csfNewUI;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import org.lanrano.mkavach.R;

import unnamed.AddKeywordListener;
import unnamed.CancelKeywordListener;
import unnamed.CancelKeywordsListener;
import unnamed.CsfManager;
import unnamed.DialogBuilderFactory;
import unnamed.KeywordOptionsListener;
import unnamed.UpdateKeywordListener;

/**
 * The keywords that mark an SMS from an unknown number as spam: tapping one offers Edit and
 * Delete, the Add item asks for a new one.
 */
public class ConfigureKeywords extends ListActivity {

	private final String tag = getClass().getSimpleName();
	private final CsfManager keywordDao = new CsfManager();
	private Context context;

	public static Context getContext(ConfigureKeywords screen) {
		return screen.context;
	}

	public static String getTag(ConfigureKeywords screen) {
		return screen.tag;
	}

	public static CsfManager getKeywordDao(ConfigureKeywords screen) {
		return screen.keywordDao;
	}

	public static void refreshKeywordList(ConfigureKeywords screen) {
		screen.setListAdapter(new ArrayAdapter<String>(screen,
				android.R.layout.simple_list_item_1, screen.keywordDao.getKeywords(screen.context)));
	}

	public static void showEditDialog(ConfigureKeywords screen, Context ctx, String keyword) {
		EditText input = new EditText(ctx);
		input.setText(keyword);
		AlertDialog.Builder builder = DialogBuilderFactory.createBuilder(ctx);
		builder.setTitle(keyword);
		builder.setView(input);
		builder.setPositiveButton(R.string.buttontext_save, new UpdateKeywordListener(screen, input, keyword, screen.context));
		builder.setNegativeButton(R.string.cancel, new CancelKeywordListener(screen));
		builder.create().show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getApplicationContext();
		refreshKeywordList(this);
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		String keyword = (String) l.getItemAtPosition(position);
		AlertDialog.Builder builder = DialogBuilderFactory.createBuilder(this);
		builder.setTitle(keyword);
		builder.setItems(new String[] { "Edit", "Delete" }, new KeywordOptionsListener(this, this, keyword));
		builder.create().show();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(Menu.NONE, Menu.FIRST, Menu.NONE, "Add Keyword")
				.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() != Menu.FIRST) {
			return super.onOptionsItemSelected(item);
		}
		EditText input = new EditText(this);
		AlertDialog.Builder builder = DialogBuilderFactory.createBuilder(this);
		builder.setTitle("Add Keyword");
		builder.setView(input);
		builder.setPositiveButton(R.string.buttontext_save, new AddKeywordListener(this, input, context));
		builder.setNegativeButton(R.string.cancel, new CancelKeywordsListener(this));
		builder.create().show();
		return true;
	}
}
