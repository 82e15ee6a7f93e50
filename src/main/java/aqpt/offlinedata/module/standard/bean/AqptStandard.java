/*
 * Holds one technical standard record as plain fields with getters and setters; it is Serializable
 * so StandardMainActivity can put it in an Intent extra for StandardCharterActivity. Records come
 * either from the no-arg constructor plus setters or from the Cursor constructor, which fills only
 * seven fields from one row of a query result and leaves the rest null or zero.
 */
package aqpt.offlinedata.module.standard.bean;

import com.sqlcrypt.database.Cursor;

import java.io.Serializable;

/**
 * 技术标准
 */
public class AqptStandard implements Serializable {

	/**
	 * A fixed value stops Java serialization from computing one from the class shape, so the
	 * serialized form stays readable as long as the fields stay compatible.
	 */
	private static final long serialVersionUID = -9160788533333616600L;

	/**
	 * Boxed Integer, so it is null on a record built with the no-arg constructor; the Cursor
	 * constructor sets it from CRITID through getInt with autoboxing.
	 */
	private Integer critID;
	
	private String bodyText;

	/**
	 * Dates, counts and sizes are kept as strings exactly as read, with no parsing; the Cursor
	 * constructor fills effectiveDate and promulgateDate with getString.
	 */
	private String createTime;
	private String creator ;
	private String docStatus ;
	private String doc_sn ;
	private String downloadCount ;
	private String drafter ;
	private String effectiveDate ;
	private String filePath ;
	private String fileSize ;
	private String icsType ;
	private String name ;
	private String note ;
	private String promulgateDate ;
	private String promulgator ;
	private String range ;
	private String re_doc_sn ;
	private String references;
	/**
	 * Primitive ints default to 0 when not set; of these, the Cursor constructor fills only
	 * textTag.
	 */
	private int staId ;
	private int textTag ;

	private int categoryId;
	private int critTypeCtId;
	private int district_disid;
	private int industry_id;
	private String is_dele;
	private String updateTime;
	private String htmlUrl;

	/**
	 * Leaves every field null or 0 for callers to fill through setters.
	 */
	public AqptStandard() {
	}

	
	public Integer getCritID() {
		return critID;
	}


	public void setCritID(Integer critID) {
		this.critID = critID;
	}


	public String getBodyText() {
		return bodyText;
	}

	public void setBodyText(String bodyText) {
		this.bodyText = bodyText;
	}

	/**
	 * The keyword filter in StandardMainActivity.qureyDate calls contains on this value, so that
	 * filter relies on it being set; the Cursor constructor sets it from NAME.
	 */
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

	public String getDocStatus() {
		return docStatus;
	}

	public void setDocStatus(String docStatus) {
		this.docStatus = docStatus;
	}

	public String getDoc_sn() {
		return doc_sn;
	}

	public void setDoc_sn(String doc_sn) {
		this.doc_sn = doc_sn;
	}

	public String getDownloadCount() {
		return downloadCount;
	}

	public void setDownloadCount(String downloadCount) {
		this.downloadCount = downloadCount;
	}

	public String getDrafter() {
		return drafter;
	}

	public void setDrafter(String drafter) {
		this.drafter = drafter;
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

	public String getIcsType() {
		return icsType;
	}

	public void setIcsType(String icsType) {
		this.icsType = icsType;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public String getPromulgateDate() {
		return promulgateDate;
	}

	public void setPromulgateDate(String promulgateDate) {
		this.promulgateDate = promulgateDate;
	}

	public String getPromulgator() {
		return promulgator;
	}

	public void setPromulgator(String promulgator) {
		this.promulgator = promulgator;
	}

	public String getRange() {
		return range;
	}

	public void setRange(String range) {
		this.range = range;
	}

	public String getRe_doc_sn() {
		return re_doc_sn;
	}

	public void setRe_doc_sn(String re_doc_sn) {
		this.re_doc_sn = re_doc_sn;
	}

	public String getReferences() {
		return references;
	}

	public void setReferences(String references) {
		this.references = references;
	}

	public int getStaId() {
		return staId;
	}

	public void setStaId(int staId) {
		this.staId = staId;
	}

	public int getTextTag() {
		return textTag;
	}

	public void setTextTag(int textTag) {
		this.textTag = textTag;
	}

	public int getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(int categoryId) {
		this.categoryId = categoryId;
	}

	public int getCritTypeCtId() {
		return critTypeCtId;
	}

	public void setCritTypeCtId(int critTypeCtId) {
		this.critTypeCtId = critTypeCtId;
	}

	public int getDistrict_disid() {
		return district_disid;
	}

	public void setDistrict_disid(int district_disid) {
		this.district_disid = district_disid;
	}

	public int getIndustry_id() {
		return industry_id;
	}

	public void setIndustry_id(int industry_id) {
		this.industry_id = industry_id;
	}

	public String getIs_dele() {
		return is_dele;
	}

	public void setIs_dele(String is_dele) {
		this.is_dele = is_dele;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public String getHtmlUrl() {
		return htmlUrl;
	}

	public void setHtmlUrl(String htmlUrl) {
		this.htmlUrl = htmlUrl;
	}


	/**
	 * Reads the row the cursor currently points at, so the caller must move the cursor onto a row
	 * first; columns are found by name with getColumnIndex, so their order in the query does not
	 * matter. Only CRITID, NAME, PROMULGATOR, DOC_SN, EFFECTIVEDATE, PROMULGATEDATE and TEXTTAG
	 * are read, so fields such as bodyText, filePath or htmlUrl stay null until set.
	 */
	public AqptStandard(Cursor cursor) {
		this.critID = cursor.getInt(cursor.getColumnIndex("CRITID")) ;
		this.name = cursor.getString(cursor.getColumnIndex("NAME")) ;
		this.promulgator = cursor.getString(cursor.getColumnIndex("PROMULGATOR")) ;
		this.doc_sn = cursor.getString(cursor.getColumnIndex("DOC_SN")) ;
		this.effectiveDate = cursor.getString(cursor.getColumnIndex("EFFECTIVEDATE"));//实施日期
		this.promulgateDate = cursor.getString(cursor.getColumnIndex("PROMULGATEDATE"));//发布日期
		this.textTag = cursor.getInt(cursor.getColumnIndex("TEXTTAG"));
	}
}
