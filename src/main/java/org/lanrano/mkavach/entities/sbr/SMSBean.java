/*
 * Gives a read-only view of one message: its number, body, type, date and id. The class has only
 * getters, and nothing in it assigns the fields.
 */
package org.lanrano.mkavach.entities.sbr;

import unnamed.DbEntity;

public class SMSBean implements DbEntity {
	private String messageNumber;
	private String messageBody;
	private String messageType;
	/**
	 * This field and messageID_p are boxed, so their getters can hand null back to callers.
	 */
	private Long messageDate;
	private Integer messageID_p;

	public String getMessageNumber() {
		return this.messageNumber;
	}

	public String getMessageBody() {
		return this.messageBody;
	}

	public String getMessageType() {
		return this.messageType;
	}

	public Long getMessageDate() {
		return this.messageDate;
	}

	public Integer getMessageIDP() {
		return this.messageID_p;
	}
}
