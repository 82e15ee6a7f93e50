package cn.melvono.jycorp.ui.newcorp.bean;

import java.io.Serializable;

/**
 * 重大危险源（存在重大危险源的装置及设施）
 */
public class TbCorpDangerSources implements Serializable{

	private static final long serialVersionUID = 1L;
	private Long id;
	private Long corpId;
	private String species;// 种类
	private String number;// 数量
	private String location;// 具体位置简要描述

	public TbCorpDangerSources() {
		super();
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

	public String getSpecies() {
		return species;
	}

	public void setSpecies(String species) {
		this.species = species;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	@Override
	public String toString() {
		return "TbCorpDangerSources [id=" + id + ", corpId=" + corpId + ", species=" + species
				+ ", number=" + number + ", location=" + location + "]";
	}
}
