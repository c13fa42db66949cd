/*
 * Returns a new AlertDialog.Builder for the context, with nothing preset.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;

public class DialogBuilderFactory {
	public static AlertDialog.Builder createBuilder(Context ctx) {
		return new AlertDialog.Builder(ctx);
	}
}
