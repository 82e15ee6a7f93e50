/*
 * Serializable holder for one accident case. It is built from all nineteen values, from a database
 * cursor row, or empty and then filled through setters. The cursor constructor fills only accId,
 * name, effectiveDate and accfrom, so the other strings stay null and the other ints stay 0. The
 * list screen uses accId and name to open the detail view and matches search text against name.
 */
package aqpt.offlinedata.module.accidentcase.bean;

import com.sqlcrypt.database.Cursor;

import java.io.Serializable;

/**
 * 事故案例实体对象
 * 
 *
 */
public class AqptAccident implements Serializable {
	/**
	 * Fixed, so serialized forms stay compatible while the fields are unchanged.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Passed to the detail screen as the "accId" extra, where it keys the body-text query.
	 */
	private int accId;
	/**
	 * Shown as the detail title and matched by the search box.
	 */
	private String name;
	private String createTime;
	private String creator;
	/**
	 * Counts and sizes are kept as text, not numbers.
	 */
	private String downloadCount;
	private String effectiveDate;
	private String filePath;
	private String fileSize;
	private String note;
	private int districtDisid;
	private int enterprisetypeEtid;
	private int moduleModid;
	private int typeAtId;
	private String htmlUrl;
	private String accfrom;// 数据来源
	private String isDele;
	private String updateTime;
	private String district;
	private String enterpriseType;

	/**
	 * All fields start at null or 0 until setters fill them.
	 */
	public AqptAccident() {
		super();
	}

	/**
	 * Arguments follow the field order. Most neighbours are Strings, so swapping two of them still
	 * compiles and silently stores values in the wrong fields.
	 */
	public AqptAccident(int accId, String name, String createTime,
			String creator, String downloadCount, String effectiveDate,
			String filePath, String fileSize, String note, int districtDisid,
			int enterprisetypeEtid, int moduleModid, int typeAtId,
			String htmlUrl, String accfrom, String isDele, String updateTime,
			String district, String enterpriseType) {
		super();
		this.accId = accId;
		this.name = name;
		this.createTime = createTime;
		this.creator = creator;
		this.downloadCount = downloadCount;
		this.effectiveDate = effectiveDate;
		this.filePath = filePath;
		this.fileSize = fileSize;
		this.note = note;
		this.districtDisid = districtDisid;
		this.enterprisetypeEtid = enterprisetypeEtid;
		this.moduleModid = moduleModid;
		this.typeAtId = typeAtId;
		this.htmlUrl = htmlUrl;
		this.accfrom = accfrom;
		this.isDele = isDele;
		this.updateTime = updateTime;
		this.district = district;
		this.enterpriseType = enterpriseType;
	}

	/**
	 * Reads from the cursor's current row and does not move the cursor, so it must already be on a
	 * row. Columns are looked up by name, so their order in the query does not matter.
	 */
	public AqptAccident(Cursor cursor) {
		super();
		// Only ACCID is read as an int. The other three columns are read as strings.
		this.accId = cursor.getInt(cursor.getColumnIndex("ACCID"));
		this.name = cursor.getString(cursor.getColumnIndex("NAME"));
		this.effectiveDate = cursor.getString(cursor
				.getColumnIndex("EFFECTIVE_DATE"));
		this.accfrom = cursor.getString(cursor.getColumnIndex("ACCFROM"));
	}

	public int getAccId() {
		return accId;
	}

	public void setAccId(int accId) {
		this.accId = accId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getCreator() {
		return creator;
	}

	public void setCreator(String creator) {
		this.creator = creator;
	}

	public String getDownloadCount() {
		return downloadCount;
	}

	public void setDownloadCount(String downloadCount) {
		this.downloadCount = downloadCount;
	}

	public String getEffectiveDate() {
		return effectiveDate;
	}

	public void setEffectiveDate(String effectiveDate) {
		this.effectiveDate = effectiveDate;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public String getFileSize() {
		return fileSize;
	}

	public void setFileSize(String fileSize) {
		this.fileSize = fileSize;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public int getDistrictDisid() {
		return districtDisid;
	}

	public void setDistrictDisid(int districtDisid) {
		this.districtDisid = districtDisid;
	}

	public int getEnterprisetypeEtid() {
		return enterprisetypeEtid;
	}

	public void setEnterprisetypeEtid(int enterprisetypeEtid) {
		this.enterprisetypeEtid = enterprisetypeEtid;
	}

	public int getModuleModid() {
		return moduleModid;
	}

	public void setModuleModid(int moduleModid) {
		this.moduleModid = moduleModid;
	}

	public int getTypeAtId() {
		return typeAtId;
	}

	public void setTypeAtId(int typeAtId) {
		this.typeAtId = typeAtId;
	}

	public String getHtmlUrl() {
		return htmlUrl;
	}

	public void setHtmlUrl(String htmlUrl) {
		this.htmlUrl = htmlUrl;
	}

	public String getAccfrom() {
		return accfrom;
	}

	public void setAccfrom(String accfrom) {
		this.accfrom = accfrom;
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

	public String getDistrict() {
		return district;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public String getEnterpriseType() {
		return enterpriseType;
	}

	public void setEnterpriseType(String enterpriseType) {
		this.enterpriseType = enterpriseType;
	}

	/**
	 * Lists every field, including the ones the cursor constructor leaves unset, under the label
	 * "Accident".
	 */
	@Override
	public String toString() {
		return "Accident [accId=" + accId + ", name=" + name + ", createTime="
				+ createTime + ", creator=" + creator + ", downloadCount="
				+ downloadCount + ", effectiveDate=" + effectiveDate
				+ ", filePath=" + filePath + ", fileSize=" + fileSize
				+ ", note=" + note + ", districtDisid=" + districtDisid
				+ ", enterprisetypeEtid=" + enterprisetypeEtid
				+ ", moduleModid=" + moduleModid + ", typeAtId=" + typeAtId
				+ ", htmlUrl=" + htmlUrl + ", accfrom=" + accfrom + ", isDele="
				+ isDele + ", updateTime=" + updateTime + ", district="
				+ district + ", enterpriseType=" + enterpriseType + "]";
	}

}
