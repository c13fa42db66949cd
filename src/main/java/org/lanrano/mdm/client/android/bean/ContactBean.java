package org.lanrano.mdm.client.android.bean;

import java.io.Serializable;

import unnamed.DbEntity;

/**
 * Contact record used as a DbEntity and also serialized. All phone numbers sit in a single String
 * field.
 */
public class ContactBean implements DbEntity,Serializable{
	
	private static final long serialVersionUID = 1L;

	private String contactName;
	private String emailID;
	private String lookupKey;
	private String phoneNumbers;
	private int id_p;
	
	
	
	public String getContactName() {
		return contactName;
	}
	public void setContactName(String contactName) {
		this.contactName = contactName;
	}
	public String getEmailID() {
		return emailID;
	}
	public void setEmailID(String emailID) {
		this.emailID = emailID;
	}
	public String getLookupKey() {
		return lookupKey;
	}
	public void setLookupKey(String lookupKey) {
		this.lookupKey = lookupKey;
	}
	public String getPhoneNumbers() {
		return phoneNumbers;
	}
	public void setPhoneNumbers(String phoneNumbers) {
		this.phoneNumbers = phoneNumbers;
	}
	
	/**
	 * The id is stored in the field id_p; getId and setId are its only access.
	 */
	public int getId() {
		return id_p;
	}
	
	public void setId(int id) {
		this.id_p = id;
	}
	
}
