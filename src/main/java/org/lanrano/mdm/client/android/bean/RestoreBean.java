package org.lanrano.mdm.client.android.bean;

import java.io.Serializable;

/**
 * Restore request. restoreData is an int whose meaning is not defined in this class.
 */
public class RestoreBean implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private String userName;
	private int restoreData;
	private String imei;
	
	public RestoreBean(){
	}
	
	public RestoreBean(String userName, int restoreData, String imei) {
		super();
		this.userName = userName;
		this.restoreData = restoreData;
		this.imei = imei;
	}
	
	
}
