/*
 * Serializable carrier for a record like TbGzdcYhView, with plain getter and setter pairs and a
 * toString over every field; nothing is validated or computed. It drops yhDate, yhTime,
 * zgPersonName, isYh and spFjTitle and adds spId, spPath, tpId, tpPath and zgImagePath. It also
 * stores checkObjId, checkInfoId and checkHzdId as String where the other views use Long, while
 * its spId is Long where TbGzdcYhView2 uses String.
 */
package cn.melvono.jycorp.ui.xgjc.bean;

import java.io.Serializable;

/**
 * Uses the implicit no-argument constructor, so every field is null until set. Identity equality
 * applies because equals and hashCode are inherited from Object.
 */
public class TbGzdcYhView3 implements Serializable{
	
	private static final long serialVersionUID = 1L;
	
	private Long id;			//隐患id
	
	private Long areaId;    	 //项目id
	
	private String areaName;   	 //项目名称
	
	/**
	 * String rather than Long, so copying from the other views needs a conversion:
	 * String.valueOf(42L) gives "42", but String.valueOf on a null Long gives the text "null", not
	 * null.
	 */
	private String checkObjId;    	 //检查对象id
	
	private String checkObjName;   	 //检查对象名称
	
	private String checkInfoId;   	 //检查项id
	
	private String checkInfoName;   	 //检查项名称
	
	private Long corpId;		//corpId
	
	private Long phoneId;		//phoneId

	private String checkHzdId;	//检查活动单id
	
	private String yhQk;		//隐患情况
	 
	private String yhIsZg;		//隐患是否整改
	
	private String yhZgType;	//隐患整改类型
	
	/**
	 * Lower-case here, unlike PersonName in the other two views, so field-based tools and toString
	 * label it personName for this class only.
	 */
	private String personName;	 //巡查人
	
	private String yhWcTime;	//隐患完成整改时间
	
	private String isDele; 	//数据是否删除
	
    private Long spId;         //视频Id
    
    private String spPath;       //视频path
    
    /**
     * tpId and tpPath split types the same way as spId and spPath (Long id, String path) and have
     * no zg-prefixed twins.
     */
    private Long tpId;
    
    private String tpPath;
    
    private String zgImagePath; //整改结果图片 
    
    /**
     * A String, as in the other two views, so a value copies across unchanged with no parsing.
     */
    private String zgYhLevel; //隐患等级

	public String getZgImagePath() {
		return zgImagePath;
	}

	public void setZgImagePath(String zgImagePath) {
		this.zgImagePath = zgImagePath;
	}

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

	public String getCheckHzdId() {
		return checkHzdId;
	}

	public void setCheckHzdId(String checkHzdId) {
		this.checkHzdId = checkHzdId;
	}

	public String getCheckInfoId() {
		return checkInfoId;
	}

	public void setCheckInfoId(String checkInfoId) {
		this.checkInfoId = checkInfoId;
	}

	public String getCheckInfoName() {
		return checkInfoName;
	}

	public void setCheckInfoName(String checkInfoName) {
		this.checkInfoName = checkInfoName;
	}

	public String getCheckObjId() {
		return checkObjId;
	}

	public void setCheckObjId(String checkObjId) {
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

	public Long getSpId() {
		return spId;
	}

	public void setSpId(Long spId) {
		this.spId = spId;
	}

	public String getSpPath() {
		return spPath;
	}

	public void setSpPath(String spPath) {
		this.spPath = spPath;
	}

	public Long getTpId() {
		return tpId;
	}

	public void setTpId(Long tpId) {
		this.tpId = tpId;
	}

	public String getTpPath() {
		return tpPath;
	}

	public void setTpPath(String tpPath) {
		this.tpPath = tpPath;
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

	public String getYhWcTime() {
		return yhWcTime;
	}

	public void setYhWcTime(String yhWcTime) {
		this.yhWcTime = yhWcTime;
	}

	public String getYhZgType() {
		return yhZgType;
	}

	public void setYhZgType(String yhZgType) {
		this.yhZgType = yhZgType;
	}

	public String getZgYhLevel() {
		return zgYhLevel;
	}

	public void setZgYhLevel(String zgYhLevel) {
		this.zgYhLevel = zgYhLevel;
	}

	@Override
	public String toString() {
		// Prints every field in declaration order; nulls appear as the text null.
		return "TbGzdcYhView3 [id=" + id + ", areaId=" + areaId + ", areaName="
				+ areaName + ", checkObjId=" + checkObjId + ", checkObjName="
				+ checkObjName + ", checkInfoId=" + checkInfoId
				+ ", checkInfoName=" + checkInfoName + ", corpId=" + corpId
				+ ", phoneId=" + phoneId + ", checkHzdId=" + checkHzdId
				+ ", yhQk=" + yhQk + ", yhIsZg=" + yhIsZg + ", yhZgType="
				+ yhZgType + ", personName=" + personName + ", yhWcTime="
				+ yhWcTime + ", isDele=" + isDele + ", spId=" + spId
				+ ", spPath=" + spPath + ", tpId=" + tpId + ", tpPath="
				+ tpPath + ", zgImagePath=" + zgImagePath + ", zgYhLevel="
				+ zgYhLevel + "]";
	}

	
}
