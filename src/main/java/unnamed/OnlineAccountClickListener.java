/*
 * Handles the three buttons of an OnlineAccountDialog through its package-private fields. Save
 * validates, then adds a new online-account secret when editMode is true, or updates the entry
 * under the dialog's original description when it is false. Only a positive result from
 * SecretEditor closes the dialog and sends 0 to the callback; otherwise the form stays open.
 */
package unnamed;

import android.view.View;

import org.lanrano.mkavach.R;

class OnlineAccountClickListener implements View.OnClickListener {
  final OnlineAccountDialog owner;

  OnlineAccountClickListener(OnlineAccountDialog dialog) {
    owner = dialog;
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.text_onlineMore:
        // Toggles the extra section; isValid checks email, phone, question and answer only while
        // expanded is true.
        if (owner.expanded == false) {
          owner.moreLayout.setVisibility(View.VISIBLE);
          owner.expanded = true;
        } else {
          owner.moreLayout.setVisibility(View.GONE);
          owner.expanded = false;
        }

        break;
      case R.id.email_cancel:
        owner.dialog.dismiss();
        break;
      case R.id.email_save:
        if (owner.isValid()) {
          owner.cardStore = new SecretEditor();
          if (owner.editMode) {
            long res = owner.cardStore.addSecret(owner.context, owner.descriptionField.getText().toString(), owner.buildValue(), AppConfig.onlineAccountType);
            if (res > 0) {
              owner.callback.onValue(0);
              owner.dialog.dismiss();
            }
          } else {
            long res = owner.cardStore.editSecret(owner.context, owner.description, owner.descriptionField.getText().toString(), owner.buildValue(), AppConfig.onlineAccountType);
            if (res > 0) {
              owner.callback.onValue(0);
              owner.dialog.dismiss();
            }
          }
        }
        break;
    }

  }
}
