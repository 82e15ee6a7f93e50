/*
 * Holds one hzd record for a corp: item and yh counts with cl and wcl numbers, the year, quarter
 * and month it covers, a save time, status, back-related user, ly text and date, look and check
 * counters, and an isDele marker. It is a plain mutable bean whose only behaviour is toString. The
 * counts are nullable wrappers, no setter checks ranges such as quarter or month, and nothing
 * relates the count fields to one another.
 */
package cn.melvono.jycorp.ui.zczb.bean;

import java.util.Date;

/**
 * It does not implement Serializable, unlike TbZczbPhoneYh, so Java serialization of an instance,
 * or of an object graph holding one, throws NotSerializableException.
 */
public class TbZczbPhoneHzd {
    private Long id;

    private Long corpId;

    /**
     * The count and period fields are Integer wrappers that start as null; unboxing an unset one,
     * as in int n = getHzdItemNum(), throws NullPointerException.
     */
    private Integer hzdItemNum;

    private Integer hzdYhNum;

    private Integer hzdClNum;

    private Integer hzdWclNum;

    private Integer hzdYear;

    private Integer hzdQuarter;

    private Integer hzdMonth;

    /**
     * Date fields are stored and returned by reference, so changing a Date obtained from a getter
     * also changes the value held by this bean.
     */
    private Date hzdSaveTime;

    private String hzdStatus;

    private String hzdBackUser;

    private String hzdBackLy;

    private Date hzdBackDate;

    private Integer hzdLooks;

    private Integer hzdChecks;
    
    /**
     * Kept as a string flag; compare it with equals and allow for null, since the bean assigns no
     * meaning to its values.
     */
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

    public Integer getHzdItemNum() {
        return hzdItemNum;
    }

    public void setHzdItemNum(Integer hzdItemNum) {
        this.hzdItemNum = hzdItemNum;
    }

    public Integer getHzdYhNum() {
        return hzdYhNum;
    }

    public void setHzdYhNum(Integer hzdYhNum) {
        this.hzdYhNum = hzdYhNum;
    }

    public Integer getHzdClNum() {
        return hzdClNum;
    }

    public void setHzdClNum(Integer hzdClNum) {
        this.hzdClNum = hzdClNum;
    }

    public Integer getHzdWclNum() {
        return hzdWclNum;
    }

    public void setHzdWclNum(Integer hzdWclNum) {
        this.hzdWclNum = hzdWclNum;
    }

    public Integer getHzdYear() {
        return hzdYear;
    }

    public void setHzdYear(Integer hzdYear) {
        this.hzdYear = hzdYear;
    }

    public Integer getHzdQuarter() {
        return hzdQuarter;
    }

    public void setHzdQuarter(Integer hzdQuarter) {
        this.hzdQuarter = hzdQuarter;
    }

    public Integer getHzdMonth() {
        return hzdMonth;
    }

    public void setHzdMonth(Integer hzdMonth) {
        this.hzdMonth = hzdMonth;
    }

    public Date getHzdSaveTime() {
        return hzdSaveTime;
    }

    public void setHzdSaveTime(Date hzdSaveTime) {
        this.hzdSaveTime = hzdSaveTime;
    }

    public String getHzdStatus() {
        return hzdStatus;
    }

    public void setHzdStatus(String hzdStatus) {
        this.hzdStatus = hzdStatus;
    }

    public String getHzdBackUser() {
        return hzdBackUser;
    }

    public void setHzdBackUser(String hzdBackUser) {
        this.hzdBackUser = hzdBackUser;
    }

    public String getHzdBackLy() {
        return hzdBackLy;
    }

    public void setHzdBackLy(String hzdBackLy) {
        this.hzdBackLy = hzdBackLy;
    }

    public Date getHzdBackDate() {
        return hzdBackDate;
    }

    public void setHzdBackDate(Date hzdBackDate) {
        this.hzdBackDate = hzdBackDate;
    }

    public Integer getHzdLooks() {
        return hzdLooks;
    }

    public void setHzdLooks(Integer hzdLooks) {
        this.hzdLooks = hzdLooks;
    }

    public Integer getHzdChecks() {
        return hzdChecks;
    }

    public void setHzdChecks(Integer hzdChecks) {
        this.hzdChecks = hzdChecks;
    }

	public String getIsDele() {
		return isDele;
	}

	public void setIsDele(String isDele) {
		this.isDele = isDele;
	}
    
    /**
     * Writes every field in declaration order as name=value inside brackets. Unset fields print as
     * null, and Dates use Date.toString in the JVM's default time zone, so the text suits logging
     * rather than parsing.
     */
    @Override
    public String toString() {
        return "TbZczbPhoneHzd [id=" + id + ", corpId=" + corpId + ", hzdItemNum=" + hzdItemNum + ", hzdYhNum="
                + hzdYhNum + ", hzdClNum=" + hzdClNum + ", hzdWclNum=" + hzdWclNum + ", hzdYear=" + hzdYear
                + ", hzdQuarter=" + hzdQuarter + ", hzdMonth=" + hzdMonth + ", hzdSaveTime=" + hzdSaveTime
                + ", hzdStatus=" + hzdStatus + ", hzdBackUser=" + hzdBackUser + ", hzdBackLy=" + hzdBackLy
                + ", hzdBackDate=" + hzdBackDate + ", hzdLooks=" + hzdLooks + ", hzdChecks=" + hzdChecks + ", isDele=" + isDele + "]";
    }
}
