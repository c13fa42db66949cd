/*
 * Handles the three buttons of a BankCardDialog, reading and writing that dialog's package-private
 * fields directly. Save validates the form, then adds a new secret when editMode is true, or
 * updates the one stored under the dialog's original description when it is false. The dialog
 * closes and the callback receives 0 only on a positive result.
 */
package unnamed;

import android.view.View;

import org.lanrano.mkavach.R;

class BankCardClickListener implements View.OnClickListener {
  final BankCardDialog owner;

  BankCardClickListener(BankCardDialog dialog) {
    owner = dialog;
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.bankcard_cancel:
        owner.dialog.dismiss();
        break;
      case R.id.bankcard_save:
        if (owner.isValid()) {
          owner.cardStore = new SecretEditor();
          if (owner.editMode) {
            long res = owner.cardStore.addSecret(owner.context, owner.descriptionField.getText().toString(), owner.buildValue(), AppConfig.bankCardType);
            if (res > 0) {
              owner.callback.onValue(0);
              owner.dialog.dismiss();
            }
          } else {
            long res = owner.cardStore.editSecret(owner.context, owner.description, owner.descriptionField.getText().toString(), owner.buildValue(), AppConfig.bankCardType);
            if (res > 0) {
              owner.callback.onValue(0);
              owner.dialog.dismiss();
            }
          }
        }
        break;
      case R.id.tv_bankmore:
        // Flips the extra section's visibility; the expanded flag also decides whether isValid
        // runs the PIN, CVV and expiry checks.
        if (owner.expanded == false) {
          owner.expandLayout.setVisibility(View.VISIBLE);
          owner.expanded = true;
        } else {
          owner.expandLayout.setVisibility(View.GONE);
          owner.expanded = false;
        }
        break;
    }

  }
}
