/*
 * Serializable holder for one accident type shown in the side menu. It is built from seven values,
 * from a cursor row that supplies all seven by column name, or empty and then filled through
 * setters. count comes from a COUNT column and is kept as text, which the menu adapter shows next
 * to the name.
 */
package aqpt.offlinedata.module.accidentcase.bean;

import com.sqlcrypt.database.Cursor;

import java.io.Serializable;

public class AqptAccidentType implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Passed to the accident query when this type is tapped in the menu.
	 */
	private int atId;
	private String name;
	private String note;
	private String orderNo;
	private String isDele;
	private String updateTime;
	/**
	 * Text shown beside the type name in the menu row.
	 */
	private String count;

	public AqptAccidentType(int atId, String name, String note, String orderNo,
			String isDele, String updateTime, String count) {
		super();
		this.atId = atId;
		this.name = name;
		this.note = note;
		this.orderNo = orderNo;
		this.isDele = isDele;
		this.updateTime = updateTime;
		this.count = count;
	}

	public AqptAccidentType() {
		super();
	}

	public int getAtId() {
		return atId;
	}

	public void setAtId(int atId) {
		this.atId = atId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getIsDele() {
		return isDele;
	}

	public void setIsDele(String isDele) {
		this.isDele = isDele;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	@Override
	public String toString() {
		// Leaves count out, unlike the other six fields.
		return "AccidentType [atId=" + atId + ", name=" + name + ", note="
				+ note + ", orderNo=" + orderNo + ", isDele=" + isDele
				+ ", updateTime=" + updateTime + "]";
	}

	/**
	 * Reads from the cursor's current row without moving it, so the cursor must already be on a
	 * row. All seven columns are looked up by name.
	 */
	public AqptAccidentType(Cursor cursor) {
		super();
		this.atId = cursor.getInt(cursor.getColumnIndex("ATID"));
		this.name = cursor.getString(cursor.getColumnIndex("NAME"));
		this.note = cursor.getString(cursor.getColumnIndex("NOTE"));
		this.orderNo = cursor.getString(cursor.getColumnIndex("ORDERNO"));
		this.isDele = cursor.getString(cursor.getColumnIndex("IS_DELE"));
		this.updateTime = cursor.getString(cursor.getColumnIndex("UPDATETIME"));
		this.count = cursor.getString(cursor.getColumnIndex("COUNT"));
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}
}
