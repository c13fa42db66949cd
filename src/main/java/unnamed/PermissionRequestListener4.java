package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;

import java.util.List;

/**
 * Dialog handler that requests the listed permissions with code 124 when the user taps OK.
 */
public class PermissionRequestListener4 implements DialogInterface.OnClickListener {

	private final Activity activity;
	private final List permissions;

	public PermissionRequestListener4(Activity activity, List permissions) {
		this.activity = activity;
		this.permissions = permissions;
	}

	@Override
	@SuppressLint("NewApi")
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
			case DialogInterface.BUTTON_POSITIVE:
				// The list holds strings, so it converts to a String[] of the same size.
				activity.requestPermissions((String[]) permissions
						.toArray(new String[permissions.size()]),
						124);
				break;
			// Cancel requests nothing.
			case DialogInterface.BUTTON_NEGATIVE:
				break;
		}
	}
}
