/*
 * Holds one yh record for a corp: the hzd record it belongs to through hzdId, two typed categories
 * with names, the year, quarter and month of the zc, who reported it and when, location strings,
 * status and zg details, attachment ids, and two lists of image strings. It is a Serializable
 * mutable bean with accessors and toString only. No method validates or converts fields, or keeps
 * them consistent with one another.
 */
package cn.melvono.jycorp.ui.zczb.bean;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class TbZczbPhoneYh implements Serializable {
	/**
	 * The explicit id 1L keeps the serialized form stable across compiles; change it only when
	 * instances serialized earlier must be rejected.
	 */
	private static final long serialVersionUID = 1L;

	private Long id;

    private Long corpId;

    /**
     * A plain Long; nothing here checks that it matches an existing TbZczbPhoneHzd id, so that
     * link is only as consistent as the code that fills the bean.
     */
    private Long hzdId;

    private Long yhType1;

    private String yhType1Name;

    private Long yhType2;

    private String yhType2Name;

    private Integer zcItemNum;

    /**
     * As in the hzd bean, the period and count fields are nullable Integers, so unboxing an unset
     * one throws NullPointerException.
     */
    private Integer zcYear;

    private Integer zcQuarter;

    private Integer zcMonth;

    private String zcPersonnel;

    private String zcTel;

    private Date zcSaveTime;

    private String zcHiddenMs;

    /**
     * yhFjId and yhZgFjId are single strings kept apart from the imagePath and fjIds lists;
     * setting one never updates the other.
     */
    private String yhFjId;

    /**
     * An Integer rather than a boolean, so any number or null can be stored; this class gives no
     * meaning to particular values.
     */
    private Integer yhIsZg;

    private String yhStatus;

    /**
     * Coordinates are kept as text, so callers parse them to numbers and must handle null, blank
     * or malformed values.
     */
    private String yhLot;

    private String yhLat;

    private String yhZgType;

    private Date yhWcTime;//完成日期

    private String yhZgZrr;

    private String yhZrrTel;

    private String yhZgQk;

    private String yhZgFjId;

    /**
     * The setters keep the caller's list itself, not a copy, and the getters return that same
     * list, so edits made on either side change this bean. For serialization to work the stored
     * list must itself be Serializable, as ArrayList is; otherwise writing the bean throws
     * NotSerializableException.
     */
    private List<String> imagePath;//隐患照片
    private List<String> fjIds;//整改照片

    private String isDele;
    
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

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

    public Long getYhType1() {
        return yhType1;
    }

    public void setYhType1(Long yhType1) {
        this.yhType1 = yhType1;
    }

    public String getYhType1Name() {
        return yhType1Name;
    }

    public void setYhType1Name(String yhType1Name) {
        this.yhType1Name = yhType1Name;
    }

    public Long getYhType2() {
        return yhType2;
    }

    public void setYhType2(Long yhType2) {
        this.yhType2 = yhType2;
    }

    public String getYhType2Name() {
        return yhType2Name;
    }

    public void setYhType2Name(String yhType2Name) {
        this.yhType2Name = yhType2Name;
    }

    public Integer getZcItemNum() {
        return zcItemNum;
    }

    public void setZcItemNum(Integer zcItemNum) {
        this.zcItemNum = zcItemNum;
    }

    public Integer getZcYear() {
        return zcYear;
    }

    public void setZcYear(Integer zcYear) {
        this.zcYear = zcYear;
    }

    public Integer getZcQuarter() {
        return zcQuarter;
    }

    public void setZcQuarter(Integer zcQuarter) {
        this.zcQuarter = zcQuarter;
    }

    public Integer getZcMonth() {
        return zcMonth;
    }

    public void setZcMonth(Integer zcMonth) {
        this.zcMonth = zcMonth;
    }

    public String getZcPersonnel() {
        return zcPersonnel;
    }

    public void setZcPersonnel(String zcPersonnel) {
        this.zcPersonnel = zcPersonnel;
    }

    public String getZcTel() {
        return zcTel;
    }

    public void setZcTel(String zcTel) {
        this.zcTel = zcTel;
    }

    public Date getZcSaveTime() {
        return zcSaveTime;
    }

    public void setZcSaveTime(Date zcSaveTime) {
        this.zcSaveTime = zcSaveTime;
    }

    public String getZcHiddenMs() {
        return zcHiddenMs;
    }

    public void setZcHiddenMs(String zcHiddenMs) {
        this.zcHiddenMs = zcHiddenMs;
    }

    public String getYhFjId() {
        return yhFjId;
    }

    public void setYhFjId(String yhFjId) {
        this.yhFjId = yhFjId;
    }

    public Integer getYhIsZg() {
        return yhIsZg;
    }

    public void setYhIsZg(Integer yhIsZg) {
        this.yhIsZg = yhIsZg;
    }

    public String getYhStatus() {
        return yhStatus;
    }

    public void setYhStatus(String yhStatus) {
        this.yhStatus = yhStatus;
    }

    public String getYhLot() {
        return yhLot;
    }

    public void setYhLot(String yhLot) {
        this.yhLot = yhLot;
    }

    public String getYhLat() {
        return yhLat;
    }

    public void setYhLat(String yhLat) {
        this.yhLat = yhLat;
    }

    public String getYhZgType() {
        return yhZgType;
    }

    public void setYhZgType(String yhZgType) {
        this.yhZgType = yhZgType;
    }

    public Date getYhWcTime() {
        return yhWcTime;
    }

    public void setYhWcTime(Date yhWcTime) {
        this.yhWcTime = yhWcTime;
    }

    public String getYhZgZrr() {
        return yhZgZrr;
    }

    public void setYhZgZrr(String yhZgZrr) {
        this.yhZgZrr = yhZgZrr;
    }

    public String getYhZrrTel() {
        return yhZrrTel;
    }

    public void setYhZrrTel(String yhZrrTel) {
        this.yhZrrTel = yhZrrTel;
    }

    public String getYhZgQk() {
        return yhZgQk;
    }

    public void setYhZgQk(String yhZgQk) {
        this.yhZgQk = yhZgQk;
    }

    public String getYhZgFjId() {
        return yhZgFjId;
    }

    public void setYhZgFjId(String yhZgFjId) {
        this.yhZgFjId = yhZgFjId;
    }

    public String getIsDele() {
        return isDele;
    }

    public void setIsDele(String isDele) {
        this.isDele = isDele;
    }

    public List<String> getImagePath() {
        return imagePath;
    }

    public void setImagePath(List<String> imagePath) {
        this.imagePath = imagePath;
    }
    
    public List<String> getFjIds() {
		return fjIds;
	}

	public void setFjIds(List<String> fjIds) {
		this.fjIds = fjIds;
	}

	/**
	 * Includes every field in declaration order. The lists are rendered through their own
	 * toString, so a two-element list prints as [x, y], and unset values print as null.
	 */
	@Override
    public String toString() {
        return "TbZczbPhoneYh [id=" + id + ", corpId=" + corpId + ", hzdId=" + hzdId + ", yhType1=" + yhType1
                + ", yhType1Name=" + yhType1Name + ", yhType2=" + yhType2 + ", yhType2Name=" + yhType2Name
                + ", zcItemNum=" + zcItemNum + ", zcYear=" + zcYear + ", zcQuarter=" + zcQuarter + ", zcMonth="
                + zcMonth + ", zcPersonnel=" + zcPersonnel + ", zcTel=" + zcTel + ", zcSaveTime=" + zcSaveTime
                + ", zcHiddenMs=" + zcHiddenMs + ", yhFjId=" + yhFjId + ", yhIsZg=" + yhIsZg + ", yhStatus="
                + yhStatus + ", yhLot=" + yhLot + ", yhLat=" + yhLat + ", yhZgType=" + yhZgType + ", yhWcTime="
                + yhWcTime + ", yhZgZrr=" + yhZgZrr + ", yhZrrTel=" + yhZrrTel + ", yhZgQk=" + yhZgQk + ", yhZgFjId="
                + yhZgFjId + ", imagePath=" + imagePath + ", fjIds=" + fjIds + ", isDele=" + isDele + "]";
    }
}
