/*
 * Holds one department row for a unit: its ids, responsible contact and three count values, as a
 * plain mutable bean with no logic beyond getters and setters. Nothing checks values, so any field
 * may be null until it is set.
 */
package cn.melvono.jycorp.ui.zczb.bean;

import java.io.Serializable;

public class TbCorpDeptVo implements Serializable {

	/**
	 * Keep this serialization id unchanged while the fields stay compatible, or instances
	 * serialized earlier fail to read back with InvalidClassException.
	 */
	private static final long serialVersionUID = -3805946249194488331L;

	private Long id;
	private Long corpId;// 单位标识
	private String deptName;// 部门名称
	private String deptZrr;// 责任人
	private String deptZrrTel;// 责任人电话
	/**
	 * The three counts are strings rather than numbers, so callers parse them and must handle null
	 * or non-numeric text themselves.
	 */
	private String yhSbCount;//上报数
	private String yhYsCount;//验收数
	private String yhZgCount;//在改数


	public String getYhSbCount() {
		return yhSbCount;
	}

	public void setYhSbCount(String yhSbCount) {
		this.yhSbCount = yhSbCount;
	}

	public String getYhYsCount() {
		return yhYsCount;
	}

	public void setYhYsCount(String yhYsCount) {
		this.yhYsCount = yhYsCount;
	}

	public String getYhZgCount() {
		return yhZgCount;
	}

	public void setYhZgCount(String yhZgCount) {
		this.yhZgCount = yhZgCount;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getCorpId() {
		return corpId;
	}

	public void setCorpId(Long corpId) {
		this.corpId = corpId;
	}

	public String getDeptName() {
		return deptName;
	}

	public void setDeptName(String deptName) {
		this.deptName = deptName;
	}

	public String getDeptZrr() {
		return deptZrr;
	}

	public void setDeptZrr(String deptZrr) {
		this.deptZrr = deptZrr;
	}

	public String getDeptZrrTel() {
		return deptZrrTel;
	}

	public void setDeptZrrTel(String deptZrrTel) {
		this.deptZrrTel = deptZrrTel;
	}


}
