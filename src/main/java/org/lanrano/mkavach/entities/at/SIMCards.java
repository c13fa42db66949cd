/*
 * DbEntity record describing a SIM card by serial number, description and vendor strings; each
 * setter stores its argument as is, without checks.
 */
package org.lanrano.mkavach.entities.at;

import unnamed.DbEntity;

public class SIMCards implements DbEntity {
	private String serialNumber_p;
	private String description;
	private String vendor;

	public String getSerialNumber() {
		return serialNumber_p;
	}

	public void setSerialNumber(String serialNumber) {
		serialNumber_p=serialNumber;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String des) {
		description=des;
	}

	public String getVendor() {
		return vendor;
	}

	public void setVendor(String ven) {
		vendor=ven;
	}
}
