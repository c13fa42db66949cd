package org.lanrano.mdm.client.android.bean;

import java.io.Serializable;

/**
 * One SMS message. messageDate and the id are boxed types, so either can be null.
 */
public class SMSBean implements Serializable{

	private static final long serialVersionUID = 1L;
	
	private String messageNumber;
	private String messageBody;
	private Long messageDate;
	private String messageType;
	private Integer messageID_p;
	
	public SMSBean(String messageNumber, String messageBody, Long messageDate, String messageType, Integer messageID_p) {
		super();
		this.messageNumber = messageNumber;
		this.messageBody = messageBody;
		this.messageDate = messageDate;
		this.messageType = messageType;
		this.messageID_p = messageID_p;
	}
	
	public SMSBean() {
	}

	public String getMessageNumber() {
		return messageNumber;
	}
	public String getMessageBody() {
		return messageBody;
	}
	public String getMessageType() {
		return messageType;
	}
	
	/**
	 * This returns the messageID_p field.
	 */
	public Integer getMessageID() {
		return messageID_p;
	}

}
