package org.lanrano.mdm.client.android.bean;

import java.io.Serializable;

/**
 * A new user's details, sent to the server's user registration URL.
 */
public class UserInfoBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String userName;
	private String password;
	private String email;
	private String imei;

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}
}
