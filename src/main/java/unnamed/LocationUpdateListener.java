package unnamed;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;

import org.lanrano.mkavach.widget.WidgetScreen;

/**
 * Waits for the first fix when no last location was cached, sends the SOS message with it and stops
 * listening.
 */
public class LocationUpdateListener implements LocationListener {

	final WidgetScreen screen;
	private final Context context;

	public LocationUpdateListener(WidgetScreen screen, Context context) {
		this.screen = screen;
		this.context = context;
	}

	@Override
	public void onLocationChanged(Location location) {
		((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(this);
		screen.sendLocationSms(context, location);
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
		Log.d("Widget", "status change");
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onProviderDisabled(String provider) {
	}
}
