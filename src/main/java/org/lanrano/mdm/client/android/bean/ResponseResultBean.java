package org.lanrano.mdm.client.android.bean;

import java.io.Serializable;

/**
 * Generic success flag and message reply. Nothing in this class sets the fields.
 */
public class ResponseResultBean implements Serializable{

	private static final long serialVersionUID = 1L;
	
	private boolean responseStatus;
	private String message;
	
	
	public String getMessage() {
		return message;
	}
	public boolean isResponseStatus() {
		return responseStatus;
	}
	
	
}
