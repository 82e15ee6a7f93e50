/*
 * Serializable record of one area: an id, areaName, the corpId it belongs to and an isDele string,
 * all null until set.
 */
package cn.melvono.jycorp.ui.xgjc.bean;

import java.io.Serializable;

/**
 * 工矿单位内的检查区域
 * */
public class TbGzdcArea implements Serializable {

	private static final long serialVersionUID = 1L;
	private Long id;
	private String areaName;
	private Long corpId;
	private String isDele;

	public String getAreaName() {
		return areaName;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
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
	 * Prints all four fields in declaration order, with null fields appearing as the text null.
	 */
	@Override
	public String toString() {
		return "TbGzdcArea [id=" + id + ", areaName=" + areaName + ", corpId="
				+ corpId + ", isDele=" + isDele + "]";
	}

}
