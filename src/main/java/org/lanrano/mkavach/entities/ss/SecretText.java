package org.lanrano.mkavach.entities.ss;

import unnamed.DbEntity;

/**
 * Holds encrypted text as a string plus its type and description. This class does no encryption or
 * decryption itself.
 */
public class SecretText implements  DbEntity{

	private String encryptedData;
	private String texttype;
	private String description_u;

	public String getEncryptedData() {
		return this.encryptedData;
	}

	public void setEncryptedData(String encryptedData) {
		this.encryptedData = encryptedData;
	}

	public String getTextType() {
		return this.texttype;
	}

	public void setTextType(String texttype) {
		this.texttype = texttype;
	}

	public String getDescriptionU() {
		return this.description_u;
	}

	public void setDescriptionU(String description_u) {
		this.description_u = description_u;
	}

}
