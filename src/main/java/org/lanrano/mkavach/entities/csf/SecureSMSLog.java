/*
 * DbEntity record for one logged message, holding an id, a number, a time, the smsencrypted string
 * and a read status.
 */
package org.lanrano.mkavach.entities.csf;

import unnamed.DbEntity;

public class SecureSMSLog implements DbEntity {
	private Integer id_p;
	private String smsnumber;
	private Long smstime;
	private String smsencrypted;
	private boolean readStatus;

	public void setReadStatus(boolean readStatus) {
		this.readStatus=readStatus;
	}

	public Integer getId() {
		return id_p;
	}

	public void setId(Integer id) {
		id_p=id;
	}

	public String getSmsNumber() {
		return smsnumber;
	}

	public void setSmsNumber(String number) {
		smsnumber=number;
	}

	/**
	 * Unboxes the Long field, so it throws NullPointerException until setSmsTime has run;
	 * readStatus, by contrast, is a primitive that defaults to false.
	 */
	public long getSmsTime() {
		return smstime;
	}

	public void setSmsTime(long time) {
		smstime=time;
	}

	public String getSmsEncrypted() {
		return smsencrypted;
	}

	public void setSmsEncrypted(String body) {
		smsencrypted=body;
	}
}
