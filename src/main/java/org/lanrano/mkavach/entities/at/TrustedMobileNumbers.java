/*
 * DbEntity record pairing a mobile number string with a description.
 */
package org.lanrano.mkavach.entities.at;

import unnamed.DbEntity;

public class TrustedMobileNumbers implements DbEntity {
	private String mobileNumber_p;
	private String description;

	/**
	 * The no-argument constructor leaves both fields null for code that fills them through the
	 * setters.
	 */
	public TrustedMobileNumbers() {
		
	}
	public TrustedMobileNumbers(String number,String des) {
		this.mobileNumber_p=number;
		this.description=des;
	}

	public String getMobileNumber() {
		return mobileNumber_p;
	}

	public void setMobileNumber(String number) {
		mobileNumber_p=number;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String des) {
		description=des;
	}
}
