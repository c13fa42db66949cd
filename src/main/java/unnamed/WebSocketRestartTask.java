/*
 * Timer task that starts WSService with the start action when ServiceUtils reports that it is not
 * running, and otherwise only logs the current time. Each timer run therefore brings the service
 * back if it has stopped.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import java.util.Date;
import java.util.TimerTask;

import org.lanrano.mkavach.services.WSService;

public class WebSocketRestartTask extends TimerTask {

	final WSService service;
	private Context context;

    public WebSocketRestartTask( WSService wsService,Context ctx ){
    	super();
    	service= wsService;
        context=ctx;
    }

	@Override
    public void run(){
        Intent intent= new Intent(context,WSService.class);
    	if(!ServiceUtils.isServiceRunning(context,WSService.class)){
    		intent.setAction("action_web_socket_service_start");
            context.startService(intent);
    	}else{
	    	AppLog.logError("timer running  :  " + TimeFormatter.format(new Date().getTime()));
        }
    }
}
