/*
 * Carries a check object for a list view: its name, position and place description, the owning
 * enterprise and area, the user, and a check-point value. Each accessor stores or returns its
 * field unchanged, and toString renders the whole state for logs.
 */
package cn.melvono.jycorp.ui.xgjc.bean;

import java.io.Serializable;

/***
 * 督查项 
 * 
 */
public class TbGzdcCheckObjInfoView implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * pk
	 */
	private Long id;
	/**
	 * 对象名称
	 */
	private String objName;
	/**
	 * 企业ID
	 */
	private Long corpId;
	/**
	 * 场所名称
	 */
	private String description;
	/**
	 * 是否删除Y/N
	 */
	private String isDele;

	/**
	 * 位置
	 */
	private String position;
	/**
	 * 用户id
	 */
	private Long phoneId;
	/**
	 * 块ID
	 */
	private Long areaId;
	/**
	 * 检查点
	 */
	private String checkNum;

	public Long getAreaId() {
		return areaId;
	}

	public void setAreaId(Long areaId) {
		this.areaId = areaId;
	}

	public Long getCorpId() {
		return corpId;
	}

	public void setCorpId(Long corpId) {
		this.corpId = corpId;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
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

	public String getPosition() {
		return position;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public Long getPhoneId() {
		return phoneId;
	}

	public void setPhoneId(Long phoneId) {
		this.phoneId = phoneId;
	}

	/**
	 * checkNum is kept as a String, so numeric use needs parsing by the caller, and
	 * Integer.parseInt would throw on null or non-digit text.
	 */
	public String getCheckNum() {
		return checkNum;
	}

	public void setCheckNum(String checkNum) {
		this.checkNum = checkNum;
	}

	public String getObjName() {
		return objName;
	}

	public void setObjName(String objName) {
		this.objName = objName;
	}

	@Override
	public String toString() {
		// Lists all nine fields, but not in declaration order: position and areaId come earlier
		// here than in the field list.
		return "TbGzdcCheckObjInfoView [id=" + id + ", objName=" + objName
				+ ", position=" + position + ", corpId=" + corpId + ", areaId="
				+ areaId + ", description=" + description + ", isDele=" + isDele
				+ ", phoneId=" + phoneId + ", checkNum=" + checkNum + "]";
	}
}
