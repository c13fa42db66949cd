/*
 * Holds one stored text entry. The value accessors read and write encryptedData, the type
 * accessors use texttype, and the description accessors use description_u.
 */
package org.lanrano.mkavach.entities.ss;

import unnamed.DbEntity;

public class SecretText implements  DbEntity{

	/**
	 * Stored exactly as given; this class does no encryption or decryption itself.
	 */
	private String encryptedData;
	private String texttype;
	private String description_u;

	public String getValue() {
		return this.encryptedData;
	}

	public void setValue(String encryptedData) {
		this.encryptedData = encryptedData;
	}

	public String getType() {
		return this.texttype;
	}

	public void setType(String texttype) {
		this.texttype = texttype;
	}

	public String getDescription() {
		return this.description_u;
	}

	public void setDescription(String description_u) {
		this.description_u = description_u;
	}

}
