package org.lanrano.mdm.client.android.bean;

import java.io.Serializable;

/**
 * Holds location params
 */
public class LocationBean implements Serializable {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Boxed Doubles, so a missing coordinate can be null rather than 0.0.
	 */
	private Double latitude, longitude;
	private String imei;
	
	public LocationBean(Double latitude, Double longitude, String imei) {
		super();
		this.latitude = latitude;
		this.longitude = longitude;
		this.imei = imei;
	}
	
	

}
