/*
 * Serializable record of one hzd entry for a unit and a phone: a date, seven int counters, a state
 * code, begin and end times, isDele and haveCheck. The fields are independent. Nothing checks that
 * endTime follows beginTime, or ties the counters to one another.
 */
package cn.melvono.jycorp.ui.xgjc.bean;

import java.io.Serializable;
import java.util.Date;

/**
 * 工业单位检查轨迹
 * */
public class TbGzdcCheckHzd implements Serializable {

	private static final long serialVersionUID = 1L;
	private Long id;
	private Date hzdDate;
	private Long corpId;
	private Long phoneId;
	/**
	 * Counters are primitive ints that start at 0, so an unset count and a real zero look alike.
	 * The names hzdItemNum, hzdYhNum and hzdWclNum recur in GzdcCheckPerHisVo, but nothing here
	 * copies values between the two.
	 */
	private int hzdCheckNum;
	private int hzdAreaNum;
	private int hzdObjNum;
	private int hzdItemNum;
	private int hzdYhNum;
	private int hzdWclNum;
	private int hzdZgNum;

	/**
	 * A String rather than a flag, so values other than the two listed codes are accepted too.
	 */
	private String state; // 隐患完成情况 01 已完成 00 未完成
	private Date beginTime;
	private Date endTime;
	private String isDele;
	private String haveCheck;

	public int getHzdZgNum() {
		return hzdZgNum;
	}

	public void setHzdZgNum(int hzdZgNum) {
		this.hzdZgNum = hzdZgNum;
	}

	/**
	 * The Date getters and setters pass the same object both ways, so mutating a returned Date
	 * changes this record.
	 */
	public Date getBeginTime() {
		return beginTime;
	}

	public void setBeginTime(Date beginTime) {
		this.beginTime = beginTime;
	}

	public Long getCorpId() {
		return corpId;
	}

	public void setCorpId(Long corpId) {
		this.corpId = corpId;
	}

	public Date getEndTime() {
		return endTime;
	}

	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}

	public int getHzdItemNum() {
		return hzdItemNum;
	}

	public void setHzdItemNum(int hzdItemNum) {
		this.hzdItemNum = hzdItemNum;
	}

	public int getHzdWclNum() {
		return hzdWclNum;
	}

	public void setHzdWclNum(int hzdWclNum) {
		this.hzdWclNum = hzdWclNum;
	}

	public int getHzdYhNum() {
		return hzdYhNum;
	}

	public void setHzdYhNum(int hzdYhNum) {
		this.hzdYhNum = hzdYhNum;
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

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getHaveCheck() {
		return haveCheck;
	}

	public void setHaveCheck(String haveCheck) {
		this.haveCheck = haveCheck;
	}

	public int getHzdAreaNum() {
		return hzdAreaNum;
	}

	public void setHzdAreaNum(int hzdAreaNum) {
		this.hzdAreaNum = hzdAreaNum;
	}

	public int getHzdCheckNum() {
		return hzdCheckNum;
	}

	public void setHzdCheckNum(int hzdCheckNum) {
		this.hzdCheckNum = hzdCheckNum;
	}

	public int getHzdObjNum() {
		return hzdObjNum;
	}

	public void setHzdObjNum(int hzdObjNum) {
		this.hzdObjNum = hzdObjNum;
	}

	public Date getHzdDate() {
		return hzdDate;
	}

	public void setHzdDate(Date hzdDate) {
		this.hzdDate = hzdDate;
	}

	/**
	 * Lists every field, with hzdZgNum last although it is declared after hzdWclNum. A new field
	 * has to be added here by hand.
	 */
	@Override
	public String toString() {
		return "TbGzdcCheckHzd [id=" + id + ", hzdDate=" + hzdDate
				+ ", corpId=" + corpId + ", phoneId=" + phoneId
				+ ", hzdCheckNum=" + hzdCheckNum + ", hzdAreaNum=" + hzdAreaNum
				+ ", hzdObjNum=" + hzdObjNum + ", hzdItemNum=" + hzdItemNum
				+ ", hzdYhNum=" + hzdYhNum + ", hzdWclNum=" + hzdWclNum
				+ ", state=" + state + ", beginTime=" + beginTime + ", endTime="
				+ endTime + ", isDele=" + isDele + ", haveCheck=" + haveCheck
				+ ", hzdZgNum=" + hzdZgNum + "]";
	}

}
