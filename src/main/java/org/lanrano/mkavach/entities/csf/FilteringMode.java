/*
 * DbEntity record that holds only a name string.
 */
package org.lanrano.mkavach.entities.csf;

import unnamed.DbEntity;

public class FilteringMode implements DbEntity {
	private String name_p;

	public void setName(String name) {
		name_p=name;
	}
}
