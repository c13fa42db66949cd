/*
 * Pairs a file name with a hash string. The file-name accessors map to fileName_p and the hash
 * accessors map to hashvalue.
 */
package org.lanrano.mkavach.entities.ss;

import unnamed.DbEntity;

public class HashDBTable implements  DbEntity{

	private String hashvalue;
	private String fileName_p;

	public String getFileName() {
		return this.fileName_p;
	}

	public void setFileName(String fileName_p) {
		this.fileName_p = fileName_p;
	}

	public String getHashValue() {
		return this.hashvalue;
	}

	public void setHashValue(final String hashvalue) {
		this.hashvalue = hashvalue;
	}

}
