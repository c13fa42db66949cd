/*
 * Builds a location alert in the background and sends it by SMS through the lock screen activity.
 * It reads the last known positions from the network and GPS providers and turns one into a
 * message with coordinates and a nearest address. When neither provider gives a location the
 * message stays null and nothing is sent. The task always returns false, and its result only
 * reaches the base onPostExecute.
 */
package unnamed;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.util.Log;

import java.util.List;
import java.util.Locale;

import org.lanrano.mkavach.ui.at.LockScreenActivity;

public class  LocationAlertTask extends AsyncTask<Void, Void, Boolean> {
    final String TAG = getClass().getSimpleName();
    final LockScreenActivity activity;
    private LocationManager locationManager;
    private Context context;
    ResultListener callback;
    byte alertType;
    /**
     * Both last-known locations are kept in fields; each stays null until its provider is enabled
     * and reports a fix.
     */
    private Location gpsLocation = null;
    private Location networkLocation = null;

    public LocationAlertTask(LockScreenActivity activity, Context context,
                             ResultListener callback, byte type) {
        this.activity = activity;
        this.context = context;
        this.callback = callback;
        this.alertType = type;
    }

    @SuppressWarnings("deprecation")
    protected Boolean fetchLocation(Void... params) {
        Log.e(TAG, "get cordinates task running ....\t");
        String msg = null;
        try {

            locationManager = (LocationManager) context
                    .getSystemService(Context.LOCATION_SERVICE);
            if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                networkLocation = locationManager
                        .getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

                if (networkLocation != null) {
                    msg = "MDS Location Alert http://maps.google.com/?q="
                            + networkLocation.getLatitude() + ","
                            + networkLocation.getLongitude() + " ";
                    msg += buildAddressText(activity.getApplicationContext(),
                            networkLocation);
                }
            }

            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                gpsLocation = locationManager
                        .getLastKnownLocation(LocationManager.GPS_PROVIDER);

                if (gpsLocation != null) {
                    // Assigning rather than appending means a GPS message replaces any network
                    // message built above, so GPS wins when both exist.
                    msg = "MDS Location Alert http://maps.google.com/?q="
                            + gpsLocation.getLatitude() + ","
                            + gpsLocation.getLongitude() + " ";
                    msg += buildAddressText(activity.getApplicationContext(),
                            gpsLocation);
                }
            }

        } catch (Exception e) {
            // Any failure, such as a missing permission for getLastKnownLocation, is only printed,
            // and whatever message was built before it is still sent.
            e.printStackTrace();
        }

        if (msg != null) {
            activity.sendSms(context, "" + msg);
        } else {
            Log.e(TAG, "alert location msg null");
        }

        // The result is false whether or not an SMS went out, so it cannot be used to tell success
        // from failure.
        return false;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        return fetchLocation(params);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        publishResult(result);
    }

    /**
     * The base AsyncTask implementation does nothing, so finishing the task has no visible effect.
     */
    protected void publishResult(Boolean result) {
        super.onPostExecute(result);
    };

    /**
     * Reverse-geocodes the location to at most one address and returns " Nearest location: "
     * followed by each address line on its own line and then the country name. With no match, a
     * null list or any geocoder error, only the bare prefix is returned.
     */
    private String buildAddressText(Context context, Location location) {
        List<Address> addresses = null;
        Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        try {
            addresses = geocoder.getFromLocation(location.getLatitude(),
                    location.getLongitude(), 1);
            StringBuilder addressText = new StringBuilder(" Nearest location: ");
            // getFromLocation was asked for at most one result, so index 0 is the only possible
            // entry.
            if (addresses.size() > 0) {

                Address address = addresses.get(0);
                // getMaxAddressLineIndex() is the index of the last line, so it is included
                for (int index = 0; index <= address.getMaxAddressLineIndex(); index++)
                    addressText.append(address.getAddressLine(index)).append("\n");

                addressText.append(address.getCountryName());
                return addressText.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        return " Nearest location: ";
    }
}
