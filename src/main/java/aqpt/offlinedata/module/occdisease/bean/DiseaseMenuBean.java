package aqpt.offlinedata.module.occdisease.bean;

import com.sqlcrypt.database.Cursor;

/**
 * 职业病大类（AQPT_OCC_DISEASE_TYPE 中无上级的一行）及其子类数 CHILDCOUNT
 */
public class DiseaseMenuBean {
	private int id;
	private String name;
	/**
	 * Kept as a String so OccDiseaseMenuAdapter can pass it straight to setText as text.
	 */
	private String childCount;

	public DiseaseMenuBean(Cursor cursor) {
		this.id = cursor.getInt(cursor.getColumnIndex("ID"));
		this.name = cursor.getString(cursor.getColumnIndex("NAME"));
		this.childCount = cursor.getString(cursor.getColumnIndex("CHILDCOUNT"));
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getChildCount() {
		return childCount;
	}
}
