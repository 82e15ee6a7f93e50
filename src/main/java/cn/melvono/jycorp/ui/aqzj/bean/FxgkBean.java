/*
 * Serializable data holder for one risk-point record. It carries identifiers, descriptive text,
 * four score strings, the responsible person's id and name, a period code, a deletion flag and
 * add/update audit fields. Scores and the period are kept as strings, and FxgkListAdapter parses
 * them itself when building a row.
 */
package cn.melvono.jycorp.ui.aqzj.bean;

import java.io.Serializable;
import java.util.Date;

public class FxgkBean implements Serializable{
	/**
	 * id and corpId are wrapper Longs, so they stay null until assigned.
	 */
	private Long id;
	private Long corpId;
	private String riskPointName;
	private String activities;
	private String mayHarm;
	private String mayHarmOther;
	private String mayHarmName;
	private String mayConsequence;
	/**
	 * lfen, efen and cfen are parsed and multiplied by the list adapter to rank the risk; all
	 * three must hold numeric text for a level to appear, otherwise the row shows that no level is
	 * set.
	 */
	private String lfen;
	private String efen;
	private String cfen;
	private String dfen;
	private String deptZrr;
	private String deptZrrName;
	/**
	 * The adapter maps numeric text 1 to 6 to day, week, month, quarter, half year and year; any
	 * other value, or text that is not a number, leaves the period label blank.
	 */
	private String infoZcPeriod;
	private String riskBehave;
	/**
	 * The only field with a default: new instances start with "0" here.
	 */
	private String isDele="0";
	/**
	 * The add and update times are Dates, while the users who made those changes are kept as
	 * strings.
	 */
	private Date addTime;
	private String addUser;
	private String updateUser;
	private Date updateTime;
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
	public String getRiskPointName() {
		return riskPointName;
	}
	public void setRiskPointName(String riskPointName) {
		this.riskPointName = riskPointName;
	}
	public String getActivities() {
		return activities;
	}
	public void setActivities(String activities) {
		this.activities = activities;
	}
	public String getMayHarm() {
		return mayHarm;
	}
	public void setMayHarm(String mayHarm) {
		this.mayHarm = mayHarm;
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
	public String getMayConsequence() {
		return mayConsequence;
	}
	public void setMayConsequence(String mayConsequence) {
		this.mayConsequence = mayConsequence;
	}
	public String getLfen() {
		return lfen;
	}
	public void setLfen(String lfen) {
		this.lfen = lfen;
	}
	public String getEfen() {
		return efen;
	}
	public void setEfen(String efen) {
		this.efen = efen;
	}
	public String getCfen() {
		return cfen;
	}
	public void setCfen(String cfen) {
		this.cfen = cfen;
	}
	public String getDfen() {
		return dfen;
	}
	public void setDfen(String dfen) {
		this.dfen = dfen;
	}
	public String getDeptZrr() {
		return deptZrr;
	}
	public void setDeptZrr(String deptZrr) {
		this.deptZrr = deptZrr;
	}
	public String getDeptZrrName() {
		return deptZrrName;
	}
	public void setDeptZrrName(String deptZrrName) {
		this.deptZrrName = deptZrrName;
	}
	public String getInfoZcPeriod() {
		return infoZcPeriod;
	}
	public void setInfoZcPeriod(String infoZcPeriod) {
		this.infoZcPeriod = infoZcPeriod;
	}
	public String getRiskBehave() {
		return riskBehave;
	}
	public void setRiskBehave(String riskBehave) {
		this.riskBehave = riskBehave;
	}
	public String getIsDele() {
		return isDele;
	}
	public void setIsDele(String isDele) {
		this.isDele = isDele;
	}
	public Date getAddTime() {
		return addTime;
	}
	public void setAddTime(Date addTime) {
		this.addTime = addTime;
	}
	public String getAddUser() {
		return addUser;
	}
	public void setAddUser(String addUser) {
		this.addUser = addUser;
	}
	public String getUpdateUser() {
		return updateUser;
	}
	public void setUpdateUser(String updateUser) {
		this.updateUser = updateUser;
	}
	public Date getUpdateTime() {
		return updateTime;
	}
	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}
}
