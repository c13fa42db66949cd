/*
 * Holds one contact's name, email, lookup key, phone numbers and an id. Each value has a plain
 * getter and setter, and the class is typed as a DbEntity.
 */
package org.lanrano.mkavach.entities.sbr;

import unnamed.DbEntity;

public class ContactBean implements DbEntity{
	private String contactName;
	private String emailID;
	private String lookupKey;
	/**
	 * All of the contact's numbers are held in one string, not a list.
	 */
	private String phoneNumbers;
	private Integer id_p;

	public String getContactName() {
		return this.contactName;
	}

	public void setContactName(String contactName) {
		this.contactName = contactName;
	}

	public String getEmailID() {
		return this.emailID;
	}

	public void setEmailID(String emailID) {
		this.emailID = emailID;
	}

	public  String getLookupKey() {
		return this.lookupKey;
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
	 * setIdP must run before getIdP: id_p starts as a null Integer, and unboxing it to int would
	 * throw a NullPointerException.
	 */
	public int getIdP() {
		return id_p;
	}

	public void setIdP(int id_p) {
		this.id_p = id_p;
	}

}
