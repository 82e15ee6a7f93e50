/*
 * Holds one sanwei record for an enterprise and user: checker name, state, the tpId and swType
 * classifiers, a hazard rectification time, lxId and remarks. All accessors store and return
 * values unchanged, and there is no toString, equals or hashCode override.
 */
package cn.melvono.jycorp.ui.xgjc.bean;

import java.io.Serializable;
import java.util.Date;

/***
 * 三味相关信息
 * 
 */
public class TbGzdcSanWei implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * 主键Id
	 */
	private Long id;

	/**
	 * 用户
	 */
	private Long phoneId;

	/**
	 * 检查对象企业ID
	 */
	private Long corpId;

	/**
	 * 是否删除 Y删除
	 */
	private String isDele;

	/***
	 * 检查人(当天检查人)
	 */
	private String personName;

	/**
	 * 状态
	 */
	private String state;

	/**
	 * 突破类型
	 */
	private Long tpId;
	/**
	 * 三味类型(A、B、C)
	 */
	private String swType;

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
	 * 隐患整改时间
	 */
	private Date yhTime;

	/**
	 * 缓冲期天数
	 */
	private Long lxId;

	/**
	 * 备注
	 */
	private String remarks;

	public String getPersonName() {
		return personName;
	}

	public void setPersonName(String personName) {
		this.personName = personName;
	}

	public Long getPhoneId() {
		return phoneId;
	}

	public void setPhoneId(Long phoneId) {
		this.phoneId = phoneId;
	}

	/**
	 * Returns the stored Date itself, so mutating it alters this bean.
	 */
	public Date getYhTime() {
		return yhTime;
	}

	public void setYhTime(Date yhTime) {
		this.yhTime = yhTime;
	}

	/**
	 * lxId is a Long wrapper like the ids, so it reads as null until set, and unboxing it to long
	 * then throws.
	 */
	public Long getLxId() {
		return lxId;
	}

	public void setLxId(Long lxId) {
		this.lxId = lxId;
	}

	public String getRemarks() {
		return remarks;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	/**
	 * swType is free text; nothing here limits it to A, B or C.
	 */
	public String getSwType() {
		return swType;
	}

	public void setSwType(String swType) {
		this.swType = swType;
	}

	public Long getTpId() {
		return tpId;
	}

	public void setTpId(Long tpId) {
		this.tpId = tpId;
	}

}
