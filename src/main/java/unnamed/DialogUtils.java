/*
 * Shows toasts, an item-list dialog and AlertDialogs built from a title, message, optional view
 * and button labels. The public show methods map to an integer type that showDialogOfType uses to
 * pick buttons. createDialog instead returns its shown, button-less dialog so the caller can close
 * it. A null title falls back to the app_name string.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

import org.lanrano.mkavach.R;

public class DialogUtils {

    public static void showToast(Context context, int messageResId) {
        Toast.makeText(context, messageResId, Toast.LENGTH_SHORT).show();
    }

	public static void showMessageDialog(Context ctx, String title, String message, View contentView, boolean cancelable) {
		// Type 1: the last label is the only button and just dismisses; here it is "OK".
		showDialogOfType(1, ctx, title, message, contentView, null, cancelable, "OK");
	}
	
	public static void showChoiceDialog(Context ctx, String title, String message, View contentView, DialogInterface.OnClickListener listener, boolean cancelable, String...labels) {
		// Type 2 needs at least one label: the first goes to the listener, the last to a dismiss
		// button, and one label serves both.
		showDialogOfType(2, ctx, title, message, contentView, listener, cancelable, labels);
	}

    public static void showDialogWithListener(Context ctx, String title, String message, View contentView, DialogInterface.OnClickListener listener, boolean cancelable, String...labels) {
        // Type 4 needs at least two labels; both buttons call the same listener, which tells them
        // apart by its which argument.
        showDialogOfType(4, ctx, title, message, contentView, listener, cancelable, labels);
    }

	public static AlertDialog createDialog(Context ctx, String title, String message, View contentView, boolean cancelable) {
		// createAndShowDialog does not read the type; the dialog has no buttons, so it closes
		// through the returned reference or, if cancelable, by back.
		return createAndShowDialog(3, ctx, title, message, contentView, cancelable);
	}

	private static void showDialogOfType(final int dialogType, final Context ctx, final String dialogTitle, final String message,
			final View view, final DialogInterface.OnClickListener listener, final boolean cancelable,final  String... labels) {

		// A null title is replaced with the app_name string.
		final String title = (dialogTitle == null) ? ctx.getResources().getString(R.string.app_name) : dialogTitle;
		AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
		if (title != null) {
			builder.setTitle(title);
		}

		if (message != null) {
			builder.setMessage(message);
		}
		
		if (view != null) {
			builder.setView(view);
		}

		builder.setCancelable(cancelable);

		// Any other type reaches default and shows no buttons.
		switch (dialogType) {
			case 1 : {
				builder.setNegativeButton(labels[labels.length - 1], new DismissClickListener());
				break;
			}

			case 2 : {
				builder.setPositiveButton(labels[0], listener);
				builder.setNegativeButton(labels[labels.length - 1], new DismissCancelListener2());
				break;
			}

            case 4: {
                builder.setPositiveButton(labels[0], listener);
                builder.setNegativeButton(labels[1], listener);
                break;
            }

            default:{
                break;
            }
		}

		// The dialog is shown but not returned, so only its buttons or cancelling close it.
		AlertDialog dlg = builder.create();
		dlg.show();
	}

	private static AlertDialog createAndShowDialog(final int dialogType, final Context ctx,
			final String dialogTitle, final String message, final View view, final boolean cancelable) {

		String title = (dialogTitle == null) ? ctx.getResources().getString(R.string.app_name) : dialogTitle;

		AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
		builder.setTitle(title);
		
		if (message != null) {
			builder.setMessage(message);
		}

		if (view != null) {
			builder.setView(view);
		}
		
		builder.setCancelable(cancelable);
		
		AlertDialog dialog = builder.create();
		dialog.show();
		return dialog;
	}
	
	public static void showItemsDialog(Context context, DialogInterface.OnClickListener listener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setCancelable(true);
		builder.setTitle(R.string.am_operation);
		// Each appToolTitles entry becomes a row; the listener receives the tapped row's index as
		// which.
		builder.setItems(AppConfig.appToolTitles, listener);
		
		builder.show();
	}

}
