/*
 * Holds one restore record as three strings (a feature, its count and a date) behind plain getters
 * and setters, typed as a DbEntity.
 */
package org.lanrano.mkavach.entities.sbr;

import unnamed.DbEntity;

public class RestoreInfo implements DbEntity {
	/**
	 * The count is stored as text, so a caller must parse it before using it as a number.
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
