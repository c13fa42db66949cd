package org.lanrano.mdm.client.android.bean;

import unnamed.DbEntity;

/**
 * DbEntity holding only the lost flag. It is not Serializable, unlike most of the beans here.
 */
public class DeviceLostBean implements DbEntity {

	boolean deviceLost;
	
	public boolean isDeviceLost() {
		return deviceLost;
	}

	public void setDeviceLost(boolean deviceLost) {
		this.deviceLost = deviceLost;
	}
}
