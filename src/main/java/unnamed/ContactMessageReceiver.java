/*
 * Broadcast receiver that copies a non-empty get_msg extra into ConfigActivity's pending edit
 * field and flags that field with an error about the emergency contact being on the same device.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import org.lanrano.mkavach.config.ConfigActivity;

public class ContactMessageReceiver extends BroadcastReceiver {
    final ConfigActivity activity;

    public ContactMessageReceiver(ConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        String msg = intent.getStringExtra("get_msg");

        if (!TextUtils.isEmpty(msg)) {
            // With a null pending edit there is no field to fill, so the message is dropped.
            if (ConfigActivity.getPendingEdit(activity) != null) {
                ConfigActivity.getPendingEdit(activity).setText(msg);
                ConfigActivity.getPendingEdit(activity).setError("Emergency contact must not be in same device");
            }
        }
    }
}
