/*
 * Holds one law document record as a serializable bean whose fields are plain strings plus a
 * download counter. A record is either built empty and filled through setters, or built from the
 * current row of a database cursor, which fills only seven of the fields. Several getters turn a
 * missing value into the same placeholder text; a missing value means null or the literal text
 * "null". The other getters and toString return the stored values unchanged. getFileFormat derives
 * a lowercase extension from filePath.
 */
package aqpt.offlinedata.module.law.bean;

import com.sqlcrypt.database.Cursor;

import java.io.Serializable;

public class AqptLaw implements Serializable {
	private static final long serialVersionUID = -9160788572333616600L;
	private String lawDocID;

	private String typeId;

	private String typePId;

	private String name;

	private String bodyText;

	private String filePath;

	private String promulgator;

	private String doc_sn;

	private String htmlUrl;

	private String createTime;

	private String effectiveDate;

	private String promulgateDate;

	private String fileSize;

	/**
	 * The only numeric field; both constructors leave it at 0 until setDownloadCount is called.
	 */
	private long downloadCount;

	private String note;

	private String docStatus;

	private String enterpriseTypeid;

	private String creator;

	private String textTag;

	private String updateTime;

	private String isDele;

	public void setHtmlUrl(String htmlUrl) {
		this.htmlUrl = htmlUrl;
	}

	public void setLawDocID(String lawDocID) {
		this.lawDocID = lawDocID;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getBodyText() {
		return bodyText;
	}

	public void setBodyText(String bodyText) {
		this.bodyText = bodyText;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	/**
	 * getDoc_sn, getCreateTime, getEffectiveDate, getPromulgateDate, getNote and getCreator follow
	 * the same rule. Both null and the four-letter string "null" return the placeholder, so
	 * callers never get null from these getters, while the field itself keeps its stored value.
	 */
	public String getPromulgator() {
		return (promulgator == null || "null".equals(promulgator)) ? "暂无数据"
				: promulgator;
	}

	public void setPromulgator(String promulgator) {
		this.promulgator = promulgator;
	}

	public String getDoc_sn() {
		return (doc_sn == null || "null".equals(doc_sn)) ? "暂无数据" : doc_sn;
	}

	public void setDoc_sn(String doc_sn) {
		this.doc_sn = doc_sn;
	}

	public String getCreateTime() {
		return (createTime == null || "null".equals(createTime)) ? "暂无数据"
				: createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getEffectiveDate() {
		return (effectiveDate == null || "null".equals(effectiveDate)) ? "暂无数据"
				: effectiveDate;
	}

	public String getPromulgateDate() {
		return (promulgateDate == null || "null".equals(promulgateDate)) ? "暂无数据"
				: promulgateDate;
	}

	public void setEffectiveDate(String effectiveDate) {
		this.effectiveDate = effectiveDate;
	}

	public void setPromulgateDate(String promulgateDate) {
		this.promulgateDate = promulgateDate;
	}

	public String getFileSize() {
		return fileSize;
	}

	public void setFileSize(String fileSize) {
		this.fileSize = fileSize;
	}

	public long getDownloadCount() {
		return downloadCount;
	}

	public void setDownloadCount(long downloadCount) {
		this.downloadCount = downloadCount;
	}

	public String getNote() {
		return (note == null || "null".equals(note)) ? "暂无数据" : note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public String getDocStatus() {
		return docStatus;
	}

	public void setDocStatus(String docStatus) {
		this.docStatus = docStatus;
	}

	public String getTypeId() {
		return typeId;
	}

	public void setTypeId(String typeId) {
		this.typeId = typeId;
	}

	public String getCreator() {
		return (creator == null || "null".equals(creator)) ? "暂无数据" : creator;
	}

	public void setCreator(String creator) {
		this.creator = creator;
	}

	public String getTextTag() {
		return textTag;
	}

	public void setTextTag(String textTag) {
		this.textTag = textTag;
	}

	/**
	 * Returns the text after the last dot, lowercased: "docs/Law.PDF" gives "pdf" and "file."
	 * gives an empty string. A null path, or one with no dot, gives null.
	 */
	public String getFileFormat() {
		return (this.filePath != null && this.filePath.lastIndexOf('.') > -1) ? this.filePath
				.substring(this.filePath.lastIndexOf('.') + 1).toLowerCase()
				: null;
	}

	public String getHtmlUrl() {
		return htmlUrl;
	}

	public String getTypePId() {
		return typePId;
	}

	public void setTypePId(String typePId) {
		this.typePId = typePId;
	}

	public String getLawDocID() {
		return lawDocID;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public String getIsDele() {
		return isDele;
	}

	public void setIsDele(String isDele) {
		this.isDele = isDele;
	}

	public String getEnterpriseTypeid() {
		return enterpriseTypeid;
	}

	public void setEnterpriseTypeid(String enterpriseTypeid) {
		this.enterpriseTypeid = enterpriseTypeid;
	}

	public AqptLaw() {
	}

	/**
	 * Reads only LAWDOCID, NAME, DOC_SN, EFFECTIVEDATE, PROMULGATEDATE, PROMULGATOR and TEXTTAG,
	 * taken from the row the cursor points at, so the caller must position the cursor first. All
	 * other fields stay null and downloadCount stays 0. As a result, getCreateTime, getNote and
	 * getCreator return the placeholder on an object built this way.
	 */
	public AqptLaw(Cursor cursor) {
		this.lawDocID = cursor
				.getString(cursor.getColumnIndex("LAWDOCID"));
		this.name = cursor.getString(cursor.getColumnIndex("NAME"));
		this.doc_sn = cursor.getString(cursor
				.getColumnIndex("DOC_SN"));
		this.effectiveDate = cursor.getString(cursor
				.getColumnIndex("EFFECTIVEDATE"));
		this.promulgateDate = cursor.getString(cursor
				.getColumnIndex("PROMULGATEDATE"));
		this.promulgator = cursor.getString(cursor
				.getColumnIndex("PROMULGATOR"));
		this.textTag = cursor.getString(cursor
				.getColumnIndex("TEXTTAG"));
	}

	/**
	 * The index argument is not read, so this builds the same object as the one-argument
	 * constructor.
	 */
	public AqptLaw(Cursor cursor, int index) {
		this(cursor);
	}

	/**
	 * Prints the raw fields, so a missing value shows as null rather than the placeholder the
	 * getters return.
	 */
	@Override
	public String toString() {
		return "LawDocumentView [lawDocID=" + lawDocID + ", typeId=" + typeId
				+ ", typePId=" + typePId + ", name=" + name + ", bodyText="
				+ bodyText + ", filePath=" + filePath + ", promulgator="
				+ promulgator + ", doc_sn=" + doc_sn + ", htmlUrl=" + htmlUrl
				+ ", createTime=" + createTime + ", effectiveDate="
				+ effectiveDate + ", promulgateDate=" + promulgateDate
				+ ", fileSize=" + fileSize + ", downloadCount=" + downloadCount
				+ ", note=" + note + ", docStatus=" + docStatus
				+ ", enterpriseTypeid=" + enterpriseTypeid + ", creator="
				+ creator + ", textTag=" + textTag + ", updateTime="
				+ updateTime + ", isDele=" + isDele + "]";
	}
}
