/*
 * DbEntity record holding one name and value pair, both as plain strings.
 */
package org.lanrano.mkavach.entities.at;

import unnamed.DbEntity;

public class SBSSSettings implements DbEntity {
	private String name;
	private String value;

	public void setName(String name) {
		this.name=name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value=value;
	}
}
