package org.lanrano.mdm.client.android.bean;

import java.io.Serializable;

/**
 * One call-log entry. callTimeStamp is a boxed Long, so it can be null, unlike callDuration.
 */
public class CallHistoryBean implements Serializable{

	private static final long serialVersionUID = 1L;
	
	private int id;
	
	private String phoneNumber;
	private String callType;
	private Long callTimeStamp;
	private int callDuration;
	
	public CallHistoryBean(int id, String phoneNumber, String callType, Long callTimeStamp, int callDuration) {
		super();
		this.id = id;
		this.phoneNumber = phoneNumber;
		this.callType = callType;
		this.callTimeStamp = callTimeStamp;
		this.callDuration = callDuration;
	}
	
	public CallHistoryBean() {
	}

	/**
	 * This returns the phoneNumber field even though the getter is named getCallNumber.
	 */
	public String getCallNumber() {
		return phoneNumber;
	}
	public String getCallType() {
		return callType;
	}
	public Long getCallTimeStamp() {
		return callTimeStamp;
	}
	public int getCallDuration() {
		return callDuration;
	}

	public int getId() {
		return id;
	}


}
