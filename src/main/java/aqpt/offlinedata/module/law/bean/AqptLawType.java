package aqpt.offlinedata.module.law.bean;

import com.sqlcrypt.database.Cursor;

import java.io.Serializable;

/**
 * 法律法规类型，lawId 为按类型查询法规时的条件 (AQPT_LAW.TYPE_LAWID)
 */
public class AqptLawType implements Serializable {
	private static final long serialVersionUID = 1L;

	private int lawId;
	private String name;
	private String note;
	private int parentId;
	private int count;
	private String updateTime;
	private String isDele;

	/**
	 * 读取 AQPT_LAW_TYPE 的全部 7 列，游标须来自 SELECT *
	 */
	public AqptLawType(Cursor cursor) {
		// Columns are looked up by name, so their order in the table does not matter, but every
		// name must be present in the result.
		this.lawId = cursor.getInt(cursor.getColumnIndex("LAWID"));
		this.name = cursor.getString(cursor.getColumnIndex("NAME"));
		this.note = cursor.getString(cursor.getColumnIndex("NOTE"));
		this.parentId = cursor.getInt(cursor.getColumnIndex("PARENT_ID"));
		// COUNT is kept as an int; the type adapter converts it with String.valueOf before
		// display.
		this.count = cursor.getInt(cursor.getColumnIndex("COUNT"));
		this.updateTime = cursor.getString(cursor.getColumnIndex("UPDATE_TIME"));
		this.isDele = cursor.getString(cursor.getColumnIndex("IS_DELE"));
	}

	public int getLawId() {
		return lawId;
	}

	public String getName() {
		return name;
	}

	public String getNote() {
		return note;
	}

	public int getParentId() {
		return parentId;
	}

	public int getCount() {
		return count;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public String getIsDele() {
		return isDele;
	}
}
