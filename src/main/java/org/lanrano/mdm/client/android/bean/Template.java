package org.lanrano.mdm.client.android.bean;

import unnamed.DbEntity;

/**
 * DbEntity carrying only temp_id, which is kept as a String.
 */
public class Template implements DbEntity{
	
	String temp_id ;
	

	public String getTemp_id() {
		return temp_id;
	}

	public void setTemp_id(String temp_id) {
		this.temp_id = temp_id;
	}

}
