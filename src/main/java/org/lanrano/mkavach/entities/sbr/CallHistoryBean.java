/*
 * Records one call: id, phone number, call type, timestamp and duration. The fields are set only
 * through the full constructor and are read back through getters. The no-argument constructor
 * leaves them at their defaults, 0 for the ints and null for the rest.
 */
package org.lanrano.mkavach.entities.sbr;

import unnamed.DbEntity;

public class CallHistoryBean implements  DbEntity{
	private int id;
	private String phoneNumber;
	private String callType;
	/**
	 * This is a boxed Long, so it stays null after the empty constructor and is returned to
	 * callers as is.
	 */
	private Long callTimeStamp;
	private int callDuration;

	public CallHistoryBean(int id, String phoneNumber, String callType,
			Long callTimeStamp, int callDuration) {
		super();
		this.id = id;
		this.phoneNumber = phoneNumber;
		this.callType = callType;
		this.callTimeStamp = callTimeStamp;
		this.callDuration = callDuration;
	}

	public CallHistoryBean() {
	}

	public String getPhoneNumber() {
		return this.phoneNumber;
	}

	public String getCallType() {
		return this.callType;
	}

	public Long getCallTimeStamp() {
		return this.callTimeStamp;
	}

	public int getCallDuration() {
		return this.callDuration;
	}

	public int getId() {
		return this.id;
	}
}
