/*
 * DbEntity record with an integer id and a description; the id can be read but has no setter here.
 */
package org.lanrano.mkavach.entities.csf;

import unnamed.DbEntity;

public class AutoSecureSMSID implements DbEntity {
	private Integer id_pa;
	private String des;

	public Integer getId() {
		return id_pa;
	}

	public String getDescription() {
		return des;
	}

	public void setDescription(String des) {
		this.des=des;
	}
}
