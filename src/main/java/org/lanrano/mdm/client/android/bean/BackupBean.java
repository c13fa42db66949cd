package org.lanrano.mdm.client.android.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable holder for the three backup lists. The lists are raw and untyped, so the element
 * types are not checked here.
 */
public class BackupBean implements Serializable{

	private static final long serialVersionUID = 1L;
	private ArrayList smsBean, contactBean, callHistoryBean ;
	
	public BackupBean(){
	}

	public BackupBean(ArrayList smsBean, ArrayList contactBean, ArrayList callHistoryBean) {
		super();
		this.smsBean = smsBean;
		this.contactBean = contactBean;
		this.callHistoryBean = callHistoryBean;
	}
	
}
