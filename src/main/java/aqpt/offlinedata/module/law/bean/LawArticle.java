package aqpt.offlinedata.module.law.bean;

import com.sqlcrypt.database.Cursor;

import java.io.Serializable;

/**
 * 法律法规条款
 */
public class LawArticle implements Serializable {
	private static final long serialVersionUID = 1L;

	private int id;
	private String content;
	private String lawChapter_id;
	private String isDele;
	private String updateTime;

	/**
	 * 条款查询只返回 ID 和 CONTENT 两列，所以只读这两列，其余字段保持 null
	 */
	public LawArticle(Cursor cursor) {
		this.id = cursor.getInt(cursor.getColumnIndex("ID"));
		this.content = cursor.getString(cursor.getColumnIndex("CONTENT"));
	}

	public int getId() {
		return id;
	}

	public String getContent() {
		return content;
	}

	/**
	 * This is always null for objects built from a cursor, since the constructor leaves this field
	 * and the two below unset.
	 */
	public String getLawChapter_id() {
		return lawChapter_id;
	}

	public String getIsDele() {
		return isDele;
	}

	public String getUpdateTime() {
		return updateTime;
	}
}
