/*
 * Carries one inspection-plan row for display: the street and village, the work unit and user with
 * their phone details, the enterprise and its grade, the max and min type, the plan's dates and
 * state, and six integer tallies. Every field is private and reached only through a getter and
 * setter that store or return the value unchanged, with no validation or derived values. It
 * implements Serializable with a fixed version id, so instances can be written out and read back.
 */
package cn.melvono.jycorp.ui.xgjc.bean;

import java.io.Serializable;
import java.util.Date;

/***
 * 督查
 * 
 */
public class TbGzdcCheckHzdView implements Serializable {

	/**
	 * Fixed at 1, so serialized data stays readable after fields are added: fields absent from the
	 * stream read back as their defaults, while a field whose type changes makes reading fail.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * id
	 */
	private Long hzdId;
	/**
	 * 街道ID
	 */
	private Long streetId;
	/**
	 * 街道名称
	 */
	private String streetName;
	/**
	 * 村庄ID
	 */
	private Long villageId;
	/**
	 * 村庄名称
	 */
	private String villageName;
	/**
	 * 工作单位ID
	 */
	private Long deptMainId;
	/**
	 * 工作单位名称
	 */
	private String deptMainName;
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
	 * 企业ID
	 */
	private Long corpId;
	/**
	 * 企业名称
	 */
	private String corpName;
	/**
	 * 类型
	 */
	private String corpGrade;
	/**
	 * 督查日期（用来检索不精确到时间）
	 */
	private Date hzdDate;
	/**
	 * 最大类型Id
	 */
	private Long typeMaxId;
	/**
	 * 是否已经督查(判断是否显示扫码督查或督查计划)
	 */
	private String haveCheck;
	/**
	 * 最大类型名称
	 */
	private String typeMaxName;
	/**
	 * 最小类型Id
	 */
	private Long typeMinId;
	/**
	 * 最小类型名称
	 */
	private String typeMinName;
	/**
	 * 开始时间
	 */
	private Date beginTime;
	/**
	 * 结束时间
	 */
	private Date endTime;
	/**
	 * 状态
	 */
	private String state;
	/**
	 * 是否删除Y/N
	 */
	private String isDele;

	/**
	 * 督查点数
	 */
	private int hzdAreaNum;

	/**
	 * 点检查数
	 */
	private int hzdCheckNum;
	/**
	 * 检查对象数
	 */
	private int hzdObjNum;
	/**
	 * 隐患数
	 */
	private int hzdYhNum;
	/**
	 * 整改率
	 */
	private int hzdWclNum;
	/**
	 * 隐患项数
	 */
	private int hzdItemNum;

	/**
	 * The six count fields are primitive int, so on a fresh bean they read as 0 rather than null,
	 * and a 0 here cannot tell none from never set.
	 */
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

	public int getHzdYhNum() {
		return hzdYhNum;
	}

	public void setHzdYhNum(int hzdYhNum) {
		this.hzdYhNum = hzdYhNum;
	}

	/**
	 * Held as an int, so only whole numbers are stored; a rate such as 87.5 cannot be kept and
	 * must reach the setter already rounded or scaled, as the bean does no arithmetic.
	 */
	public int getHzdWclNum() {
		return hzdWclNum;
	}

	public void setHzdWclNum(int hzdWclNum) {
		this.hzdWclNum = hzdWclNum;
	}

	public int getHzdItemNum() {
		return hzdItemNum;
	}

	public void setHzdItemNum(int hzdItemNum) {
		this.hzdItemNum = hzdItemNum;
	}

	/**
	 * Returns the stored Date itself rather than a copy, so a caller that changes it also changes
	 * this bean; the same holds for endTime and hzdDate.
	 */
	public Date getBeginTime() {
		return beginTime;
	}

	/**
	 * Keeps the caller's Date by reference and does not compare it with endTime, so a begin after
	 * the end, or a null, is stored as given.
	 */
	public void setBeginTime(Date beginTime) {
		this.beginTime = beginTime;
	}

	public String getCorpGrade() {
		return corpGrade;
	}

	public void setCorpGrade(String corpGrade) {
		this.corpGrade = corpGrade;
	}

	public Long getCorpId() {
		return corpId;
	}

	public void setCorpId(Long corpId) {
		this.corpId = corpId;
	}

	public String getCorpName() {
		return corpName;
	}

	public void setCorpName(String corpName) {
		this.corpName = corpName;
	}

	public Long getDeptMainId() {
		return deptMainId;
	}

	public void setDeptMainId(Long deptMainId) {
		this.deptMainId = deptMainId;
	}

	public String getDeptMainName() {
		return deptMainName;
	}

	public void setDeptMainName(String deptMainName) {
		this.deptMainName = deptMainName;
	}

	public Date getEndTime() {
		return endTime;
	}

	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}

	/**
	 * A String flag, not a boolean: it may be null, and any test a caller makes is on the exact
	 * text.
	 */
	public String getHaveCheck() {
		return haveCheck;
	}

	public void setHaveCheck(String haveCheck) {
		this.haveCheck = haveCheck;
	}

	public Date getHzdDate() {
		return hzdDate;
	}

	public void setHzdDate(Date hzdDate) {
		this.hzdDate = hzdDate;
	}

	/**
	 * There is no equals or hashCode override, so two beans with the same hzdId are still distinct
	 * entries in a set or as map keys.
	 */
	public Long getHzdId() {
		return hzdId;
	}

	public void setHzdId(Long hzdId) {
		this.hzdId = hzdId;
	}

	/**
	 * Nothing here restricts the value to Y or N; any string, including null or lowercase, is
	 * stored and returned as given.
	 */
	public String getIsDele() {
		return isDele;
	}

	public void setIsDele(String isDele) {
		this.isDele = isDele;
	}

	/**
	 * Id fields are Long wrappers and default to null, so unboxing an unset one to long throws a
	 * NullPointerException.
	 */
	public Long getPhoneId() {
		return phoneId;
	}

	public void setPhoneId(Long phoneId) {
		this.phoneId = phoneId;
	}

	public String getPhoneIdentifier() {
		return phoneIdentifier;
	}

	public void setPhoneIdentifier(String phoneIdentifier) {
		this.phoneIdentifier = phoneIdentifier;
	}

	public String getPhoneNo() {
		return phoneNo;
	}

	public void setPhoneNo(String phoneNo) {
		this.phoneNo = phoneNo;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public Long getStreetId() {
		return streetId;
	}

	public void setStreetId(Long streetId) {
		this.streetId = streetId;
	}

	public String getStreetName() {
		return streetName;
	}

	public void setStreetName(String streetName) {
		this.streetName = streetName;
	}

	public Long getTypeMaxId() {
		return typeMaxId;
	}

	public void setTypeMaxId(Long typeMaxId) {
		this.typeMaxId = typeMaxId;
	}

	public String getTypeMaxName() {
		return typeMaxName;
	}

	public void setTypeMaxName(String typeMaxName) {
		this.typeMaxName = typeMaxName;
	}

	public Long getTypeMinId() {
		return typeMinId;
	}

	public void setTypeMinId(Long typeMinId) {
		this.typeMinId = typeMinId;
	}

	public String getTypeMinName() {
		return typeMinName;
	}

	public void setTypeMinName(String typeMinName) {
		this.typeMinName = typeMinName;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public Long getVillageId() {
		return villageId;
	}

	public void setVillageId(Long villageId) {
		this.villageId = villageId;
	}

	public String getVillageName() {
		return villageName;
	}

	public void setVillageName(String villageName) {
		this.villageName = villageName;
	}

}
