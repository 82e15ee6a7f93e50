/*
 * Carries the fields of a yh save request as raw strings: yh, corp, bgd and hzd ids, situation and
 * discovery details, gz and completion data, responsible, reporting and acceptance people with ids
 * and names, photo id strings, and corp-level status and reason text. Every field, including ids,
 * dates and the yhIsZg flag, is a String, so callers convert and validate them. The bean only
 * stores values and renders a string form.
 */
package cn.melvono.jycorp.ui.zczb.bean;

/**
 * It does not implement Serializable, so it cannot pass through Java serialization directly. It
 * follows the JavaBean pattern of an implicit no-argument constructor with get/set pairs, so each
 * property name maps to the field of the same name.
 */
public class TbZczbYhSaveVo {

	/**
	 * Ids arrive as text; converting one with Long.parseLong or Long.valueOf throws
	 * NumberFormatException on null, empty or non-numeric input.
	 */
	private String yhId;// 隐患标识
	private String corpId;// 单位标识
	private String bgdId;
	private String hzdId;// 汇总单标识
	private String yhQk;// 隐患情况
	/**
	 * Dates such as yhFxTime, yhWcTime and yhYsTime are unparsed strings with no fixed format
	 * here, so whichever parser a caller uses decides which inputs are accepted.
	 */
	private String yhFxTime;// 发现时间
	private String yhGzTime;
	private String yhGzType;
	private String yhWcTime;//完成日期
	private String yhGzZrr;
	private String yhZrrTel;//责任人电话
	/**
	 * Held as a String rather than a boolean, so values like 1, true or null are all stored
	 * exactly as given; nothing in this class interprets them.
	 */
	private String yhIsZg;
	private String bzhId;
	private String yhType;
	private String yhJkcs;
	private String yhXcyy;
	private String yhYxfw;// 影响范围
	private String yhAdds;// 隐患地址
	private String yhBwei;// 隐患部位
	/**
	 * Each photo field is one string, and this class never splits it into separate ids.
	 */
	private String yhFileArr;// 隐患多个照片标识
	private String picFileArr;// 整改多个照片标识
	private String yhInfo;// 隐患描述
	private String yhZgZrrId;// 整改责任人标识
	private String yhYsZrrId;// 验收人标识
	private String yhSbZrrId;// 上报人标识
	private String yhSbZrr;// 上报人名称
	private String yhYsZrr;// 验收人名称
	private String yhYsTime;// 验收日期
	private String yhZgQk;// 整改情况
	/**
	 * Status and reason text are stored as given, with no check against a set of allowed values.
	 */
	private String yhCorpStatus;
	private String yhCorpBackReason;//退回原因
	private String yhCorpYsReason;


	public String getYhInfo() {
		return yhInfo;
	}

	public void setYhInfo(String yhInfo) {
		this.yhInfo = yhInfo;
	}

	public String getYhZgQk() {
		return yhZgQk;
	}

	public void setYhZgQk(String yhZgQk) {
		this.yhZgQk = yhZgQk;
	}

	public String getYhId() {
		return yhId;
	}

	public void setYhId(String yhId) {
		this.yhId = yhId;
	}

	public String getCorpId() {
		return corpId;
	}

	public void setCorpId(String corpId) {
		this.corpId = corpId;
	}

	public String getBgdId() {
		return bgdId;
	}

	public void setBgdId(String bgdId) {
		this.bgdId = bgdId;
	}

	public String getHzdId() {
		return hzdId;
	}

	public void setHzdId(String hzdId) {
		this.hzdId = hzdId;
	}

	public String getYhQk() {
		return yhQk;
	}

	public void setYhQk(String yhQk) {
		this.yhQk = yhQk;
	}

	public String getYhFxTime() {
		return yhFxTime;
	}

	public void setYhFxTime(String yhFxTime) {
		this.yhFxTime = yhFxTime;
	}

	public String getYhGzTime() {
		return yhGzTime;
	}

	public void setYhGzTime(String yhGzTime) {
		this.yhGzTime = yhGzTime;
	}

	public String getYhGzType() {
		return yhGzType;
	}

	public void setYhGzType(String yhGzType) {
		this.yhGzType = yhGzType;
	}

	public String getYhWcTime() {
		return yhWcTime;
	}

	public void setYhWcTime(String yhWcTime) {
		this.yhWcTime = yhWcTime;
	}

	public String getYhGzZrr() {
		return yhGzZrr;
	}

	public void setYhGzZrr(String yhGzZrr) {
		this.yhGzZrr = yhGzZrr;
	}

	public String getYhZrrTel() {
		return yhZrrTel;
	}

	public void setYhZrrTel(String yhZrrTel) {
		this.yhZrrTel = yhZrrTel;
	}

