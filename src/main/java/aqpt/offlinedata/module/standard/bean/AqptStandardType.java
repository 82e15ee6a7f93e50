package aqpt.offlinedata.module.standard.bean;

import com.sqlcrypt.database.Cursor;

/**
 * 技术标准类型（AQPT_STANDARD_TYPE），只读取类型列表查询出的 CTID、NAME、COUNT 三列
 */
public class AqptStandardType {
	private int ctID;
	private String name;
	private int count;

	public AqptStandardType(Cursor cursor) {
		this.ctID = cursor.getInt(cursor.getColumnIndex("CTID"));
		this.name = cursor.getString(cursor.getColumnIndex("NAME"));
		// COUNT is read with getInt; the adapter converts it with String.valueOf before showing
		// it.
		this.count = cursor.getInt(cursor.getColumnIndex("COUNT"));
	}

	public int getCtID() {
		return ctID;
	}

	public String getName() {
		return name;
	}

	public int getCount() {
		return count;
	}
}
