package aqpt.offlinedata.module.occdisease.bean;

import com.sqlcrypt.database.Cursor;

/**
 * 职业病详情，读取 OccDiseaseDao.getOccDiseaseDetail 查询出的各列
 */
public class DiseaseDetailBean {
	/**
	 * All fields are strings, including diseaseNo; values are kept as the cursor returns them,
	 * with no conversion or default.
	 */
	private String name; // 中文名称
	private String enName; // 英文名称
	private String definition; // 定义
	private String diseaseNo; // 职业病编号
	private String relatedStardard; // 相关标准
	private String bodyOrgan; // 身体相关器官
	private String department; // 疾病相关科室
	private String symptom; // 症状
	private String relatedSickness; // 相关病症
	private String assay; // 检测方法
	private String factor; // 危害因素（FACTOR_NAME）
	private String manifestation; // 临床表现
	private String treatment; // 治疗方法
	private String protection; // 预防措施
	private String note; // 备注

	/**
	 * Reads the cursor's current row. Every name below must match a column of the detail query
	 * exactly as spelled here, including RELATEDSTARDARD.
	 */
	public DiseaseDetailBean(Cursor cursor) {
		this.name = cursor.getString(cursor.getColumnIndex("NAME"));
		this.enName = cursor.getString(cursor.getColumnIndex("ENNAME"));
		this.definition = cursor.getString(cursor.getColumnIndex("DEFINITION"));
		this.diseaseNo = cursor.getString(cursor.getColumnIndex("DISEASENO"));
		this.relatedStardard = cursor.getString(cursor.getColumnIndex("RELATEDSTARDARD"));
		this.bodyOrgan = cursor.getString(cursor.getColumnIndex("BODYORGAN"));
		this.department = cursor.getString(cursor.getColumnIndex("DEPARTMENT"));
		this.symptom = cursor.getString(cursor.getColumnIndex("SYMPTOM"));
		this.relatedSickness = cursor.getString(cursor.getColumnIndex("RELATEDSICKNESS"));
		this.assay = cursor.getString(cursor.getColumnIndex("ASSAY"));
		// Same column name that DiseaseBean reads, so both queries must return the factor as
		// FACTOR_NAME.
		this.factor = cursor.getString(cursor.getColumnIndex("FACTOR_NAME"));
		this.manifestation = cursor.getString(cursor.getColumnIndex("MANIFESTATION"));
		this.treatment = cursor.getString(cursor.getColumnIndex("TREATMENT"));
		this.protection = cursor.getString(cursor.getColumnIndex("PROTECTION"));
		this.note = cursor.getString(cursor.getColumnIndex("NOTE"));
	}

	public String getName() {
		return name;
	}

	public String getEnName() {
		return enName;
	}

	public String getDefinition() {
		return definition;
	}

	public String getDiseaseNo() {
		return diseaseNo;
	}

	public String getRelatedStardard() {
		return relatedStardard;
	}

	public String getBodyOrgan() {
		return bodyOrgan;
	}

	public String getDepartment() {
		return department;
	}

	public String getSymptom() {
		return symptom;
	}

	public String getRelatedSickness() {
		return relatedSickness;
	}

	public String getAssay() {
		return assay;
	}

	public String getFactor() {
		return factor;
	}

	public String getManifestation() {
		return manifestation;
	}

	public String getTreatment() {
		return treatment;
	}

	public String getProtection() {
		return protection;
	}

	public String getNote() {
		return note;
	}
}
