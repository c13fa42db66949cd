/*
 * Saves or renames a secret through SecretRepository, shows a toast chosen by the sign of the
 * result, then returns the raw result to the caller.
 */
package unnamed;

import android.content.Context;

import org.lanrano.mkavach.R;

public class SecretEditor {
  SecretRepository repository = null;

  public SecretEditor() {
    repository = new SecretRepository();
  }

  public long addSecret(Context context, String description, String value, String type) {
    long result = repository.saveSecret(context, description, value, type);
    // A negative result shows the duplicate-description message; zero and above show success.
    if (result < 0) {
      DialogUtils.showToast(context, R.string.descalreadyexists);
    } else {
      DialogUtils.showToast(context, R.string.addsuccessSecret);
    }
    return result;
  }

  public long editSecret(Context context, String oldDescription, String description, String value, String type) {
    long result = repository.updateSecret(oldDescription, description, value, type, context);
    // Same sign rule as addSecret; updateSecret also returns -1 when the update throws.
    if (result < 0) {
      DialogUtils.showToast(context, R.string.descalreadyexists);
    } else {
      DialogUtils.showToast(context, R.string.updatesuccessSecret);

    }
    return result;
  }
}
