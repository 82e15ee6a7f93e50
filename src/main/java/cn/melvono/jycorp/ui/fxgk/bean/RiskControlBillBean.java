/*
 * Holds one risk control record as a mutable, serializable set of fields that callers fill through
 * constructors or setters and read back through getters. Nothing is computed, checked or linked:
 * each getter returns exactly what its setter or a constructor last stored. Ids and their display
 * names, such as mayHarm and mayHarmName or deptZrr and deptZrrName, stay in step only if callers
 * set both. Apart from isDele, which starts as "0", every field is null until assigned.
 */
package cn.melvono.jycorp.ui.fxgk.bean;

import java.io.Serializable;
import java.util.Date;

/**
 * 台账
 */
public class RiskControlBillBean implements Serializable{
	/**
	 * Fixed version for Java serialization; changing it makes data written under the old value
	 * fail to read back with an InvalidClassException.
	 */
	private static final long serialVersionUID = -5624570821236860883L;
	private String isHg;	//是否合格
	private String yhIdmain;//风险id1
	/**
	 * Starts as "0" for beans built with the no-argument or id-only constructor; the full
	 * constructor overwrites it with its argument, so passing null there leaves it null.
	 */
	private String isDele="0";
	private Long id;
    private Long corpId;
    private String riskPointName;
    private String activities;
    private String mayHarm;//危害类型id
    private String mayHarmOther;
    private String mayHarmName;//危害类型名称
    private String mayConsequence;
    private String lfen;
    private String efen;
    private String cfen;
    private String dfen;
    private String deptZrr;//部门 id
    private String deptZrrName;
    private String infoZcPeriod;
    private String riskBehave;
    private Date addTime;
    private String addUser;
    private String updateUser;
    private Date updateTime;
    private String riskYjhave;
	/**
	 * Separate from yhIdmain, which is a String; no method here copies or converts one into the
	 * other.
	 */
	private Long yhId;//主隐患id
	private String yhType;//隐患类型

	public String getIsHg() {
		return isHg;
	}

	public void setIsHg(String isHg) {
		this.isHg = isHg;
	}

	public String getYhIdmain() {
		return yhIdmain;
	}

	public void setYhIdmain(String yhIdmain) {
		this.yhIdmain = yhIdmain;
	}
    
    
    public RiskControlBillBean() {
		super();
	}

	/**
	 * Sets only id; every other field stays null except isDele, which keeps its "0" default.
	 */
	public RiskControlBillBean(Long id) {
        this.id = id;
    }

    /**
     * Sets 22 fields by position. riskYjhave comes between infoZcPeriod and riskBehave, not last
     * as in the field list, so callers must follow this parameter order. isHg, yhIdmain, yhId and
     * yhType are not parameters and stay null.
     */
    public RiskControlBillBean(Long id, Long corpId, String riskPointName, String activities, String mayHarm, String mayHarmOther, String mayHarmName, String mayConsequence, String lfen, String efen, String cfen, String dfen, String deptZrr, String deptZrrName, String infoZcPeriod, String riskYjhave, String riskBehave, String isDele, Date addTime, String addUser, String updateUser, Date updateTime) {
        this.id = id;
        this.corpId = corpId;
        this.riskPointName = riskPointName;
        this.activities = activities;
        this.mayHarm = mayHarm;
        this.mayHarmOther = mayHarmOther;
        this.mayHarmName = mayHarmName;
        this.mayConsequence = mayConsequence;
        this.lfen = lfen;
        this.efen = efen;
        this.cfen = cfen;
        this.dfen = dfen;
        this.deptZrr = deptZrr;
        this.deptZrrName = deptZrrName;
        this.infoZcPeriod = infoZcPeriod;
        this.riskBehave = riskBehave;
        this.isDele = isDele;
        this.addTime = addTime;
        this.addUser = addUser;
        this.updateUser = updateUser;
        this.updateTime = updateTime;
        this.riskYjhave = riskYjhave;
    }

