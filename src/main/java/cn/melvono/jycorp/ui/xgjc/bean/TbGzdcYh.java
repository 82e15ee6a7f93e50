/*
 * Represents one hazard found during an inspection: its area, check object and check item, each as
 * id plus name, when it was found, the enterprise, user and plan, its description, rectification
 * status, type and level, the people involved and the completion time. Dates are held twice, as
 * Date and as preformatted String, and each pair is set separately with nothing keeping the two in
 * step. Accessors store and return values unchanged, and toString builds a log line.
 */
package cn.melvono.jycorp.ui.xgjc.bean;

import java.io.Serializable;
import java.util.Date;

/***
 * 隐患 
 * 
 */
public class TbGzdcYh implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * pk
	 */
	private Long id;

	/**
	 * 块ID
	 */
	private Long areaId;
	/**
	 * 块名称
	 */
	private String areaName;

	/**
	 * 检查对象
	 */
	private Long checkObjId;
	/**
	 * 检查对象名称
	 */
	private String checkObjName;
	/**
	 * 检查项
	 */
	private Long checkInfoId;
	/**
	 * 检查项名称
	 */
	private String checkInfoName;
	/**
	 * 隐患时间
	 */
	private Date yhDate;

	/**
	 * 隐患日期（要精确到天）
	 */
	private String strYhDate;
	/**
	 * 隐患时间
	 */
	private Date yhTime;

	/**
	 * strYhTime is the text twin of yhTime; it is filled only by setStrYhTime, never derived from
	 * yhTime.
	 */
	private String strYhTime;

	/**
	 * 企业ID
	 */
	private Long corpId;
	/**
	 * 用户ID
	 */
	private Long phoneId;
	/**
	 * 督查计划ID
	 */
	private Long checkHzdId;
	/**
	 * 隐患情况
	 */
	private String yhQk;
	/**
	 * 是否整改Y/N
	 */
	private String yhIsZg;

	/**
	 * 执行人
	 */
	private String personName;
	
	/**
	 * 整改人
	 */
	private String zgPersonName;
	
	/**
	 * 隐患等级
	 */
	private String zgYhLevel; 
	
	/**
	 * zgYhLevel is a String, so levels compare as text; nothing here checks it against a fixed
	 * set.
	 */
	public String getZgYhLevel() {
		return zgYhLevel;
	}

	public void setZgYhLevel(String zgYhLevel) {
		this.zgYhLevel = zgYhLevel;
	}

	/**
	 * 隐患整改类型
	 */
	private String yhZgType;

	/**
	 * 隐患完成时间
	 */
	private Date yhWcTime;
	/**
	 * 是否删除Y/N
	 */
	private String isDele;

	public Long getAreaId() {
		return areaId;
	}

	public void setAreaId(Long areaId) {
		this.areaId = areaId;
	}

	public String getAreaName() {
		return areaName;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public Long getCheckHzdId() {
		return checkHzdId;
	}

	public void setCheckHzdId(Long checkHzdId) {
		this.checkHzdId = checkHzdId;
	}

	public Long getCheckInfoId() {
		return checkInfoId;
	}

	public void setCheckInfoId(Long checkInfoId) {
		this.checkInfoId = checkInfoId;
	}

	public String getCheckInfoName() {
		return checkInfoName;
	}

	public void setCheckInfoName(String checkInfoName) {
		this.checkInfoName = checkInfoName;
	}

	public Long getCheckObjId() {
		return checkObjId;
	}

	public void setCheckObjId(Long checkObjId) {
		this.checkObjId = checkObjId;
	}

	public String getCheckObjName() {
		return checkObjName;
	}

	public void setCheckObjName(String checkObjName) {
		this.checkObjName = checkObjName;
	}

	public Long getCorpId() {
		return corpId;
	}

	public void setCorpId(Long corpId) {
		this.corpId = corpId;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getIsDele() {
		return isDele;
	}

	public void setIsDele(String isDele) {
		this.isDele = isDele;
	}

	public Long getPhoneId() {
		return phoneId;
	}

	public void setPhoneId(Long phoneId) {
		this.phoneId = phoneId;
	}

	/**
	 * Nothing here links yhIsZg to yhWcTime: a Y with a null completion time, or the reverse, is
	 * stored as given.
	 */
	public String getYhIsZg() {
		return yhIsZg;
	}

	public void setYhIsZg(String yhIsZg) {
		this.yhIsZg = yhIsZg;
	}

	public String getYhQk() {
		return yhQk;
	}

	public void setYhQk(String yhQk) {
		this.yhQk = yhQk;
	}

	public Date getYhTime() {
		return yhTime;
	}

	public void setYhTime(Date yhTime) {
		this.yhTime = yhTime;
	}

	/**
	 * Returns the same Date object the setter received, so a caller's change to it changes this
	 * hazard.
	 */
	public Date getYhWcTime() {
		return yhWcTime;
	}

	public void setYhWcTime(Date yhWcTime) {
		this.yhWcTime = yhWcTime;
	}

	public String getYhZgType() {
		return yhZgType;
	}

	public void setYhZgType(String yhZgType) {
		this.yhZgType = yhZgType;
	}

	/**
	 * Returns the stored Date itself; yhDate and strYhDate are independent, so setting one leaves
	 * the other as it was.
	 */
	public Date getYhDate() {
		return yhDate;
	}

	public void setYhDate(Date yhDate) {
		this.yhDate = yhDate;
	}

	public String getStrYhDate() {
		return strYhDate;
	}

	public void setStrYhDate(String strYhDate) {
		this.strYhDate = strYhDate;
	}

	public String getStrYhTime() {
		return strYhTime;
	}

	public void setStrYhTime(String strYhTime) {
		this.strYhTime = strYhTime;
	}

	@Override
	public String toString() {
		// Covers every field except personName, zgPersonName and zgYhLevel, which do not appear in
		// the output.
		return "TbGzdcYh [id=" + id + ", areaId=" + areaId + ", areaName="
				+ areaName + ", checkObjId=" + checkObjId + ", checkObjName="
				+ checkObjName + ", checkInfoId=" + checkInfoId
				+ ", checkInfoName=" + checkInfoName + ", yhDate=" + yhDate
				+ ", strYhDate=" + strYhDate + ", yhTime=" + yhTime
				+ ", strYhTime=" + strYhTime + ", corpId=" + corpId
				+ ", phoneId=" + phoneId + ", checkHzdId=" + checkHzdId
				+ ", yhQk=" + yhQk + ", yhIsZg=" + yhIsZg + ", yhZgType="
				+ yhZgType + ", yhWcTime=" + yhWcTime + ", isDele=" + isDele
				+ "]";
	}

	public String getPersonName() {
		return personName;
	}

	public void setPersonName(String personName) {
		this.personName = personName;
	}

	/**
	 * personName and zgPersonName are separate fields, one for the person who carried out the
	 * check and one for the person doing the rectification, per their doc comments.
	 */
	public String getZgPersonName() {
		return zgPersonName;
	}

	public void setZgPersonName(String zgPersonName) {
		this.zgPersonName = zgPersonName;
	}
}
