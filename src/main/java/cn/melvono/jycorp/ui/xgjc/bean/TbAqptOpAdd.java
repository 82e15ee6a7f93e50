/*
 * Holds one record: a name, compiling and numbering strings, approving department and person,
 * content, aqPz and aqSh, plus an isDele string, an aqcorpid and an update time. The nine-argument
 * constructor fills only id and the eight aq strings; isDele, aqcorpid and updateTime stay null
 * until their setters run. ResultBean carries one instance as tbAqptOpAdd.
 */
package cn.melvono.jycorp.ui.xgjc.bean;

import java.io.Serializable;
import java.util.Date;

public class TbAqptOpAdd implements Serializable {
	private static final long serialVersionUID = 1L;

	private Long id;
	private String aqName; // 操作规程表名
	private String aqBianzhi; // 编制
	private String aqBianhao; // 编号
	private String aqPsDept; // 批准部门
	private String aqPsUser; // 批准人
	private String aqContent; // 内容
	private String aqPz; // 评子
	private String aqSh;
	private String isDele;
	private Long aqcorpid;
	private Date updateTime;

	public TbAqptOpAdd() {
	}

	/**
	 * Argument order matters because all eight parameters after id are Strings. Swapping two, such
	 * as aqPsDept and aqPsUser, still compiles and stores each value in the other's field.
	 */
	public TbAqptOpAdd(Long id, String aqName, String aqBianzhi,
			String aqBianhao, String aqPsDept, String aqPsUser,
			String aqContent, String aqPz, String aqSh) {
		super();
		this.id = id;
		this.aqName = aqName;
		this.aqBianzhi = aqBianzhi;
		this.aqBianhao = aqBianhao;
		this.aqPsDept = aqPsDept;
		this.aqPsUser = aqPsUser;
		this.aqContent = aqContent;
		this.aqPz = aqPz;
		this.aqSh = aqSh;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getAqName() {
		return aqName;
	}

	public void setAqName(String aqName) {
		this.aqName = aqName;
	}

	public String getAqBianzhi() {
		return aqBianzhi;
	}

	public void setAqBianzhi(String aqBianzhi) {
		this.aqBianzhi = aqBianzhi;
	}

	public String getAqBianhao() {
		return aqBianhao;
	}

	public void setAqBianhao(String aqBianhao) {
		this.aqBianhao = aqBianhao;
	}

	public String getAqPsDept() {
		return aqPsDept;
	}

	public void setAqPsDept(String aqPsDept) {
		this.aqPsDept = aqPsDept;
	}

	public String getAqPsUser() {
		return aqPsUser;
	}

	public void setAqPsUser(String aqPsUser) {
		this.aqPsUser = aqPsUser;
	}

	public String getAqContent() {
		return aqContent;
	}

	public void setAqContent(String aqContent) {
		this.aqContent = aqContent;
	}

	public String getAqPz() {
		return aqPz;
	}

	public void setAqPz(String aqPz) {
		this.aqPz = aqPz;
	}

	public String getAqSh() {
		return aqSh;
	}

	public void setAqSh(String aqSh) {
		this.aqSh = aqSh;
	}

	public String getIsDele() {
		return isDele;
	}

	public void setIsDele(String isDele) {
		this.isDele = isDele;
	}

	public Long getAqcorpid() {
		return aqcorpid;
	}

	public void setAqcorpid(Long aqcorpid) {
		this.aqcorpid = aqcorpid;
	}

	public Date getUpdateTime() {
		return updateTime;
	}

	/**
	 * Stores the caller's Date object itself, and getUpdateTime returns that same object, so later
	 * changes made through either reference show up in this bean.
	 */
	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}

}
