/*
 * Dialog button handler for MKavachActivity. When the positive button is pressed it requests a
 * stored list of runtime permissions with request code 124. Other buttons do nothing.
 */
package unnamed;

import android.content.DialogInterface;

import java.util.List;

import org.lanrano.mkavach.MKavachActivity;

public class PermissionDialogListener implements DialogInterface.OnClickListener {
	final MKavachActivity activity;
	/**
	 * Raw list. Every element must be a String for the toArray call below to work.
	 */
	private final List permissions;

	public PermissionDialogListener(MKavachActivity activity, List permissions) {
		this.activity = activity;
		this.permissions = permissions;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
			case DialogInterface.BUTTON_POSITIVE:
				activity.requestPermissions(
						(String[]) permissions
								.toArray(new String[permissions.size()]),
						124);
				break;
		}
	}
}
