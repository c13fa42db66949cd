package unnamed;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Looper;
import android.util.Log;

import org.lanrano.mkavach.widget.WidgetScreen;

/**
 * Background task that reads the last known location and passes it to the screen, or registers for
 * updates when none is cached.
 */
public class LastLocationTask extends AsyncTask {

	final WidgetScreen screen;

	@Override
	protected Object doInBackground(final Object... params) {
		// The first parameter must be a Context.
		return fetchLocation((Context) params[0]);
	}

	@Override
	protected void onPostExecute(final Object result) {
		handleResult((String) result);
	}

	public LastLocationTask(WidgetScreen screen) {
		this.screen = screen;
	}

	@SuppressWarnings("unchecked")
	protected String fetchLocation(final Context... params) {
		final LocationManager mLocationManager = (LocationManager) params[0]
				.getSystemService(Context.LOCATION_SERVICE);
		// GPS is preferred; the network provider is tried only when GPS is disabled.
		if (mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
			// Looper.prepare runs before requestLocationUpdates, because registering a listener
			// from this worker thread needs a looper to deliver callbacks on.
			Looper.prepare();
			final Location location_GPS = mLocationManager
					.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			Log.d("Widget", "location_GPS: " + location_GPS);
			if (location_GPS == null) {
				// With no cached fix, updates are requested at a 1 ms and 1 m minimum, so the
				// first available fix reaches the listener.
				mLocationManager.requestLocationUpdates(
						LocationManager.GPS_PROVIDER, 1, 1,
						new LocationUpdateListener(screen, params[0]));
			} else {
				screen.sendLocationSms(params[0], location_GPS);
			}
		} else if (mLocationManager
				.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
			Looper.prepare();
			final Location location_NET = mLocationManager
					.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			Log.d("Widget", "location_NET: " + location_NET);
			if (location_NET == null) {
				mLocationManager.requestLocationUpdates(
						LocationManager.NETWORK_PROVIDER, 1, 1,
						new LocationUpdateListener(screen, params[0]));
			} else {
				screen.sendLocationSms(params[0], location_NET);
			}
		} else {
			// Both providers are disabled, so nothing is delivered to the screen.
			Log.d("Widget", "location_GPS is null");
		}

		// The result is always null; any location reaches the screen through handleLocation or the
		// listener.
		return null;
	}

	protected void handleResult(final String result) {
		super.onPostExecute(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

}
