package org.lanrano.mkavach.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Background push registration service; its RegGCMCallback receives and ignores the results.
 * Nothing in the app starts it.
 */
public class RegGCMService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
