package aqpt.offlinedata.module.emergency.bean;

import com.sqlcrypt.database.Cursor;

/**
 * 预案类型（AQPT_PLAY_TYPE 表的一行），用于应急预案主页面的菜单栏
 */
public class EmergencyMenuBean {
	private int id;
	private String name;
	/**
	 * 该类型下的预案数，保存为 String 以便菜单直接显示
	 */
	private String count;

	/**
	 * The query must return columns named exactly ID, NAME and COUNT, and COUNT is read as a
	 * string.
	 */
	public EmergencyMenuBean(Cursor cursor) {
		this.id = cursor.getInt(cursor.getColumnIndex("ID"));
		this.name = cursor.getString(cursor.getColumnIndex("NAME"));
		this.count = cursor.getString(cursor.getColumnIndex("COUNT"));
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getCount() {
		return count;
	}
}
