/*
 * Dialog button handler that adds the typed keyword through the keyword DAO of the
 * ConfigureKeywords screen. It trims the input first, shows a toast on success or on blank input,
 * and refreshes the screen's keyword list whether or not anything was added.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import org.lanrano.mkavach.ui.csfNewUI.ConfigureKeywords;

public class AddKeywordListener implements DialogInterface.OnClickListener{
	final org.lanrano.mkavach.ui.csfNewUI.ConfigureKeywords keywords;
	private final EditText input;
	private final Context context;

	public AddKeywordListener(org.lanrano.mkavach.ui.csfNewUI.ConfigureKeywords keywords, EditText input, Context context){
		this.keywords = keywords;
		this.input=input;
		this.context=context;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Trimming makes whitespace-only input count as empty, so "   " is rejected by the check
		// below.
		String keyword=input.getEditableText().toString().trim();
		
		if(!keyword.isEmpty()){
			// A return of -1 from addKeyword is treated as failure, and no toast is shown for it.
			if(ConfigureKeywords.getKeywordDao(keywords).addKeyword(context,keyword)!=-1){
				Toast.makeText(context, "Added Keyword Successfully", Toast.LENGTH_SHORT).show();
			}
		}else{
			Toast.makeText(ConfigureKeywords.getContext(keywords), "Please enter valid keyword.", Toast.LENGTH_SHORT).show();
		}
		ConfigureKeywords.refreshKeywordList(keywords);
	}
}
