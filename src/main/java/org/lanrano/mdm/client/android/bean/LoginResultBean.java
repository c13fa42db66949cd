package org.lanrano.mdm.client.android.bean;

import java.io.Serializable;

/**
 * Login reply. Nothing in this class sets the fields; they arrive already filled.
 */
public class LoginResultBean implements Serializable{

	private static final long serialVersionUID = 1L;
	
	private boolean loginStatus;
	private String statusMessage;

	public boolean isLoginStatus() {
		return loginStatus;
	}

	public String getStatusMessage() {
		return statusMessage;
	}

}
