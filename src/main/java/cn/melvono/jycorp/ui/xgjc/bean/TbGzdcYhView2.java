/*
 * Carries the same values as TbGzdcYhView, with the same types for every shared field, so those
 * copy across one to one; isYh and spFjTitle are left out. It adds media fields: imagePath and the
 * sp id, path and title, each paired with a zg-prefixed twin of the same type. Each field is
 * private and reached only through its own getter and setter, with no checks, defaults or derived
 * values, so unset fields stay null.
 */
package cn.melvono.jycorp.ui.xgjc.bean;

import java.io.Serializable;

/**
 * No constructor is declared, so instances start empty and are filled by setters. Without equals
 * or hashCode overrides, comparison is by identity, so duplicates with equal values are not merged
 * in collections.
 */
public class TbGzdcYhView2 implements Serializable{
	
	/**
	 * Each class here declares 1L without conflict, because serialization also matches the class
	 * name, so a stream written from TbGzdcYhView cannot be read back as this class.
	 */
	private static final long serialVersionUID = 1L;

	private Long id;			//隐患id

	/**
	 * Capitalised like its twin in TbGzdcYhView, so accessor-based tools name the property
	 * personName while field-based tools and toString use PersonName.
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
	
    /**
     * The image and sp fields come in pairs: a plain one and a zg-prefixed one of the same type,
     * each with its own accessors. Nothing links the two, so setting one leaves the other null.
     */
    private String imagePath;		//巡查图片
    
    private String zgImagePath;  //整改图片
    
    /**
     * String here but Long in TbGzdcYhView3, so moving a value between them needs Long.valueOf or
     * toString; Long.valueOf("12") gives 12L, but non-numeric text throws NumberFormatException.
     */
    private String spId;         //视频Id
    
    private String zgSpId;
    
    private String spPath;       //视频path
    
    private String zgSpPath;
    
    private String spTitle;      //视频标题
    
    private String zgSpTitle;
    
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

	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public String getPersonName() {
		return PersonName;
	}

	/**
	 * The lower-case parameter differs from the capitalised field, so no this prefix is needed.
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

	public String getZgImagePath() {
		return zgImagePath;
	}

	public void setZgImagePath(String zgImagePath) {
		this.zgImagePath = zgImagePath;
	}

	public String getSpId() {
		return spId;
	}

	public void setSpId(String spId) {
		this.spId = spId;
	}

	public String getZgSpId() {
		return zgSpId;
	}

	public void setZgSpId(String zgSpId) {
		this.zgSpId = zgSpId;
	}

	public String getSpPath() {
		return spPath;
	}

	public void setSpPath(String spPath) {
		this.spPath = spPath;
	}

	public String getZgSpPath() {
		return zgSpPath;
	}

	public void setZgSpPath(String zgSpPath) {
		this.zgSpPath = zgSpPath;
	}

	public String getSpTitle() {
		return spTitle;
	}

	public void setSpTitle(String spTitle) {
		this.spTitle = spTitle;
	}

	public String getZgSpTitle() {
		return zgSpTitle;
	}

	public void setZgSpTitle(String zgSpTitle) {
		this.zgSpTitle = zgSpTitle;
	}

	public String getZgYhLevel() {
		return zgYhLevel;
	}

	public void setZgYhLevel(String zgYhLevel) {
		this.zgYhLevel = zgYhLevel;
	}

	@Override
	public String toString() {
		// Prints every field, but not in declaration order: imagePath comes first, then the sp
		// fields, then all zg media fields. A logged line therefore does not follow the layout of
		// the class body.
		return "TbGzdcYhView2 [id=" + id + ", PersonName=" + PersonName
				+ ", zgPersonName=" + zgPersonName + ", areaId=" + areaId
				+ ", areaName=" + areaName + ", checkObjId=" + checkObjId
				+ ", checkObjName=" + checkObjName + ", checkInfoId="
				+ checkInfoId + ", checkInfoName=" + checkInfoName
				+ ", yhDate=" + yhDate + ", yhTime=" + yhTime + ", corpId="
				+ corpId + ", phoneId=" + phoneId + ", checkHzdId="
				+ checkHzdId + ", yhQk=" + yhQk + ", yhIsZg=" + yhIsZg
				+ ", yhZgType=" + yhZgType + ", yhWcTime=" + yhWcTime
				+ ", isDele=" + isDele + ", imagePath=" + imagePath
				+ ", spId=" + spId + ", spPath=" + spPath + ", spTitle="
				+ spTitle + ", zgImagePath=" + zgImagePath + ", zgSpId="
				+ zgSpId + ", zgSpPath=" + zgSpPath + ", zgSpTitle="
				+ zgSpTitle + ", zgYhLevel=" + zgYhLevel + "]";
	}

}
