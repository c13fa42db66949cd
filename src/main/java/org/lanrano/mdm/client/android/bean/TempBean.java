package org.lanrano.mdm.client.android.bean;

import unnamed.DbEntity;

/**
 * DbEntity holding a temporary value pair; param2 is the temporary password.
 */
public class TempBean implements DbEntity {

	String param1;
	String param2;

	public void setParam1(String param1) {
		this.param1 = param1;
	}

	public String getParam2() {
		return param2;
	}

	public void setParam2(String param2) {
		this.param2 = param2;
	}
}
