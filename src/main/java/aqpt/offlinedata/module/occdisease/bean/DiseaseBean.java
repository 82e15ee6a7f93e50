package aqpt.offlinedata.module.occdisease.bean;

import com.sqlcrypt.database.Cursor;

/**
 * 职业病列表中的一行：名称、英文名称、所属大类（PARENT_NAME）和危害因素（FACTOR_NAME）
 */
public class DiseaseBean {
	private int odid;
	private String name;
	private String enName;
	private String parentName;
	private String factorName;

	/**
	 * Reads the row the cursor is on; the query must return ODID, NAME, ENNAME, PARENT_NAME and
	 * FACTOR_NAME under exactly these names.
	 */
	public DiseaseBean(Cursor cursor) {
		this.odid = cursor.getInt(cursor.getColumnIndex("ODID"));
		this.name = cursor.getString(cursor.getColumnIndex("NAME"));
		this.enName = cursor.getString(cursor.getColumnIndex("ENNAME"));
		this.parentName = cursor.getString(cursor.getColumnIndex("PARENT_NAME"));
		this.factorName = cursor.getString(cursor.getColumnIndex("FACTOR_NAME"));
	}

	public int getOdid() {
		return odid;
	}

	public String getName() {
		return name;
	}

	public String getEnName() {
		return enName;
	}

	public String getParentName() {
		return parentName;
	}

	public String getFactorName() {
		return factorName;
	}
}
