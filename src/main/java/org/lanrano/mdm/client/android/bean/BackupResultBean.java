package org.lanrano.mdm.client.android.bean;

import java.io.Serializable;

/**
 * Read-only result of a backup call. Nothing in this class sets its fields; they arrive already
 * filled.
 */
public class BackupResultBean implements Serializable{

	private static final long serialVersionUID = 1L;
	
	private boolean status;
	private String statusMessage;
	
	public String getStatusMessage() {
		return statusMessage;
	}
	public boolean isStatus() {
		return status;
	}
	

}
