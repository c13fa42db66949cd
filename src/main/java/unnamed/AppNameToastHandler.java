/*
 * Shows the string stored under "appname" in a message's data bundle as a short toast, using the
 * context from ApplicationWhitelistingService, on the thread this handler belongs to.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import org.lanrano.mkavach.services.ApplicationWhitelistingService;

public class AppNameToastHandler extends Handler {

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        String str = msg.getData().getString("appname");

        Toast.makeText(ApplicationWhitelistingService.getContext(),

        str, Toast.LENGTH_SHORT).show();
    }

}
