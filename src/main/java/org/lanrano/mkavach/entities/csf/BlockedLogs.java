/*
 * DbEntity record of one blocked entry: an integer id, mobile number, timestamp, block type, body
 * text and read status.
 */
package org.lanrano.mkavach.entities.csf;

import unnamed.DbEntity;

public class BlockedLogs implements DbEntity {

	private Integer id_pa;
	private String mobileno;
	private Long timestamp;
	private String blockype;
	private String body;
	private Boolean readStatus;

	/**
	 * Returns int from a boxed Integer, so calling it before setId throws NullPointerException;
	 * getTimestamp unboxes its Long the same way.
	 */
	public int getId() {
		return id_pa;
	}

	public void setId(int id) {
		id_pa=id;
	}

	public String getMobileNumber() {
		return mobileno;
	}

	public void setMobileNumber(String number) {
		mobileno=number;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long time) {
		timestamp=time;
	}

	public String getBlockType() {
		return blockype;
	}

	public void setBlockType(String blockType) {
		blockype=blockType;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body=body;
	}

	public void setReadStatus(boolean readStatus) {
		this.readStatus=readStatus;
	}
}
