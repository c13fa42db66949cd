/*
 * Timer task that restarts WSService through the stored context each time it fires, on the Timer's
 * own thread. The receiver reference is only stored.
 */
package unnamed;

import android.content.Context;

import java.util.TimerTask;

import org.lanrano.mkavach.receivers.UserPresentBroadcastReceiver;
import org.lanrano.mkavach.services.WSService;

public class ServiceTimerTask extends TimerTask {
	final UserPresentBroadcastReceiver receiver;
	private Context context;

	public ServiceTimerTask(UserPresentBroadcastReceiver userPresentReceiver,
			Context context) {
		this.receiver = userPresentReceiver;
		this.context = context;
	}

	@Override
	public void run() {
		WSService.restartService(context);
	}

}
