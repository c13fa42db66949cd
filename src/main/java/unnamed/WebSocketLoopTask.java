/*
 * Checks the foreground app about five times a second while the shared WSService.socketConnected
 * flag stays true. For any foreground package other than this app, it asks the service to check
 * access. The loop ends only when the flag becomes false, and every exception inside the loop is
 * swallowed. On exit the flag is set false, and an exception that escapes the loop is also shown
 * as a toast.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import org.lanrano.mkavach.services.WSService;

public class WebSocketLoopTask implements Runnable {
	final WSService service;
	
	public Context context;

	public WebSocketLoopTask( WSService wsService, Context ctx ){
		super();
		service = wsService;
		context=ctx;
		
	}

	@Override
	public void run(){
		try{
            // Setting the flag on entry overwrites any stop request made before run started.
            WSService.socketConnected = true;

            while( WSService.socketConnected ){
            	// delay to reduce CPU usage
            	try{
                    // Pausing 200 ms between checks gives about five checks per second.
                    Thread.sleep(200);
                }catch( Exception e ){
					e.printStackTrace();
                }

            	try{
            		//CHECK APP IS RUNNING IN FOREGROUND
                	String foregroundPackageName = service.getForegroundPackage(context);
                	
					if( !TextUtils.isEmpty(foregroundPackageName) && !context.getPackageName().equalsIgnoreCase(foregroundPackageName) ){
                		//CHECK ACCESS OF RUNNING APP
						service.checkAppAccess(context, foregroundPackageName);
                	}
            	}catch( Exception e ){
            	}

            }
            
            WSService.socketConnected = false;
		}catch( Exception e ){
        	ToastUtils.postText( context, "ws thread excp : " + e.getMessage(), true );
        	WSService.socketConnected = false;
		 }
    }
}
