/*
 * Plain DbEntity record for an app entry, holding a package name, an app name, two integer types
 * and an icon string, each stored by its setter as given.
 */
package org.lanrano.mkavach.entities.am;

import unnamed.DbEntity;

public class AppWhiteList implements DbEntity {

	private String packageName_p;
	private String appname_p;
	/**
	 * app_Type and type are separate fields, written by setAppType and setType respectively.
	 */
	private Integer app_Type;
	private Integer type;
	private String icon;

	public void setAppType(Integer app_Type) {
		this.app_Type = app_Type;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getAppName() {
		return appname_p;
	}

	public void setAppName(String appname_p) {
		this.appname_p = appname_p;
	}

	public void setPackageName(String packageName) {
		packageName_p=packageName;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}
}
