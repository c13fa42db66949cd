/*
 * Runnable bound to SecureCameraService: run does nothing, and stop clears the running flag and
 * logs under the service's log tag.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import org.lanrano.mkavach.services.SecureCameraService;

//THREAD FOR SECURE CAMERA
public class SecureCameraThread implements Runnable{

	final SecureCameraService service;
	
	/**
	 * Starts true at construction; stop sets it to false.
	 */
	private boolean running;
	private Context context;
	public SecureCameraThread( SecureCameraService secCameraService,Context ctx){
		service = secCameraService;
		running = true;
		context=ctx;
    }

	@Override
	public void run() {}

	public void stop() {
		running = false;
		Log.i( SecureCameraService.getLogTag(service), "\n****** secure camera THREAD turned OFF *****");
    }
}
