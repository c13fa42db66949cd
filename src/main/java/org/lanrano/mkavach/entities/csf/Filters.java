/*
 * DbEntity record for a filter, holding its name, a filtering-mode name and a status string.
 */
package org.lanrano.mkavach.entities.csf;

import unnamed.DbEntity;

public class Filters implements DbEntity {

	private String name_p;
	private String mode_f_FilteringMode_name;


	private String status;

	public String getName() {
		return name_p;
	}

	public void setName(String name) {
		name_p=name;
	}

	/**
	 * Stores the mode name as a plain string; nothing here checks that such a mode exists.
	 */
	public void setFilteringModeName(String filteringModeFForeignKey) {
		mode_f_FilteringMode_name=filteringModeFForeignKey;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String statusUnused) {
		status=statusUnused;
	}

}
