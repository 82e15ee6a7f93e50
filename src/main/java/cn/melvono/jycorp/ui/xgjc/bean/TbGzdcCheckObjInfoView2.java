/*
 * A check-object row like TbGzdcCheckObjInfoView without checkNum and with areaName and corpName,
 * so display names travel beside the ids. All accessors are plain store-and-return, and with no
 * toString override, logging it prints only the class name and hash code.
 */
package cn.melvono.jycorp.ui.xgjc.bean;

import java.io.Serializable;

/***
 * 督查项 
 * 
 */
public class TbGzdcCheckObjInfoView2 implements Serializable {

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
	 * Field declarations sit between methods in this class; in Java their position in the class
	 * body changes neither behaviour nor serialization.
	 */
	public String getObjName() {
		return objName;
	}

	public void setObjName(String objName) {
		this.objName = objName;
	}

	/**
	 * 位置
	 */
	private String position;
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
	 * 用户ID
	 */
	private Long phoneId;

	/**
	 * 块ID
	 */
	private Long areaId;
	/**
	 * 块名称
	 */
	private String areaName;
	/**
	 * corpName has no doc comment; it is written and read only through setCorpName and getCorpName
	 * below.
	 */
	private String corpName;

	public String getAreaName() {
		return areaName;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public String getCorpName() {
		return corpName;
	}

	public void setCorpName(String corpName) {
		this.corpName = corpName;
	}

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
}
