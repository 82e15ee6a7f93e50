package cn.melvono.jycorp.ui.newcorp.bean;

import java.io.Serializable;

/**
 * 煤气发生、储存、使用装置设备
 */
public class TbCorpGasEquipment implements Serializable{

	private static final long serialVersionUID = 1L;
	private Long id;
	private Long corpId;
	private String name;// 设备名称
	private String parameter;// 主要参数

	public TbCorpGasEquipment() {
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

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getParameter() {
		return parameter;
	}

	public void setParameter(String parameter) {
		this.parameter = parameter;
	}

	@Override
	public String toString() {
		return "TbCorpGasEquipment [id=" + id + ", corpId=" + corpId + ", name=" + name
				+ ", parameter=" + parameter + "]";
	}
}
