/*
 * Describes one check item tied to an enterprise, an area and a check object, with Y/N-style flags
 * for deletion and for having a hazard. It is a Serializable bean whose accessors store and return
 * values unchanged, plus a toString for logging.
 */
package cn.melvono.jycorp.ui.xgjc.bean;

import java.io.Serializable;

/***
 * 督查项 
 * 
 */
public class TbGzdcCheckInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * pk
	 */
	private Long id;
	/**
	 * 检查名称
	 */
	private String checkName;
	/**
	 * 检查对象
	 */
	private Long checkObjId;
	/**
	 * 场所ID
	 */
	private Long corpId;
	/**
	 * 块ID
	 */
	private Long areaId;
	/**
	 * 是否删除Y/N
	 */
	private String isDele;
	/**
	 * 是否有隐患Y/N
	 */
	private String haveYh;

	@Override
	public String toString() {
		// Prints all seven fields in declaration order; a null field appears as the text null
		// rather than causing an error.
		return "TbGzdcCheckInfo [id=" + id + ", checkName=" + checkName
				+ ", checkObjId=" + checkObjId + ", corpId=" + corpId
				+ ", areaId=" + areaId + ", isDele=" + isDele + ", haveYh="
				+ haveYh + "]";
	}

	public Long getAreaId() {
		return areaId;
	}

	public void setAreaId(Long areaId) {
		this.areaId = areaId;
	}

	public String getCheckName() {
		return checkName;
	}

	public void setCheckName(String checkName) {
		this.checkName = checkName;
	}

	public Long getCheckObjId() {
		return checkObjId;
	}

	public void setCheckObjId(Long checkObjId) {
		this.checkObjId = checkObjId;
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

	/**
	 * haveYh is a String, so null, a lowercase y or any other text passes through unchecked.
	 */
	public String getHaveYh() {
		return haveYh;
	}

	public void setHaveYh(String haveYh) {
		this.haveYh = haveYh;
	}
}
