/*
 * Holds one emergency plan row, built from a database cursor and passed between screens as a
 * Serializable intent extra. The one constructor reads only epid, bodyText, name, typeName and
 * effectiveDate. Every other field keeps its Java default, 0 or null, unless a setter assigns it.
 * The list screen filters and titles by name, and the detail screen shows effectiveDate and
 * bodyText after reloading the row by epid.
 */
package aqpt.offlinedata.module.emergency.bean;

import com.sqlcrypt.database.Cursor;

import java.io.Serializable;

public class EmergencyBean implements Serializable{
	/**
	 * Serializable is needed for the intent extra, and a fixed id keeps the serialized form
	 * matched to this class.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * The key the detail screen passes to getEmergencyDetail.
	 */
	private int epid;		//ID
	private String bodyText; //内容
	private String createTime; //建立时间
	private String creator; //建立人
	private int downloadCount; //下载次数 
	private String filePath; //文件路径
	private int fileSize; //文件大小
	private String name; //名称
	private String note; //注释
	/**
	 * This field and the three after it are not read from the cursor, so they stay 0 unless a
	 * setter changes them.
	 */
	private int district_disid;
	private int enterpriseType_etid;
	private int module_modid;
	private int type_id;
	private String htmlUrl;
	private String textTag; //检索
	private String effectiveDate;//生效日期
	private String typeName;//类型
	/**
	 * Reads the row the cursor currently points at, so the caller must position the cursor before
	 * calling.
	 */
	public EmergencyBean(Cursor cursor) {
		this.epid = cursor.getInt(cursor.getColumnIndex("EPID"));
		// Only this read is guarded. If BODYTEXT is missing or cannot be read, bodyText stays null
		// and the bean is still built, while a failure on EPID, NAME, TYPE_NAME or EFFECTIVEDATE
		// propagates.
		try {
			this.bodyText = cursor.getString(cursor.getColumnIndex("BODYTEXT"));
		} catch (Exception e) {
		}
		this.name = cursor.getString(cursor.getColumnIndex("NAME"));
		this.typeName = cursor.getString(cursor.getColumnIndex("TYPE_NAME"));
		this.effectiveDate = cursor.getString(cursor.getColumnIndex("EFFECTIVEDATE"));
	}
	public int getEpid() {
		return epid;
	}
	public void setEpid(int epid) {
		this.epid = epid;
	}
	public String getBodyText() {
		return bodyText;
	}
	public void setBodyText(String bodyText) {
		this.bodyText = bodyText;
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
	public int getDownloadCount() {
		return downloadCount;
	}
	public void setDownloadCount(int downloadCount) {
		this.downloadCount = downloadCount;
	}
	public String getFilePath() {
		return filePath;
	}
	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}
	public int getFileSize() {
		return fileSize;
	}
	public void setFileSize(int fileSize) {
		this.fileSize = fileSize;
	}
	/**
	 * The search filter calls contains on this value and the detail title uses it, so both depend
	 * on NAME being read from the cursor.
	 */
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
	public int getDistrict_disid() {
		return district_disid;
	}
	public void setDistrict_disid(int district_disid) {
		this.district_disid = district_disid;
	}
	public int getEnterpriseType_etid() {
		return enterpriseType_etid;
	}
	public void setEnterpriseType_etid(int enterpriseType_etid) {
		this.enterpriseType_etid = enterpriseType_etid;
	}
	public int getModule_modid() {
		return module_modid;
	}
	public void setModule_modid(int module_modid) {
		this.module_modid = module_modid;
	}
	public int getType_id() {
		return type_id;
	}
	public void setType_id(int type_id) {
		this.type_id = type_id;
	}
	public String getHtmlUrl() {
		return htmlUrl;
	}
	public void setHtmlUrl(String htmlUrl) {
		this.htmlUrl = htmlUrl;
	}
	public String getTextTag() {
		return textTag;
	}
	public void setTextTag(String textTag) {
		this.textTag = textTag;
	}
	
	public String getEffectiveDate() {
		return effectiveDate;
	}
	public void setEffectiveDate(String effectiveDate) {
		this.effectiveDate = effectiveDate;
	}
	public String getTypeName() {
		return typeName;
	}
	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}
	/**
	 * Prints every field except typeName, including the whole bodyText when one was loaded.
	 */
	@Override
	public String toString() {
		return "EmergencyBean [epid=" + epid + ", bodyText=" + bodyText
				+ ", createTime=" + createTime + ", creator=" + creator
				+ ", downloadCount=" + downloadCount + ", filePath=" + filePath
				+ ", fileSize=" + fileSize + ", name=" + name + ", note="
				+ note + ", district_disid=" + district_disid
				+ ", enterpriseType_etid=" + enterpriseType_etid
				+ ", module_modid=" + module_modid + ", type_id=" + type_id
				+ ", htmlUrl=" + htmlUrl + ", textTag=" + textTag
				+ ", effectiveDate=" + effectiveDate + "]";
	}
	
}
