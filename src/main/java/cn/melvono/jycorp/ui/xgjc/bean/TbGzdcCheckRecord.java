/*
 * Records one inspection visit: when it happened, the user and plan it belongs to, the enterprise
 * checked, flags for manual entry and user type, a remark and a deletion flag. Each accessor
 * stores or returns the value as given, and toString prints every field for logging.
 */
package cn.melvono.jycorp.ui.xgjc.bean;

import java.io.Serializable;
import java.util.Date;

/***
 * 督查记录
 * 
 */
public class TbGzdcCheckRecord implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * pk
	 */
	private Long id;
	/**
	 * 督查时间
	 */
	private Date dcTime;
	/**
	 * 用户ID
	 */
	private Long phoneId;
	/**
	 * 督查计划ID
	 */
	private Long hzdId;
	/**
	 * 企业ID
	 */
	private Long corpId;
	/**
	 * 是否是手动添加
	 */
	private String isSs;
	/**
	 * 用户类型Y:系统用户N:手动添加
	 */
	private String userType;
	/**
	 * 用户Id
	 */
	private Long userId;
	/**
	 * 备注
	 */
	private String remark;
	/**
	 * 是否删除Y/N
	 */
	private String isDele;

	public Long getCorpId() {
		return corpId;
	}

	public void setCorpId(Long corpId) {
		this.corpId = corpId;
	}

	public Long getHzdId() {
		return hzdId;
	}

	public void setHzdId(Long hzdId) {
		this.hzdId = hzdId;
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

	public String getIsSs() {
		return isSs;
	}

	public void setIsSs(String isSs) {
		this.isSs = isSs;
	}

	public Long getPhoneId() {
		return phoneId;
	}

	public void setPhoneId(Long phoneId) {
		this.phoneId = phoneId;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	/**
	 * Nothing here ties userType to isSs or to whether userId is set; each is stored on its own,
	 * so callers must keep them consistent.
	 */
	public String getUserType() {
		return userType;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}

	/**
	 * Returns the stored Date itself, so changes made through it show up in this record.
	 */
	public Date getDcTime() {
		return dcTime;
	}

	public void setDcTime(Date dcTime) {
		this.dcTime = dcTime;
	}

	@Override
	public String toString() {
		// Prints all ten fields; dcTime appears in Date's default toString form, not a custom
		// pattern.
		return "TbGzdcCheckRecord [id=" + id + ", dcTime=" + dcTime
				+ ", phoneId=" + phoneId + ", hzdId=" + hzdId + ", corpId="
				+ corpId + ", isSs=" + isSs + ", userType=" + userType
				+ ", userId=" + userId + ", remark=" + remark + ", isDele="
				+ isDele + "]";
	}

}
