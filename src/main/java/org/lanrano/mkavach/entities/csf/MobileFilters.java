/*
 * DbEntity record linking a mobile number to a filter name and a filtering-mode name, plus a uri
 * string; all four are stored as given.
 */
package org.lanrano.mkavach.entities.csf;

import unnamed.DbEntity;

public class MobileFilters implements DbEntity {

	private String mobileno_p;
	private String filtername_p_f_Filters_name;
	private String filteringmode_f_FilteringMode_name;
	private String uri;

	public String getMobileNumber() {
		return mobileno_p;
	}

	public void setMobileNumber(String mobileNumber) {
		mobileno_p=mobileNumber;
	}

	public String getFilterName() {
		return filtername_p_f_Filters_name;
	}

	public void setFilterName(String filterName) {
		filtername_p_f_Filters_name=filterName;
	}

	/**
	 * Returns the mode name string kept on this record; no FilteringMode record is looked up.
	 */
	public String getFilteringModeName() {
		return filteringmode_f_FilteringMode_name;
	}

	public void setFilteringModeName(String filteringModeName) {
		filteringmode_f_FilteringMode_name=filteringModeName;
	}

	public String getUri() {
		return uri;
	}

	public void setUri(String uri) {
		this.uri=uri;
	}
}
