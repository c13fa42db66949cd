/*
 * Handles save and cancel for a SecretTextDialog, which holds a single free-text value. Both
 * description and value are trimmed before saving. editMode true adds a new basic secret, and
 * false updates the one under the dialog's original description. A failed validation prints a
 * message and leaves the dialog open, as does a non-positive save result.
 */
package unnamed;

import android.view.View;

import org.lanrano.mkavach.R;

class SecretTextClickListener implements View.OnClickListener {
  final SecretTextDialog owner;

  SecretTextClickListener(SecretTextDialog dialog) {
    owner = dialog;
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.view_cancel:
        owner.dialog.dismiss();
        break;
      case R.id.view_save:
        if (owner.validate()) {
          owner.cardStore = new SecretEditor();
          if (owner.editMode) {
            long res = owner.cardStore.addSecret(owner.context, owner.descriptionField.getText().toString().trim(), owner.valueField.getText().toString().trim(), AppConfig.basicType);
            if (res > 0) {
              owner.callback.onValue(0);
              owner.dialog.dismiss();
            }
          } else {
            long res = owner.cardStore.editSecret(owner.context, owner.description, owner.descriptionField.getText().toString().trim(), owner.valueField.getText().toString().trim(), AppConfig.basicType);
            if (res > 0) {
              owner.callback.onValue(0);
              owner.dialog.dismiss();
            }
          }
        } else {
          System.out.println("VALIDATION  FAILED");
        }
        break;
    }

  }
}
