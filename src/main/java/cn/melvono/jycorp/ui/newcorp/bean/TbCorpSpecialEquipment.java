/*
 * Serializable record of one special equipment item of a corporation: name, inspection result,
 * inspection date and owning corporation id. The adapter lists name, inspection result and
 * formatted date as one table row.
 */
package cn.melvono.jycorp.ui.newcorp.bean;

import cn.melvono.jycorp.utils.Util;

import java.io.Serializable;
import java.util.Date;

public class TbCorpSpecialEquipment implements Serializable{

	private static final long serialVersionUID = 1L;
	private Long id;
	private String equipmentName;
	private String inspection;
	private Date inspectionDate;
	private Long corpId;
	
	public TbCorpSpecialEquipment() {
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

	public String getInspection() {
		return inspection;
	}

	public void setInspection(String inspection) {
		this.inspection = inspection;
	}

	public Date getInspectionDate() {
		return inspectionDate;
	}
	public String getInspectionDateStr() {
		// Gives "" for a missing date, so callers get text to display even when no date is set.
		return inspectionDate!=null?Util.dateFromjson(inspectionDate):"";
	}

	public void setInspectionDate(Date inspectionDate) {
		this.inspectionDate = inspectionDate;
	}
	public String getEquipmentName() {
		return equipmentName;
	}
	/**
	 * Maps the given name onto equipmentName.
	 */
	public void setEquipmentName(String name) {
		this.equipmentName = name;
	}
	@Override
	public String toString() {
		// Lists all five fields, with the date in Date's own default text rather than the Util
		// format.
		return "TbCorpSpecialEquipment [id=" + id + ", equipmentName=" + equipmentName + ", inspection=" + inspection
				+ ", inspectionDate=" + inspectionDate + ", corpId=" + corpId + "]";
	}
}
