/*
 * Holds one backup record as three strings (a feature, its count and a date) behind plain getters
 * and setters, typed as a DbEntity so it can go wherever that interface is expected.
 */
package org.lanrano.mkavach.entities.sbr;

import unnamed.DbEntity;

public class BackupInfo implements DbEntity {

	/**
	 * The count is kept as text, not a number, so a caller must parse it before doing any
	 * arithmetic.
	 */
	private String feature,count;
	private String date;
	
	public String getFeature() {
		return this.feature;
	}
	public void setFeature(String feature) {
		this.feature = feature;
	}
	
	public String getCount() {
		return this.count;
	}
	public void setCount(String count) {
		this.count = count;
	}
	
	public String getDate() {
		return this.date;
	}
	public void setDate(String date) {
		this.date = date;
	}
	
}
