/*
 * Carries one person's name, level, contact, group, field and deletion flag as a serializable set
 * of plain fields, with a getter and setter for each and no other logic.
 */
package cn.melvono.jycorp.ui.fxgk.bean;

import java.io.Serializable;

/**
 * 安全专家人员
 */
public class TbAqzjPerson implements Serializable{
	private static final long serialVersionUID = 5877710388122116544L;
	
	private Long id;  //本表id
	private String personName;  //姓名
	private String personLevel;  //人员级别
	private String contactWay;  //联系方式
	private String personGroup;  //人员类型
	private String field;
	/**
	 * The "0" default applies to every new instance, because no constructor is declared; setIsDele
	 * can replace it with any string or null.
	 */
	private String isDele = "0";
	
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public String getPersonName() {
		return personName;
	}
	public void setPersonName(String personName) {
		this.personName = personName;
	}
	public String getPersonLevel() {
		return personLevel;
	}
	public void setPersonLevel(String personLevel) {
		this.personLevel = personLevel;
	}
	public String getContactWay() {
		return contactWay;
	}
	public void setContactWay(String contactWay) {
		this.contactWay = contactWay;
	}
	public String getPersonGroup() {
		return personGroup;
	}
	public void setPersonGroup(String personGroup) {
		this.personGroup = personGroup;
	}
	public String getField() {
		return field;
	}
	public void setField(String field) {
		this.field = field;
	}
	public String getIsDele() {
		return isDele;
	}
	public void setIsDele(String isDele) {
		this.isDele = isDele;
	}
	/**
	 * Static, so it belongs to the class rather than to any instance, and it simply returns the
	 * serialization version constant.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

}
