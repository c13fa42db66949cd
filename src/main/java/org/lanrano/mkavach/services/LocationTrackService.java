/*
 * One location fix per start: LocationTrackingReceiver restarts this service at the tracking
 * interval. The fix (or, failing that, the last known location) is texted to the trusted numbers.
 * With location turned off, the user is asked to turn it on or to stop tracking.
 */
package org.lanrano.mkavach.services;

import android.app.Service;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.IBinder;
import android.os.Looper;

import org.lanrano.mkavach.remote.LocTrackSettingAlertDialog;
import org.lanrano.mkavach.ui.at.ATMainActivity;

import unnamed.AppLog;
import unnamed.LocationTrackListener;
import unnamed.SmsSender;

public class LocationTrackService extends Service {

	public static Location lastLocation;
	public LocationManager locationManager;
	private final LocationTrackListener locationListener = new LocationTrackListener(this);

	public static LocationTrackListener getLocationListener(LocationTrackService service) {
		return service.locationListener;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
		String provider = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ? LocationManager.GPS_PROVIDER
				: locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ? LocationManager.NETWORK_PROVIDER : null;
		if (provider == null) {
			startActivity(new Intent(this, LocTrackSettingAlertDialog.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
			return START_NOT_STICKY;
		}
		try {
			lastLocation = locationManager.getLastKnownLocation(provider);
			locationManager.requestLocationUpdates(provider, 0, 0, locationListener, Looper.getMainLooper());
		} catch (SecurityException e) {
			AppLog.logException(e);
		}
		return START_NOT_STICKY;
	}

	@Override
	public void onDestroy() {
		if (locationManager != null)
			locationManager.removeUpdates(locationListener);
		super.onDestroy();
	}

	/** Texts the location to every trusted number. */
	public void saveLocation(Location location) {
		lastLocation = location;
		String msg = "MDS Location Alert http://maps.google.com/?q=" + location.getLatitude() + ","
				+ location.getLongitude();
		for (String number : ATMainActivity.getAuthorizedNumbers(getApplicationContext())) {
			SmsSender.sendSms(getApplicationContext(), number, msg, false, null);
		}
	}
}
