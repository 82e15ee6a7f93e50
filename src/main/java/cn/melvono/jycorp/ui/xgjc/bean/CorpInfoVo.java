/*
 * Carries one unit's descriptive fields as plain strings: name, type codes at two levels, county,
 * street and village, grade, a safety head, a tip and corpReportType. Every field starts null, and
 * each setter stores its argument as given, with no trimming, checks or defaults, so callers must
 * read null as "not supplied". ResultBean holds one instance in its corpInfoVo field.
 */
package cn.melvono.jycorp.ui.xgjc.bean;

import java.io.Serializable;

public class CorpInfoVo implements Serializable {

	/**
	 * Fixed at 1L; changing it makes instances serialized earlier fail to deserialize with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Kept as a String, unlike the Long ids of TbGzdcArea and TbGzdcCheckHzd, so comparing it with
	 * those needs a conversion.
	 */
	private String id;
	private String corpReportType;// 用户端

	private String corpName;
	/**
	 * Stored and returned unchanged by its accessors, and toString is not overridden, so this
	 * class never prints it.
	 */
	private String corpPwd2;
	private String tbCorpType;
	private String tbCorpTypeMin;
	private String tbCorpTypeMinUnitName;
	private String tbCounty;
	private String tbStreet;
	private String tbVillage;
	private String corpGrade;

	private String safetyHead;

	private String tip;

	/***************** 用户端 **********************/
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCorpReportType() {
		return corpReportType;
	}

	public void setCorpReportType(String corpReportType) {
		this.corpReportType = corpReportType;
	}

	/************** 用户端接口 end ***************/

	public String getCorpName() {
		return corpName;
	}

	public void setCorpName(String corpName) {
		this.corpName = corpName;
	}

	public String getCorpPwd2() {
		return corpPwd2;
	}

	public void setCorpPwd2(String corpPwd2) {
		this.corpPwd2 = corpPwd2;
	}

	public String getTbCorpType() {
		return tbCorpType;
	}

	public void setTbCorpType(String tbCorpType) {
		this.tbCorpType = tbCorpType;
	}

	public String getTbCorpTypeMin() {
		return tbCorpTypeMin;
	}

	public void setTbCorpTypeMin(String tbCorpTypeMin) {
		this.tbCorpTypeMin = tbCorpTypeMin;
	}

	public String getTbCorpTypeMinUnitName() {
		return tbCorpTypeMinUnitName;
	}

	public void setTbCorpTypeMinUnitName(String tbCorpTypeMinUnitName) {
		this.tbCorpTypeMinUnitName = tbCorpTypeMinUnitName;
	}

	public String getTbCounty() {
		return tbCounty;
	}

	public void setTbCounty(String tbCounty) {
		this.tbCounty = tbCounty;
	}

	public String getTbStreet() {
		return tbStreet;
	}

	public void setTbStreet(String tbStreet) {
		this.tbStreet = tbStreet;
	}

	public String getTbVillage() {
		return tbVillage;
	}

	public void setTbVillage(String tbVillage) {
		this.tbVillage = tbVillage;
	}

	public String getCorpGrade() {
		return corpGrade;
	}

	public void setCorpGrade(String corpGrade) {
		this.corpGrade = corpGrade;
	}

	public String getSafetyHead() {
		return safetyHead;
	}

	public void setSafetyHead(String safetyHead) {
		this.safetyHead = safetyHead;
	}

	public String getTip() {
		return tip;
	}

	public void setTip(String tip) {
		this.tip = tip;
	}

}
