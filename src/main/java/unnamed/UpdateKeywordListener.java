/*
 * Save-button handler for the keyword edit dialog: the trimmed new text replaces the original
 * keyword through the ConfigureKeywords DAO. Success shows a toast, failure is logged and blank
 * input shows a toast; the keyword list is refreshed in every case.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.EditText;
import android.widget.Toast;

import org.lanrano.mkavach.R;
import org.lanrano.mkavach.ui.csfNewUI.ConfigureKeywords;

public class UpdateKeywordListener implements DialogInterface.OnClickListener {
	final org.lanrano.mkavach.ui.csfNewUI.ConfigureKeywords keywords;
	private final EditText input;
	/**
	 * The keyword as it was before editing, passed to updateKeyword together with the new text.
	 */
	private final String original;
	private final Context context;

	public  UpdateKeywordListener(org.lanrano.mkavach.ui.csfNewUI.ConfigureKeywords keywords, EditText input, String original, Context context){
		this.keywords = keywords;
		this.input=input;
		this.original=original;
		this.context=context;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Trimming makes whitespace-only input count as blank, so it takes the else branch.
		String keyword=input.getEditableText().toString().trim();

		if(!keyword.isEmpty()){
			// A return of -1 from updateKeyword counts as failure; any other value counts as
			// success.
			if(ConfigureKeywords.getKeywordDao(keywords).updateKeyword(ConfigureKeywords.getContext(keywords), keyword,original)!=-1){
				Toast.makeText(context, R.string.csf_updated_keyword, Toast.LENGTH_SHORT).show();
			}else{
				Log.e(ConfigureKeywords.getTag(keywords), "update failed");
			}
		}else{
			Toast.makeText(ConfigureKeywords.getContext(keywords), "Please enter valid keyword.", Toast.LENGTH_SHORT).show();
		}
		ConfigureKeywords.refreshKeywordList(keywords);
	}
}
