package cn.melvono.jycorp.ui.xgjc.bean;

import java.io.Serializable;

/***
 * 在线督查手机（督查视频在线列表的一行）
 * 
 */
public class TbGzdcCheckingView implements Serializable {

	/**
	 * Kept fixed so that compatible field changes leave earlier serialized rows readable.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * 用户ID
	 */
	private Long phoneId;
	/**
	 * 用户名称
	 */
	private String userName;
	/**
	 * 联系电话
	 */
	private String phoneNo;
	/**
	 * 物理机标识
	 */
	private String phoneIdentifier;

	/**
	 * Boxed Long: null when never set, so unboxing it into a long needs a null check first.
	 */
	public Long getPhoneId() {
		return phoneId;
	}

	public void setPhoneId(Long phoneId) {
		this.phoneId = phoneId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPhoneNo() {
		return phoneNo;
	}

	public void setPhoneNo(String phoneNo) {
		this.phoneNo = phoneNo;
	}

	public String getPhoneIdentifier() {
		return phoneIdentifier;
	}

	public void setPhoneIdentifier(String phoneIdentifier) {
		this.phoneIdentifier = phoneIdentifier;
	}

}
