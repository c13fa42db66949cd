package org.lanrano.mdm.client.android.bean;

import java.io.Serializable;

/**
 * Registration reply. Nothing in this class sets the fields.
 */
public class UserRegResultBean implements Serializable{

	private static final long serialVersionUID = 1L;

	private boolean regstatus;
	private String resultMessage;
	
	
	public boolean isRegstatus() {
		return regstatus;
	}
	public String getResultMessage() {
		return resultMessage;
	}
	
}
