/*
 * Collects the parameters for saving one record as plain Strings, including ids, times, status
 * codes and file lists, with a getter and setter for each and a toString that prints some of them.
 * No constructor is declared, so a new instance has every field null, and the class does not
 * implement Serializable. No conversion or validation happens here: ids, dates and the coded
 * values noted on the fields pass through as whatever text the caller supplied.
 */
package cn.melvono.jycorp.ui.fxgk.bean;

/**
 * 保存隐患的参数
 */
public class TbRiskYhSaveVo {


    /**
     * Kept as a String, although RiskControlBillBean holds its ids as Long; converting between the
     * two is left to the caller.
     */
    private String yhId;//id

    private String corpId;//所属企业ID

    private String bgdId;

    private String hzdId;

    private String yhQk;//情况描述

    /**
     * Dates and times in this class are raw text; their format is neither fixed nor checked here,
     * so code that parses them must agree on it with whatever code fills them.
     */
    private String yhFxTime;//发现时间

    private String yhGzTime;//计划整改时间

    private String yhGzType;

    private String yhWcTime;//实际整改时间

    private String yhGzZrr;//整改责任人

    private String yhZrrTel;//责任人电话

    private String yhIsZg;//是否需要整改0-不需要 1-需要

    private String riskId;

    private String yhType;//隐患类型0-一般隐患，1-重大隐患

    private String yhJkcs;

    private String yhXcyy;

    private String yhYxfw;//影响范围

    private String yhAdds;//地点

    private String yhBwei;//位置

    /**
     * One String even though it holds a set of images; how entries are joined and split is decided
     * outside this class, and picFileArr works the same way.
     */
    private String yhFileArr;//整改图片集合

    private String picFileArr;//隐患图片

    /**
     * The ids and names of the persons who rectify, accept and report are separate fields; setting
     * an id does not fill in the matching name.
     */
    private String yhZgZrrId;//整改责任人的id

    private String yhYsZrrId;//验收责任人的id

    private String yhYsZrr;//验收责任人

    private String yhSbZrrId;//上报责任人的id

    private String yhSbZrr;//上报责任人

    private String yhYsTime;//验收时间

    /**
     * Nothing limits this to the listed codes, and any string or null is stored. It is not tied to
     * yhCorpBackReason or yhCorpYsReason.
     */
    private String yhCorpStatus;//0 待整改 1 已整改 2 已验收

    private String yhCorpBackReason;//驳回原因

    private String yhCorpYsReason;//验收未合格的原因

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

    /**
     * Only stores the flag; it does not clear yhGzTime, yhWcTime or the rectification person when
     * the value says no rectification is needed.
     */
    public void setYhIsZg(String yhIsZg) {
        this.yhIsZg = yhIsZg;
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

    @Override
    public String toString() {
        // Prints only the fields from yhId through picFileArr. The person ids and names, yhYsTime,
        // yhCorpStatus and both reason fields are left out, so a new field appears in the output
        // only if it is added here by hand.
        return "TbZczbYhSaveVo [yhId=" + yhId + ", corpId=" + corpId + ", bgdId=" + bgdId + ", hzdId=" + hzdId
                + ", yhQk=" + yhQk + ", yhFxTime=" + yhFxTime + ", yhGzTime=" + yhGzTime + ", yhGzType=" + yhGzType
                + ", yhWcTime=" + yhWcTime + ", yhGzZrr=" + yhGzZrr + ", yhZrrTel=" + yhZrrTel + ", yhIsZg=" + yhIsZg
                + ", riskId=" + riskId + ", yhType=" + yhType + ", yhJkcs=" + yhJkcs + ", yhXcyy=" + yhXcyy
                + ", yhYxfw=" + yhYxfw + ", yhAdds=" + yhAdds + ", yhBwei=" + yhBwei + ", yhFileArr=" + yhFileArr
                + ", picFileArr=" + picFileArr + "]";
    }

    public String getRiskId() {
        return riskId;
    }

    /**
     * Stores the value as given; no check is made that it is present or numeric.
     */
    public void setRiskId(String riskId) {
        this.riskId = riskId;
    }

}
