/*
 * Carries one indicator entry for display: two typed categories with their names, finer
 * classification strings, content, sort order, the tab it belongs to, a selection flag and a link
 * to a yh record. It is a mutable bean with three constructors and plain accessors. No method
 * checks or derives values, so consumers do any sorting or grouping by infoSort, tabId and the
 * type fields.
 */
package cn.melvono.jycorp.ui.zczb.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape; adding, removing
 * or retyping a field changes it and breaks reading instances serialized before the change.
 */
public class TbZczbBzhInfoView implements Serializable {

	/**
	 * A primitive int, so it is never null and is 0 after every constructor until setCz is called.
	 */
	private int cz=0;//选中状态

	private Long id;// 标识
	private Long infoType1;// 指标类型1
	private String infoType1Name;// 指标类型1名称
	private Long infoType2;// 指标类型2
	private String infoType2Name;//指标类型2名称
	private String infoType3;// 指标细标
	private String infoType4;// 细标分类
	private String infoContent;// 指标内容
	/**
	 * No constructor takes infoZcPeriod, yhId or yhType, so these stay null until their setters
	 * are called.
	 */
	private String infoZcPeriod;
	private String infoYj;// 是否是预警
	private Long infoSort;// 指标排序
	private Long tabId;// 标签ID
	private String tabName;// 标签名称
	
	private Long yhId;//隐患表标识
	private String yhType;//隐患分类标识

	public TbZczbBzhInfoView() {
	}

	public TbZczbBzhInfoView(Long id) {
		this.id = id;
	}

	/**
	 * Copies each argument straight into its field with no null checks. For example, passing
	 * infoSort 3 and tabId 7 gives getInfoSort() 3 and getTabId() 7, while infoZcPeriod, yhId and
	 * yhType remain null and cz remains 0.
	 */
	public TbZczbBzhInfoView(Long id, Long infoType1, String infoType1Name,
			Long infoType2, String infoType2Name, String infoType3, String infoType4, String infoContent,
			String infoYj, Long infoSort, Long tabId, String tabName) {
		this.id = id;
		this.infoType1 = infoType1;
		this.infoType1Name = infoType1Name;
		this.infoType2 = infoType2;
		this.infoType2Name = infoType2Name;
		this.infoType3 = infoType3;
		this.infoType4 = infoType4;
		this.infoContent = infoContent;
		this.infoYj = infoYj;
		this.infoSort = infoSort;
		this.tabId = tabId;
		this.tabName = tabName;
	}
	
	public int getCz() {
		return cz;
	}

	public void setCz(int cz) {
		this.cz = cz;
	}
	
	public String getInfoZcPeriod() {
		return infoZcPeriod;
	}

	public void setInfoZcPeriod(String infoZcPeriod) {
		this.infoZcPeriod = infoZcPeriod;
	}

	public Long getId() {
		return this.id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getInfoType1() {
		return this.infoType1;
	}

	public void setInfoType1(Long infoType1) {
		this.infoType1 = infoType1;
	}

	public String getInfoType1Name() {
		return this.infoType1Name;
	}

	public void setInfoType1Name(String infoType1Name) {
		this.infoType1Name = infoType1Name;
	}

	public Long getInfoType2() {
		return this.infoType2;
	}

	public void setInfoType2(Long infoType2) {
		this.infoType2 = infoType2;
	}

	public String getInfoType2Name() {
		return infoType2Name;
	}

	public void setInfoType2Name(String infoType2Name) {
		this.infoType2Name = infoType2Name;
	}

	public String getInfoType3() {
		return this.infoType3;
	}

	public void setInfoType3(String infoType3) {
		this.infoType3 = infoType3;
	}

	public String getInfoType4() {
		return this.infoType4;
	}

	public void setInfoType4(String infoType4) {
		this.infoType4 = infoType4;
	}

	public String getInfoContent() {
		return this.infoContent;
	}

	public void setInfoContent(String infoContent) {
		this.infoContent = infoContent;
	}

	public String getInfoYj() {
		return this.infoYj;
	}

	public void setInfoYj(String infoYj) {
		this.infoYj = infoYj;
	}

	public Long getInfoSort() {
		return this.infoSort;
	}

	public void setInfoSort(Long infoSort) {
		this.infoSort = infoSort;
	}

	public Long getTabId() {
		return this.tabId;
	}

	public void setTabId(Long tabId) {
		this.tabId = tabId;
	}

	public String getTabName() {
		return this.tabName;
	}

	public void setTabName(String tabName) {
		this.tabName = tabName;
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
