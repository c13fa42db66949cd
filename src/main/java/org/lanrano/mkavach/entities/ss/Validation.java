/*
 * Carries one int flag that can be set, but it has no getter here.
 */
package org.lanrano.mkavach.entities.ss;

import unnamed.DbEntity;

public class Validation implements DbEntity{
	int validate;

	public void setValidate(int value) {
		validate = value;
	}
}