	public String getYhIsZg() {
		return yhIsZg;
	}

	public void setYhIsZg(String yhIsZg) {
		this.yhIsZg = yhIsZg;
	}

	public String getBzhId() {
		return bzhId;
	}

	public void setBzhId(String bzhId) {
		this.bzhId = bzhId;
	}

	public String getYhType() {
		return yhType;
	}

	public void setYhType(String yhType) {
		this.yhType = yhType;
	}

	public String getYhJkcs() {
		return yhJkcs;
	}

	public void setYhJkcs(String yhJkcs) {
		this.yhJkcs = yhJkcs;
	}

	public String getYhXcyy() {
		return yhXcyy;
	}

	public void setYhXcyy(String yhXcyy) {
		this.yhXcyy = yhXcyy;
	}

	public String getYhYxfw() {
		return yhYxfw;
	}

	public void setYhYxfw(String yhYxfw) {
		this.yhYxfw = yhYxfw;
	}

	public String getYhAdds() {
		return yhAdds;
	}

	public void setYhAdds(String yhAdds) {
		this.yhAdds = yhAdds;
	}

	public String getYhBwei() {
		return yhBwei;
	}

	public void setYhBwei(String yhBwei) {
		this.yhBwei = yhBwei;
	}
	
	public String getYhFileArr() {
		return yhFileArr;
	}

	public void setYhFileArr(String yhFileArr) {
		this.yhFileArr = yhFileArr;
	}

	public String getPicFileArr() {
		return picFileArr;
	}

	public void setPicFileArr(String picFileArr) {
		this.picFileArr = picFileArr;
	}

	public String getYhZgZrrId() {
		return yhZgZrrId;
	}

	public void setYhZgZrrId(String yhZgZrrId) {
		this.yhZgZrrId = yhZgZrrId;
	}

	public String getYhYsZrrId() {
		return yhYsZrrId;
	}

	public void setYhYsZrrId(String yhYsZrrId) {
		this.yhYsZrrId = yhYsZrrId;
	}

	public String getYhYsZrr() {
		return yhYsZrr;
	}

	public void setYhYsZrr(String yhYsZrr) {
		this.yhYsZrr = yhYsZrr;
	}

	public String getYhSbZrrId() {
		return yhSbZrrId;
	}

	public void setYhSbZrrId(String yhSbZrrId) {
		this.yhSbZrrId = yhSbZrrId;
	}

	public String getYhSbZrr() {
		return yhSbZrr;
	}

	public void setYhSbZrr(String yhSbZrr) {
		this.yhSbZrr = yhSbZrr;
	}

	public String getYhYsTime() {
		return yhYsTime;
	}

	public void setYhYsTime(String yhYsTime) {
		this.yhYsTime = yhYsTime;
	}

	public String getYhCorpStatus() {
		return yhCorpStatus;
	}

	public void setYhCorpStatus(String yhCorpStatus) {
		this.yhCorpStatus = yhCorpStatus;
	}

	public String getYhCorpBackReason() {
		return yhCorpBackReason;
	}

	public void setYhCorpBackReason(String yhCorpBackReason) {
		this.yhCorpBackReason = yhCorpBackReason;
	}

	public String getYhCorpYsReason() {
		return yhCorpYsReason;
	}

	public void setYhCorpYsReason(String yhCorpYsReason) {
		this.yhCorpYsReason = yhCorpYsReason;
	}

	/**
	 * Builds name=value pairs for yhId through picFileArr in declaration order, with null printed
	 * as null. yhInfo, the person ids and names, yhYsTime, yhZgQk and the three yhCorp fields do
	 * not appear in the text.
	 */
	@Override
	public String toString() {
		return "TbZczbYhSaveVo [yhId=" + yhId + ", corpId=" + corpId
				+ ", bgdId=" + bgdId + ", hzdId=" + hzdId + ", yhQk=" + yhQk
				+ ", yhFxTime=" + yhFxTime + ", yhGzTime=" + yhGzTime + ", yhGzType="
				+ yhGzType + ", yhWcTime=" + yhWcTime + ", yhGzZrr="
				+ yhGzZrr + ", yhZrrTel=" + yhZrrTel + ", yhIsZg=" + yhIsZg +", bzhId="
				+ bzhId + ", yhType=" + yhType + ", yhJkcs=" + yhJkcs
				+ ", yhXcyy=" + yhXcyy + ", yhYxfw=" + yhYxfw + ", yhAdds="
				+ yhAdds + ", yhBwei=" + yhBwei + ", yhFileArr=" + yhFileArr + ", picFileArr="
				+ picFileArr + "]";
	}
	
}