    public Long getId() {
        return id;
    }

    public String getRiskPointName() {
        return riskPointName;
    }

    public String getActivities() {
        return activities;
    }

    public String getMayHarm() {
        return mayHarm;
    }

    public String getMayConsequence() {
        return mayConsequence;
    }

    /**
     * Scores are kept as unparsed text; a caller doing arithmetic with lfen, efen, cfen or dfen
     * must parse them and handle null or non-numeric values itself.
     */
    public String getLfen() {
        return lfen;
    }

    public String getEfen() {
        return efen;
    }

    public String getCfen() {
        return cfen;
    }

    public String getDfen() {
        return dfen;
    }

    public String getDeptZrr() {
        return deptZrr;
    }

    public String getInfoZcPeriod() {
        return infoZcPeriod;
    }

    public String getRiskBehave() {
        return riskBehave;
    }

    public String getIsDele() {
        return isDele;
    }

    /**
     * Returns the stored Date object itself, so changing it through the returned reference also
     * changes this bean; the same holds for updateTime and for Dates passed to the setters.
     */
    public Date getAddTime() {
        return addTime;
    }

    public String getAddUser() {
        return addUser;
    }

    public String getUpdateUser() {
        return updateUser;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setRiskPointName(String riskPointName) {
        this.riskPointName = riskPointName;
    }

    public void setActivities(String activities) {
        this.activities = activities;
    }

    public void setMayHarm(String mayHarm) {
        this.mayHarm = mayHarm;
    }

    public void setMayConsequence(String mayConsequence) {
        this.mayConsequence = mayConsequence;
    }

    public void setLfen(String lfen) {
        this.lfen = lfen;
    }

    public void setEfen(String efen) {
        this.efen = efen;
    }

    public void setCfen(String cfen) {
        this.cfen = cfen;
    }

    public void setDfen(String dfen) {
        this.dfen = dfen;
    }

    /**
     * Updates only the id; deptZrrName is set separately and is not refreshed here.
     */
    public void setDeptZrr(String deptZrr) {
        this.deptZrr = deptZrr;
    }

    public void setInfoZcPeriod(String infoZcPeriod) {
        this.infoZcPeriod = infoZcPeriod;
    }

    public void setRiskBehave(String riskBehave) {
        this.riskBehave = riskBehave;
    }

    /**
     * Accepts any value, including null, and replaces the "0" default without checks.
     */
    public void setIsDele(String isDele) {
        this.isDele = isDele;
    }

    public void setAddTime(Date addTime) {
        this.addTime = addTime;
    }

    public void setAddUser(String addUser) {
        this.addUser = addUser;
    }

    public void setUpdateUser(String updateUser) {
        this.updateUser = updateUser;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public Long getCorpId() {
        return corpId;
    }

    public void setCorpId(Long corpId) {
        this.corpId = corpId;
    }

    public String getDeptZrrName() {
        return deptZrrName;
    }

    public void setDeptZrrName(String deptZrrName) {
        this.deptZrrName = deptZrrName;
    }

    public String getMayHarmOther() {
        return mayHarmOther;
    }

    public void setMayHarmOther(String mayHarmOther) {
        this.mayHarmOther = mayHarmOther;
    }

    public String getMayHarmName() {
        return mayHarmName;
    }

    public void setMayHarmName(String mayHarmName) {
        this.mayHarmName = mayHarmName;
    }

    public String getRiskYjhave() {
        return riskYjhave;
    }

    public void setRiskYjhave(String riskYjhave) {
        this.riskYjhave = riskYjhave;
    }

	public Long getYhId() {
		return yhId;
	}

	public void setYhId(Long yhId) {
		this.yhId = yhId;
	}

	public String getYhType() {
		return yhType;
	}

	public void setYhType(String yhType) {
		this.yhType = yhType;
	}
	
    
}
