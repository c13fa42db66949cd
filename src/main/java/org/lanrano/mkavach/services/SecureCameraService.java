/*
 * Runs the secure camera thread while the service lives.
 */
package org.lanrano.mkavach.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import unnamed.SecureCameraThread;

public class SecureCameraService extends Service {

	private final String logTag = getClass().getSimpleName();
	private SecureCameraThread cameraThread;

	public static String getLogTag(SecureCameraService service) {
		return service.logTag;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		cameraThread = new SecureCameraThread(this, getApplicationContext());
		new Thread(cameraThread).start();
	}

	@Override
	public void onDestroy() {
		cameraThread.stop();
		super.onDestroy();
	}
}
