/*
 * Handles the add-contact button by making sure READ_CONTACTS is granted and then opening the
 * system contact picker, whose result returns to the ConfigActivity under request code 1.
 */
package unnamed;

import android.Manifest;
import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;

import org.lanrano.mkavach.R;
import org.lanrano.mkavach.config.ConfigActivity;

public class AddContactClickListener implements View.OnClickListener {
    final ConfigActivity activity;

    public AddContactClickListener(ConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Only the add_contact view id is handled; a click from any other view falls through and
        // does nothing.
        switch (view.getId()) {
            case R.id.add_contact:
                try {
                    if (!PermissionUtils.isPermissionGranted(activity, Manifest.permission.READ_CONTACTS)) {
                        // Without the permission the tap only requests it, so the user has to tap
                        // again after granting it to reach the picker.
                        PermissionUtils.requestIfNotGranted(activity, Manifest.permission.READ_CONTACTS);
                    } else {
                        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                        activity.startActivityForResult(intent, 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    AppLog.logException(e);
                }
                break;
        }
    }
}
