/*
 * Wires Save of the Add-trusted-number dialog once it is shown, so that an invalid number keeps
 * the dialog open with the validator's error on the field; a valid one is stored, the list reloaded
 * and the dialog closed.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import org.lanrano.mkavach.ui.at.TrustedNumbersActivity;

public class AddDialogShowListener implements DialogInterface.OnShowListener {
	final TrustedNumbersActivity activity;
	private final AlertDialog dialog;

	public AddDialogShowListener(TrustedNumbersActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onShow(DialogInterface d) {
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (TrustedNumbersActivity.checkNumberInput(activity)) {
					activity.numberStore.insertTrustedNumber(activity.numberInput.getText().toString().trim());
					TrustedNumbersActivity.refreshTrustedNumbers(activity);
					dialog.dismiss();
				}
			}
		});
	}
}
