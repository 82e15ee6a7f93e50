/*
 * Holds one person's row of check history: phone id, user name, type, phone number and three hzd
 * counts. Two constructors fill all seven fields, one from int counts and one from Long counts.
 * The no-argument constructor leaves the counts at 0 and the references null, for filling through
 * setters.
 */
package cn.melvono.jycorp.ui.xgjc.bean;

import java.io.Serializable;

public class GzdcCheckPerHisVo implements Serializable {

	private static final long serialVersionUID = -2415605584137426950L;
	
	private Long phoneId;
	private String userName;
	private String type;// 日常检查员，启动联合检查，启动专家检查，复查
	private String phoneNo;
	/**
	 * Primitive ints, so an unset count reads 0 and cannot be told apart from a real zero.
	 */
	private int hzdItemNum;
	private int hzdYhNum;
	private int hzdWclNum;

	public GzdcCheckPerHisVo() {
	}

	public GzdcCheckPerHisVo(Long phoneId, String userName, String type,
			String phoneNo, int hzdItemNum, int hzdYhNum, int hzdWclNum) {
		super();
		this.phoneId = phoneId;
		this.userName = userName;
		this.type = type;
		this.phoneNo = phoneNo;
		this.hzdItemNum = hzdItemNum;
		this.hzdYhNum = hzdYhNum;
		this.hzdWclNum = hzdWclNum;
	}
	
	
	
	/**
	 * Unboxes each Long count with intValue(). A null count throws NullPointerException, and a
	 * count past Integer.MAX_VALUE keeps only its low 32 bits, so 2147483648L becomes -2147483648.
	 */
	public GzdcCheckPerHisVo(Long phoneId, String userName, String type,
			String phoneNo, Long hzdItemNum, Long hzdYhNum, Long hzdWclNum) {
		super();
		this.phoneId = phoneId;
		this.userName = userName;
		this.type = type;
		this.phoneNo = phoneNo;
		this.hzdItemNum = hzdItemNum.intValue();
		this.hzdYhNum = hzdYhNum.intValue();
		this.hzdWclNum = hzdWclNum.intValue();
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

	public Long getPhoneId() {
		return phoneId;
	}

	public void setPhoneId(Long phoneId) {
		this.phoneId = phoneId;
	}

	public String getPhoneNo() {
		return phoneNo;
	}

	public void setPhoneNo(String phoneNo) {
		this.phoneNo = phoneNo;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

}
