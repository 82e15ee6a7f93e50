/*
 * Holds one chapter row as a serializable bean with plain getters and setters for each field. It
 * can be built empty, from six explicit values, or from the current cursor row.
 */
package aqpt.offlinedata.module.law.bean;

import com.sqlcrypt.database.Cursor;

import java.io.Serializable;

public class LawChapter implements Serializable {

	private static final long serialVersionUID = -9160788572333616600L;

	private int id;
	private int lawDocId;
	private String dirTitle;
	private String cycle;
	private String isDele;
	private String updateTime;

	public LawChapter() {
	}

	/**
	 * Assigns the arguments as given with no checks, so null strings stay null.
	 */
	public LawChapter(int id, int lawDocId, String dirTitle, String cycle,
			String isDele, String updateTime) {
		this.id = id;
		this.lawDocId = lawDocId;
		this.dirTitle = dirTitle;
		this.cycle = cycle;
		this.isDele = isDele;
		this.updateTime = updateTime;
	}

	/**
	 * Reads ID and LAW_DOC_ID as ints and the other four columns as strings, all from the row the
	 * cursor currently points at. The cursor must therefore already be positioned on a row.
	 */
	public LawChapter(Cursor cursor) {
		this.id = cursor.getInt(cursor.getColumnIndex("ID"));
		this.lawDocId = cursor.getInt(cursor.getColumnIndex("LAW_DOC_ID"));
		this.dirTitle = cursor.getString(cursor.getColumnIndex("DIRTITLE"));
		this.cycle = cursor.getString(cursor.getColumnIndex("CYCLE"));
		this.isDele = cursor.getString(cursor.getColumnIndex("IS_DELE"));
		this.updateTime = cursor.getString(cursor.getColumnIndex("UPDATETIME"));
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getLawDocId() {
		return lawDocId;
	}

	public void setLawDocId(int lawDocId) {
		this.lawDocId = lawDocId;
	}

	public String getDirTitle() {
		return dirTitle;
	}

	public void setDirTitle(String dirTitle) {
		this.dirTitle = dirTitle;
	}

	public String getCycle() {
		return cycle;
	}

	public void setCycle(String cycle) {
		this.cycle = cycle;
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
		return "LawChapterView [id=" + id + ", lawDocId=" + lawDocId + ", dirTitle="
				+ dirTitle + ", cycle=" + cycle + ", isDele=" + isDele + ", updateTime="
				+ updateTime + "]";
	}

}
