/*
 * Handles the choice in a keyword's options list. Item 0 opens the edit dialog for that keyword.
 * Item 1 deletes the keyword through the keyword DAO, shows a toast if removal succeeded and
 * refreshes the list. The options dialog is cancelled first in every case.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.Toast;

import org.lanrano.mkavach.R;
import org.lanrano.mkavach.ui.csfNewUI.ConfigureKeywords;

public class KeywordOptionsListener implements DialogInterface.OnClickListener {
	final org.lanrano.mkavach.ui.csfNewUI.ConfigureKeywords keywords;
	private final Context context;
	private final String keyword;

	public KeywordOptionsListener(org.lanrano.mkavach.ui.csfNewUI.ConfigureKeywords keywords, Context context, String keyWord){
		this.keywords = keywords;
		this.context=context;
		this.keyword=keyWord;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		// Any other index does nothing beyond closing the dialog.
		switch(which){
		case 0:Log.d(ConfigureKeywords.getTag(keywords), "Clicked Edit ...");
		ConfigureKeywords.showEditDialog(keywords, context, keyword);
		break;
		case 1:Log.d(ConfigureKeywords.getTag(keywords), "Clicked Delete ...");
		if(ConfigureKeywords.getKeywordDao(keywords).removeKeyword(ConfigureKeywords.getContext(keywords), keyword)){
			Toast.makeText(context, R.string.csf_deleted_keyword, Toast.LENGTH_SHORT).show();
		}
		ConfigureKeywords.refreshKeywordList(keywords);
		break;
		}
	}
}
