/*
 * Holds one record's values as a flat, serializable carrier. Every field is private and is read or
 * written only through its own getter and setter, and toString prints all of them. No method reads
 * or changes any field but its own, so fields can be filled in any order. Nothing is checked or
 * derived: ids are Long and dates, times and flags are String, so an unset value stays null and
 * any text is accepted as a date or a flag.
 */
package cn.melvono.jycorp.ui.xgjc.bean;

import java.io.Serializable;

/**
 * Relies on the implicit no-argument constructor, so a new instance has every field null until
 * setters run. equals and hashCode are not overridden, so two instances holding the same values
 * are still unequal and are kept apart in sets and maps.
 */
public class TbGzdcYhView implements Serializable{
	
	/**
	 * Fixed at 1L, so Java serialization keeps reading older streams after fields are added or
	 * removed: added fields come back null and removed ones are skipped. Changing a field's type
	 * instead makes reading such streams fail.
	 */
	private static final long serialVersionUID = 1L;

	private Long id;			//隐患id

	/**
	 * Starts with a capital letter while its accessors use personName, so bean tools going through
	 * getters and setters see the property personName, but tools reading fields directly see
	 * PersonName.
	 */
	private String PersonName;	//巡查人
	
	private String zgPersonName;	//整改人
	
	private Long areaId;    	 //项目id
	
	private String areaName;   	 //项目名称
	
	private Long checkObjId;    	 //检查对象id
	
	private String checkObjName;   	 //检查对象名称
	
	private Long checkInfoId;   	 //检查项id
	
	private String checkInfoName;   	 //检查项名称
	
	private String yhDate;		//隐患日期
	
	private String yhTime;		//隐患时间
	
	private Long corpId;		//corpId
	
	private Long phoneId;		//phoneId

	private Long checkHzdId;	//检查活动单id
	
	private String yhQk;		//隐患情况
	 
	private String yhIsZg;		//隐患是否整改
	
	private String yhZgType;	//隐患整改类型
	
	private String yhWcTime;	//隐患完成整改时间
	
	private String isDele; 	//数据是否删除
    
    private String isYh;  //是否隐患
	
    private String spFjTitle;
    
    private String zgYhLevel;  //整改隐患分值
   
	
    
    public Long getAreaId() {
		return areaId;
	}

	public void setAreaId(Long areaId) {
		this.areaId = areaId;
	}

	public String getAreaName() {
		return areaName;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public Long getCheckHzdId() {
		return checkHzdId;
	}

	public void setCheckHzdId(Long checkHzdId) {
		this.checkHzdId = checkHzdId;
	}

	public Long getCheckInfoId() {
		return checkInfoId;
	}

	public void setCheckInfoId(Long checkInfoId) {
		this.checkInfoId = checkInfoId;
	}

	public String getCheckInfoName() {
		return checkInfoName;
	}

	public void setCheckInfoName(String checkInfoName) {
		this.checkInfoName = checkInfoName;
	}

	public Long getCheckObjId() {
		return checkObjId;
	}

	public void setCheckObjId(Long checkObjId) {
		this.checkObjId = checkObjId;
	}

	public String getCheckObjName() {
		return checkObjName;
	}

	public void setCheckObjName(String checkObjName) {
		this.checkObjName = checkObjName;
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

	public Long getPhoneId() {
		return phoneId;
	}

	public void setPhoneId(Long phoneId) {
		this.phoneId = phoneId;
	}

	public String getYhIsZg() {
		return yhIsZg;
	}

	public void setYhIsZg(String yhIsZg) {
		this.yhIsZg = yhIsZg;
	}

	public String getYhQk() {
		return yhQk;
	}

	public void setYhQk(String yhQk) {
		this.yhQk = yhQk;
	}

	public String getYhZgType() {
		return yhZgType;
	}

	public void setYhZgType(String yhZgType) {
		this.yhZgType = yhZgType;
	}

	public String getIsYh() {
		return isYh;
	}

	public void setIsYh(String isYh) {
		this.isYh = isYh;
	}

	public String getYhDate() {
		return yhDate;
	}

	public void setYhDate(String yhDate) {
		this.yhDate = yhDate;
	}

	public String getYhTime() {
		return yhTime;
	}

	public void setYhTime(String yhTime) {
		this.yhTime = yhTime;
	}

	public String getYhWcTime() {
		return yhWcTime;
	}

	public void setYhWcTime(String yhWcTime) {
		this.yhWcTime = yhWcTime;
	}
	
	public String getPersonName() {
		return PersonName;
	}

	/**
	 * The parameter differs from the field only in case, so the assignment reaches the field
	 * without a this prefix.
	 */
	public void setPersonName(String personName) {
		PersonName = personName;
	}
	
	

	public String getZgPersonName() {
		return zgPersonName;
	}

	public void setZgPersonName(String zgPersonName) {
		this.zgPersonName = zgPersonName;
	}

	public String getSpFjTitle() {
		return spFjTitle;
	}

	public void setSpFjTitle(String spFjTitle) {
		this.spFjTitle = spFjTitle;
	}

	public String getZgYhLevel() {
		return zgYhLevel;
	}

	public void setZgYhLevel(String zgYhLevel) {
		this.zgYhLevel = zgYhLevel;
	}

	@Override
	public String toString() {
		// Concatenates every field in declaration order, showing PersonName under its capitalised
		// name; a null value prints as the text null, so the output cannot tell a null apart from
		// the string "null".
		return "TbGzdcYhView [id=" + id + ", PersonName=" + PersonName
				+ ", zgPersonName=" + zgPersonName + ", areaId=" + areaId
				+ ", areaName=" + areaName + ", checkObjId=" + checkObjId
				+ ", checkObjName=" + checkObjName + ", checkInfoId="
				+ checkInfoId + ", checkInfoName=" + checkInfoName
				+ ", yhDate=" + yhDate + ", yhTime=" + yhTime + ", corpId="
				+ corpId + ", phoneId=" + phoneId + ", checkHzdId="
				+ checkHzdId + ", yhQk=" + yhQk + ", yhIsZg=" + yhIsZg
				+ ", yhZgType=" + yhZgType + ", yhWcTime=" + yhWcTime
				+ ", isDele=" + isDele + ", spFjTitle=" + spFjTitle + ", isYh="
				+ isYh + ", zgYhLevel=" + zgYhLevel + "]";
	}

	
}
