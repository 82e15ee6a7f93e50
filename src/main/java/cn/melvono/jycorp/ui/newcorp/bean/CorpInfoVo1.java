/*
 * One group of corporation information: a key together with the list the adapter shows under it.
 * The key decides which list is read: the three typed lists belong to three exact keys, and any
 * other key uses values. It is Serializable, so it can be passed whole between components.
 */
package cn.melvono.jycorp.ui.newcorp.bean;

import java.io.Serializable;
import java.util.List;

public class CorpInfoVo1 implements Serializable{

	private static final long serialVersionUID = 1L;
	private String key;
	/**
	 * Heading/content pairs, read for every key except the three that select a typed list.
	 */
	private List<CorpInfoVo2> values;
	List<TbCorpSpecialEquipment> specialEquipmentList;// 特种设备信息（含建筑特种设备）
	List<TbCorpDangerSources> dangerSourcesList;// 存在重大危险源的装置及设施
	List<TbCorpGasEquipment> gasEquipmentList;// 煤气发生、储存、使用装置设备信息

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public List<CorpInfoVo2> getValues() {
		return values;
	}

	public void setValues(List<CorpInfoVo2> values) {
		this.values = values;
	}

	public List<TbCorpSpecialEquipment> getSpecialEquipmentList() {
		return specialEquipmentList;
	}

	public void setSpecialEquipmentList(
			List<TbCorpSpecialEquipment> specialEquipmentList) {
		this.specialEquipmentList = specialEquipmentList;
	}

	public List<TbCorpDangerSources> getDangerSourcesList() {
		return dangerSourcesList;
	}

	public void setDangerSourcesList(List<TbCorpDangerSources> dangerSourcesList) {
		this.dangerSourcesList = dangerSourcesList;
	}

	public List<TbCorpGasEquipment> getGasEquipmentList() {
		return gasEquipmentList;
	}

	public void setGasEquipmentList(List<TbCorpGasEquipment> gasEquipmentList) {
		this.gasEquipmentList = gasEquipmentList;
	}

}
