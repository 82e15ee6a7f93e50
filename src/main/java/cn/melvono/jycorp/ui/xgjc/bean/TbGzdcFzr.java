package cn.melvono.jycorp.ui.xgjc.bean;

import java.io.Serializable;

/***
 * 安全负责人(接收隐患信息的人)
 * 
 * getFzrByCorpId 返回此对象的列表; 上报隐患时以 strTbGzdcFzr 提交
 */
public class TbGzdcFzr implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * 姓名
	 */
	private String name;
	/**
	 * 手机号码(发送短信/彩信)
	 */
	private Long phoneNumber;
	/**
	 * 邮箱
	 */
	private String email;
	/**
	 * 是否发送邮件 1发送 0不发送
	 */
	private String send;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Stored as a number, so a leading zero or a plus sign cannot be kept; null when unset.
	 */
	public Long getPhoneNumber() {
		return phoneNumber;
	}

	public void setPhoneNumber(Long phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	/**
	 * A text flag, "1" or "0", so compare it as a string, not as an integer.
	 */
	public String getSend() {
		return send;
	}

	public void setSend(String send) {
		this.send = send;
	}

}
