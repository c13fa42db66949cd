package org.lanrano.mdm.client.android.bean;

import java.io.Serializable;
import java.util.Date;

/**
 * Device details sent with a login. Only gcmRegId can be changed after construction.
 */
public class DeviceParamsBean implements Serializable {

    private static final long serialVersionUID = 1L;
	private String manufacturer;
	private String model;
	private String os;
	private String imei;
	private String isDeviceType;
	private Date installedDate;
	private Date lastReported;
	private boolean isDeviceRooted;
	private boolean isHardwareEncrpted;
	private String deviceName;
	private boolean isVisiblePwd;
	private String gcmRegId;

	
	
	/**
	 * This is the single mutator, so a registration id obtained later can replace the one given to
	 * the constructor.
	 */
	public void setGcmRegId(String gcmRegId) {
		this.gcmRegId = gcmRegId;
	}

	public DeviceParamsBean(String manufacturer, String model, String os, String imei,
			String isDeviceType, Date installedDate, Date lastReported,
			boolean isDeviceRooted, boolean isHardwareEncrpted, String deviceName,
			boolean isVisiblePwd, String gcmRegId) {
		super();
		this.manufacturer = manufacturer;
		this.model = model;
		this.os = os;
		this.imei = imei;
		this.isDeviceType = isDeviceType;
		this.installedDate = installedDate;
		this.lastReported = lastReported;
		this.isDeviceRooted = isDeviceRooted;
		this.isHardwareEncrpted = isHardwareEncrpted;
		this.deviceName = deviceName;
		this.isVisiblePwd = isVisiblePwd;
		this.gcmRegId = gcmRegId;
	}

	

}
