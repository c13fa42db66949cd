/*
 * Cancel-button handler for a keyword dialog; onClick only cancels the dialog and never uses the
 * stored ConfigureKeywords reference.
 */
package unnamed;

import android.content.DialogInterface;

public class CancelKeywordListener implements DialogInterface.OnClickListener {
	final org.lanrano.mkavach.ui.csfNewUI.ConfigureKeywords keywords;

	public   CancelKeywordListener(org.lanrano.mkavach.ui.csfNewUI.ConfigureKeywords keywords){
		this.keywords = keywords;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
