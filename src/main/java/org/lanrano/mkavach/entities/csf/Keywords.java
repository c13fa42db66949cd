/*
 * DbEntity record holding a single keyword string.
 */
package org.lanrano.mkavach.entities.csf;

import unnamed.DbEntity;

public class Keywords implements DbEntity {
	private String keyword_p;

	public String getKeyword() {
		return keyword_p;
	}

	public void setKeyword(String keyword) {
		keyword_p=keyword;
	}

}
