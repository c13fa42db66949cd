package org.lanrano.mdm.client.android.bean;

import java.io.Serializable;

/**
 * Sign-in credentials of a user on a device, sent alone to sign in or inside a LoginWrapperBean to
 * register the device.
 */
public class LoginBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String userName;
	private String password;
	private String imei;

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}
}
