package org.lanrano.mdm.client.android.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Restore reply. Each list getter may return null when that list was never filled; the lists are
 * raw types.
 */
public class RestoreResultBean implements Serializable{

	private static final long serialVersionUID = 1L;
	private boolean status;
	private ArrayList smsBean, contactBean, callHistoryBean ;
	
	public boolean isStatus() {
		return status;
	}
	public ArrayList getSmsBean() {
		return smsBean;
	}
	public ArrayList getContactBean() {
		return contactBean;
	}
	public ArrayList getCallHistoryBean() {
		return callHistoryBean;
	}

}
