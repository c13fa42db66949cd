/*
 * Receives location updates for LocationTrackService. It saves the first non-null fix through the
 * service and then unregisters the service's listener, so one position is stored per registration.
 * A null fix falls back to the service's static lastLocation when that exists. The provider status
 * callbacks only log.
 */
package unnamed;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.util.Log;

import org.lanrano.mkavach.services.LocationTrackService;

public class LocationTrackListener  implements LocationListener{

	final LocationTrackService service;
	
	public LocationTrackListener( LocationTrackService locationTrackService ){
		service = locationTrackService;
	}
	
    @Override
    public void onLocationChanged( Location location ){
        if( location != null )
        {
            // These strings are built only for the log line below.
            String londitude = "Londitude: " + location.getLongitude();
            String latitude = "Latitude: " + location.getLatitude();
            String altitiude = "Altitiude: " + location.getAltitude();
            String accuracy = "Accuracy: " + location.getAccuracy();
            String time = "Time: " + location.getTime();

            service.saveLocation(location);
            // Removal targets the listener returned by getLocationListener; if that is not the
            // registered instance, updates keep arriving.
            service.locationManager.removeUpdates( LocationTrackService.getLocationListener(service) );
            AppLog.info("LocationTrackService", "location param11: \t\n"+ londitude+"\n"+latitude+"\n"+altitiude+"\n"+accuracy+"\n"+time );
        }
        else
        {
        	AppLog.error("LocationTrackService", "------------location null------------");
            //if location null then use last location
            if( LocationTrackService.lastLocation != null ){
            	// Saves whatever fix was last stored in the shared static lastLocation. When that
            	// is also null, nothing is saved and updates stay registered.
            	AppLog.info("LocationTrackService","lastLocation by serviceProvider sim: \t\n"+LocationTrackService.lastLocation.getLongitude()+"\n"+LocationTrackService.lastLocation.getLatitude()+"\n"+LocationTrackService.lastLocation.getAltitude()+"\n"+LocationTrackService.lastLocation.getAccuracy()+"\n"+LocationTrackService.lastLocation.getTime());
            	service.saveLocation(LocationTrackService.lastLocation);
	            service.locationManager.removeUpdates(LocationTrackService.getLocationListener(service));
            }else{
                Log.d("LocationTrackService", "last location is also null");
            }
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras){
    	AppLog.debug("LocationTrackService", "status change");
    }

    @Override
    public void onProviderEnabled(String provider){
    	AppLog.debug("LocationTrackService", "provider enable");
    }

    @Override
    public void onProviderDisabled(String provider){
    	AppLog.debug("LocationTrackService", "provider disable");
    }
}
