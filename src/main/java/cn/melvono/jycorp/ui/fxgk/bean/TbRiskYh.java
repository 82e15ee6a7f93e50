/*
 * Holds one hazard record as a plain serializable bean: private fields, each reached through a
 * getter and setter that store or return the value with no checks or conversion. Besides a
 * no-argument constructor and one that sets only the id, a long constructor fills most fields in
 * declaration order. Public static two-element String arrays hold code and label pairs for
 * reporting periods, and the instance field infoZcPeriod starts as the code of the month pair.
 * Each accessor touches only its own field, so no call order is needed between them.
 */
package cn.melvono.jycorp.ui.fxgk.bean;

import java.io.Serializable;
import java.util.Date;

/**
 * Implementing Serializable lets instances be written by Java serialization; the static period
 * arrays are class state and are not written with an instance. equals and hashCode are not
 * overridden, so two beans with the same id are still different keys in a hash set or map.
 */
public class TbRiskYh implements Serializable {
    /**
     * Each period constant is a two-element array: index 0 is the stored code and index 1 the
     * display label, for example BZH_INFO_ZCZQ_MONTH[0] is "3" and BZH_INFO_ZCZQ_MONTH[1] is the
     * month label. The arrays are public, static and not final, so any caller can change their
     * slots or replace them, and every instance sees the change.
     */
    public static String[] BZH_INFO_ZCZQ_YEAR = new String[]{"1", "年"};
    public static String[] BZH_INFO_ZCZQ_QUARTER = new String[]{"2", "季度"};
    public static String[] BZH_INFO_ZCZQ_MONTH = new String[]{"3", "月份"};
    public static String[] BZH_INFO_ZCZQ_HALF_MONTH = new String[]{"4", "半月"};
    public static String[] BZH_INFO_ZCZQ_DAY = new String[]{"5", "日"};
    public static String[] BZH_INFO_ZCZQ_HALF_YEAR = new String[]{"6", "半年"};
    public static String[] BZH_INFO_ZCZQ_WEEK = new String[]{"7", "周"};
    /**
     * The no-period entry uses "-1" as its code, set apart from the codes "1" through "7" of the
     * other seven entries; codes are Strings, so comparing them needs equals rather than ==.
     */
    public static String[] BZH_INFO_ZCZQ_NO = new String[]{"-1", "无周期"};

    /**
     * Identifier of the record; it stays null after the no-argument constructor and is the only
     * field the single-argument constructor sets.
     */
    private Long id;
    private Long yhType1; // 风险隐患大分类
    private Long yhType2; //风险隐患中分类
    private String yhType1Name; // 风险隐患大分类内容
    private String yhType2Name; // 风险隐患中分类内容
    /**
     * Unlike the first two classification levels, which are Long ids, the third and fourth levels
     * are held as String, so they are compared with equals, not numerically.
     */
    private String yhType3; //风险隐患小分类
    private String yhType4;//风险隐患小分类内容
    /**
     * Kept alongside the text in yhInfo; the setters update either one alone, so nothing here
     * keeps the id and the text in step.
     */
    private Long yhInfoId; //风险
    private String yhInfo; //风险隐患内容
    /**
     * Not a parameter of the long constructor, so a bean built that way keeps null here until
     * setYhZq is called.
     */
    private String yhZq; //隐患周期
    private String yhYj; //风险隐患依据、法律法规
    /**
     * The report time is a Date, while the discovery, review and day-count fields below are plain
     * Strings whose format this class neither fixes nor checks.
     */
    private Date yhDate; //隐患上报时间
    private Long corpId; //企业Id
    private Long bgdId; //表格id
    private Long tabId;//关联隐患台帐Id
    private String tabName;//关联隐患台帐内容
    private String yhFxTime; //风险隐患发现时间
    private String yhQk; //现场情况
    private String yhIsZg; //是否需要整改
    /**
     * The deadline date here and the day count in yhGzTime are stored separately; nothing in this
     * class derives one from the other, so a caller that changes one has to update the other
     * itself.
     */
    private Date yhZgTime; //限期整改时间
    private String yhGzTime; //限期天数
    private String yhZgType; //整改类型：（一般和重大隐患）
    /**
     * Like yhZq, left out of the long constructor and set only through setActivities.
     */
    private String activities;// 本质安全
    private Date yhWcTime; //整改完成时间
    private String yhJcKind; //隐患种类
    private String yhZgZrbm; //整改责任单位
    private String yhZgZrr; //整改责任人姓名
    /**
     * Also absent from the long constructor; its accessors sit near the top of the class rather
     * than with the other responsible-person fields.
     */
    private String yhGzZrr; // 隐患挂账责任人
    private String yhZrrTel; //整改责任人电话
    private String yhZgQk; //整改情况
    private String yhJkcs; //隐患监控措施
    private String yhYxfw; //隐患影响范围
    private String yhXcyy; //检查表项对应安全检查评级增项
    private String yhType; //隐患区域分类
    private String hzdStatus; //是否与风险管控挂钩
    /**
     * Longitude and latitude are kept as text, so any numeric use needs parsing, and a blank or
     * null value has to be handled by the caller.
     */
    private String yhLot; //所在经度
    private String yhLat; //所在纬度
    private String yhAdds; //隐患详细位置描述
    private String yhBwei; //隐患点部位
    private Long yhUnitId; //隐患所在单位Id
    private String yhUnitName; //隐患所在单位名称
    private Long yhDeptId; //隐患所在部门id
    private String yhDeptName; //隐患所在部门名称
    /**
     * Stored as given; the setter does not restrict it to the two codes listed beside it.
     */
    private String yhCome; //隐患来源，1--风险管控，0--安全检查
    /**
     * Boxed Integer, so it can be null; unboxing it into an int, for example in a switch or in
     * status == 5 with an int variable, throws NullPointerException for a bean whose status was
     * never set.
     */
    private Integer yhStatus; //隐患挂账当前状态，6和5主要用在挂牌督办模块
    private String yhAudit;// 是否需要审核 1是 0否
    private String yhGpType; //是否实行公告级别
    private String yhIsGp;// 是否实行挂牌
    private String yhIsXh;// 是否实行销号
    private String yhGpCode;// 挂牌单号Code
    private String yhGpUnit;// 挂牌单位
    private String yhZgUnit;// 整改单位
    private String yhZrUnit;// 责任单位
    private String yhZgPer;// 整改责任人
    private String yhZgZj;// 预估整改资金
    /**
     * Both fund amounts are Strings, so sums or comparisons need parsing, and the class does not
     * check that they hold numbers.
     */
    private String oddYhZgZj; // 段隐患整改资金
    private String haveRepired;// 是否已整改
    /**
     * Each yhDwN flag pairs by number with yhDwDateN below; each setter updates one side only, so
     * a flag can be set without its date or a date without its flag.
     */
    private String yhDw1; //预警级别
    private String yhDw2;// 是否已通报设计人审查
    private String yhDw3;// 是否已联系挂牌
    private String yhDw4;// 是否已向安监局报告
    private String yhDw5;// 是否已完成整改
    private String yhDw6;//是否已经整改
    private Date yhDwDate1; //预警时间
    private Date yhDwDate2;// 通报设计人时间
    private Date yhDwDate3;// 联系挂牌时间
    private Date yhDwDate4;// 报告时间
    private Date yhDwDate5;// 完成整改时间
    private Date yhDwDate6;//进行整改时间
    private Date yhGpDate;// 挂牌时间
    private String yhBack;// 特殊挂牌退回ys理由
    private String yhAuditMsg1;// 上报人审核
    private String yhAuditMsg2;// 项目负责人审核
    private Date yhAuditDate1; // 上报人审核时间
    private Date yhAuditDate2; // 项目负责人审核时间
    /**
     * The close-out request state is a String code, not a number, and setYhSqXh accepts any text,
     * including values outside the listed 0 to 4.
     */
    private String yhSqXh;// 销号申请 0否 1待审核 2和3不同意 4销号同意
    private Date yhXhDate;// 销号时间
    /**
     * Primitive int, so an unset value reads as 0 rather than null; the long constructor does not
     * take it, leaving it 0 unless setQuanxian is called.
     */
    private int quanxian;
    private String type;
    private Long comeCorp;
    private String yhFcTime; //隐患复查时间
    private String yhFcQk; //复查情况
    private String yhFcr; //复查人
    private String deptName; //所在部门名称
    private Long corpDeptId; //为Z_Dept表返回的主键ID
    private Long corpUserId;
    private String corpUserName;
    private String deptZrr; //部门责任人
    private String deptZrrTel;  //责任人电话
    private String deptZgZrr;    //整改责任人
    private String deptZfZrrTel;     //整改责任人电话
    /**
     * Set from element 0 of the month constant each time an instance is created, so a new bean
     * starts with "3"; because the array is read at construction, replacing BZH_INFO_ZCZQ_MONTH
     * changes the default of beans created afterwards but not of existing ones.
     */
    private String infoZcPeriod = BZH_INFO_ZCZQ_MONTH[0];

    /**
     * The five person fields from here on are not constructor parameters, and their ids are
     * Strings, unlike the Long corpUserId above.
     */
    private String yhZgZrrId;//整改责任人 id
    private String yhYsZrrId;//验收责任人 id
    private String yhYsZrr;//验收责任人名字
    private String yhSbZrrId;//上报责任人 id
    private String yhSbZrr;//上报责任人名字

    /**
     * Both reminder counters start at 0 under every constructor, since field initializers run
     * before any constructor body; their setters can still store null.
     */
    private Integer yhZgRemindCount = 0;  //整改督办次数
    private Integer yhYsRemindCount = 0;       //验收督办次数
    private Date yhYsTime;
    /**
     * The setter stores any text, so a value outside the codes listed beside this field passes
     * through unchanged.
     */
    private String yhCorpStatus; // 0 1  或空 (可新建)待整改  2 (不可新建)待验收    4已整改(挂牌预警挂牌)   5 可新建）
    /**
     * The return and acceptance reasons, like yhYsTime above, are filled only through setters,
     * since no constructor takes them.
     */
    private String yhCorpBackReason;
    private String yhCorpYsReason;

    /**
     * Leaves every object field null except infoZcPeriod, which is "3", and the two reminder
     * counters, which are 0; quanxian is 0.
     */
    public TbRiskYh() {
    }

    /**
     * Builds a bean carrying just the key, with the same defaults as the no-argument constructor
     * for every other field.
     */
    public TbRiskYh(Long id) {
        this.id = id;
    }

    public String getYhGzZrr() {
        return yhGzZrr;
    }

    public void setYhGzZrr(String yhGzZrr) {
        this.yhGzZrr = yhGzZrr;
    }

    /**
     * Returns 0 when nothing was set, which cannot be told apart from an explicit 0.
     */
    public int getQuanxian() {
        return quanxian;
    }

    public String getYhZq() {
        return yhZq;
    }

    public void setYhZq(String yhZq) {
        this.yhZq = yhZq;
    }

    /**
     * Declared among the methods instead of with the other fields, it is still an ordinary
     * instance field: null by default and set by no constructor.
     */
    private String riskPointName;
    public String getRiskPointName() {
        return riskPointName;
    }

    public void setRiskPointName(String riskPointName) {
        this.riskPointName = riskPointName;
    }

    public String getActivities() {
        return activities;
    }

    public void setActivities(String activities) {
        this.activities = activities;
    }

    public void setQuanxian(int quanxian) {
        this.quanxian = quanxian;
    }

    /**
     * Its 88 parameters follow field declaration order but skip yhZq, activities, yhGzZrr,
     * quanxian and everything declared after infoZcPeriod, including riskPointName; swapping two
     * adjacent arguments of the same type, such as two Strings or two Dates, still compiles and
     * stores each value in the wrong field.
     */
    public TbRiskYh(Long id, Long yhType1, Long yhType2, String yhType1Name, String yhType2Name,
                    String yhType3, String yhType4, Long yhInfoId, String yhInfo, String yhYj,
                    Date yhDate, Long corpId, Long bgdId, Long tabId, String tabName,
                    String yhFxTime, String yhQk, String yhIsZg, Date yhZgTime, String yhGzTime,
                    String yhZgType, Date yhWcTime, String yhJcKind, String yhZgZrbm, String yhZgZrr,
                    String yhZrrTel, String yhZgQk, String yhJkcs, String yhYxfw, String yhXcyy,
                    String yhType, String hzdStatus, String yhLot, String yhLat, String yhAdds, String yhBwei,
                    Long yhUnitId, String yhUnitName, Long yhDeptId, String yhDeptName, String yhCome,
                    Integer yhStatus, String yhAudit, String yhGpType, String yhIsGp, String yhIsXh,
                    String yhGpCode, String yhGpUnit, String yhZgUnit, String yhZrUnit, String yhZgPer,
                    String yhZgZj, String oddYhZgZj, String haveRepired, String yhDw1, String yhDw2,
                    String yhDw3, String yhDw4, String yhDw5, String yhDw6,
                    Date yhDwDate1, Date yhDwDate2, Date yhDwDate3, Date yhDwDate4,
                    Date yhDwDate5, Date yhDwDate6, Date yhGpDate, String yhBack, String yhAuditMsg1,
                    String yhAuditMsg2, Date yhAuditDate1, Date yhAuditDate2, String yhSqXh,
                    Date yhXhDate, String type, Long comeCorp, String yhFcTime, String yhFcQk, String yhFcr,
                    String deptName, Long corpDeptId, Long corpUserId, String corpUserName, String deptZrr, String deptZrrTel,
                    String deptZgZrr, String deptZfZrrTel, String infoZcPeriod) {
        // These assignments run after the field initializers, so the fields listed here overwrite
        // their initial values while the fields not listed keep them.
        this.id = id;
        this.yhType1 = yhType1;
        this.yhType2 = yhType2;
        this.yhType1Name = yhType1Name;
        this.yhType2Name = yhType2Name;
        this.yhType3 = yhType3;
        this.yhType4 = yhType4;
        this.yhInfoId = yhInfoId;
        this.yhInfo = yhInfo;
        this.yhYj = yhYj;
        this.yhDate = yhDate;
        this.corpId = corpId;
        this.bgdId = bgdId;
        this.tabId = tabId;
        this.tabName = tabName;
        this.yhFxTime = yhFxTime;
        this.yhQk = yhQk;
        this.yhIsZg = yhIsZg;
        this.yhZgTime = yhZgTime;
        this.yhGzTime = yhGzTime;
        this.yhZgType = yhZgType;
        this.yhWcTime = yhWcTime;
        this.yhJcKind = yhJcKind;
        this.yhZgZrbm = yhZgZrbm;
        this.yhZgZrr = yhZgZrr;
        this.yhZrrTel = yhZrrTel;
        this.yhZgQk = yhZgQk;
        this.yhJkcs = yhJkcs;
        this.yhYxfw = yhYxfw;
        this.yhXcyy = yhXcyy;
        this.yhType = yhType;
        this.hzdStatus = hzdStatus;
        this.yhLot = yhLot;
        this.yhLat = yhLat;
        this.yhAdds = yhAdds;
        this.yhBwei = yhBwei;
        this.yhUnitId = yhUnitId;
        this.yhUnitName = yhUnitName;
        this.yhDeptId = yhDeptId;
        this.yhDeptName = yhDeptName;
        this.yhCome = yhCome;
        // The boxed argument is stored as is, so a null argument leaves the status null rather
        // than 0.
        this.yhStatus = yhStatus;
        this.yhAudit = yhAudit;
        this.yhGpType = yhGpType;
        this.yhIsGp = yhIsGp;
        this.yhIsXh = yhIsXh;
        this.yhGpCode = yhGpCode;
        this.yhGpUnit = yhGpUnit;
        this.yhZgUnit = yhZgUnit;
        this.yhZrUnit = yhZrUnit;
        this.yhZgPer = yhZgPer;
        this.yhZgZj = yhZgZj;
        this.oddYhZgZj = oddYhZgZj;
        this.haveRepired = haveRepired;
        this.yhDw1 = yhDw1;
        this.yhDw2 = yhDw2;
        this.yhDw3 = yhDw3;
        this.yhDw4 = yhDw4;
        this.yhDw5 = yhDw5;
        this.yhDw6 = yhDw6;
        this.yhDwDate1 = yhDwDate1;
        this.yhDwDate2 = yhDwDate2;
        this.yhDwDate3 = yhDwDate3;
        this.yhDwDate4 = yhDwDate4;
        this.yhDwDate5 = yhDwDate5;
        this.yhDwDate6 = yhDwDate6;
        this.yhGpDate = yhGpDate;
        this.yhBack = yhBack;
        this.yhAuditMsg1 = yhAuditMsg1;
        this.yhAuditMsg2 = yhAuditMsg2;
        this.yhAuditDate1 = yhAuditDate1;
        this.yhAuditDate2 = yhAuditDate2;
        this.yhSqXh = yhSqXh;
        this.yhXhDate = yhXhDate;
        this.type = type;
        this.comeCorp = comeCorp;
        this.yhFcTime = yhFcTime;
        this.yhFcQk = yhFcQk;
        this.yhFcr = yhFcr;
        this.deptName = deptName;
        this.corpDeptId = corpDeptId;
        this.corpUserId = corpUserId;
        this.corpUserName = corpUserName;
        this.deptZrr = deptZrr;
        this.deptZrrTel = deptZrrTel;
        this.deptZgZrr = deptZgZrr;
        this.deptZfZrrTel = deptZfZrrTel;
        // Overwrites the month default with whatever is passed, so passing null leaves
        // infoZcPeriod null instead of "3".
        this.infoZcPeriod = infoZcPeriod;
    }

    /**
     * Returns null for a bean made with the no-argument constructor and not yet given an id.
     */
    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getYhType1() {
        return this.yhType1;
    }

    public void setYhType1(Long yhType1) {
        this.yhType1 = yhType1;
    }

    public Long getYhType2() {
        return this.yhType2;
    }

    public void setYhType2(Long yhType2) {
        this.yhType2 = yhType2;
    }

    public String getYhType1Name() {
        return this.yhType1Name;
    }

    public void setYhType1Name(String yhType1Name) {
        this.yhType1Name = yhType1Name;
    }

    public String getYhType2Name() {
        return this.yhType2Name;
    }

    public void setYhType2Name(String yhType2Name) {
        this.yhType2Name = yhType2Name;
    }

    public String getYhType3() {
        return this.yhType3;
    }

    public void setYhType3(String yhType3) {
        this.yhType3 = yhType3;
    }

    public String getYhType4() {
        return this.yhType4;
    }

    public void setYhType4(String yhType4) {
        this.yhType4 = yhType4;
    }

    public Long getYhInfoId() {
        return this.yhInfoId;
    }

    public void setYhInfoId(Long yhInfoId) {
        this.yhInfoId = yhInfoId;
    }

    public String getYhInfo() {
        return this.yhInfo;
    }

    public void setYhInfo(String yhInfo) {
        this.yhInfo = yhInfo;
    }

    public String getYhYj() {
        return this.yhYj;
    }

    public void setYhYj(String yhYj) {
        this.yhYj = yhYj;
    }

    /**
     * Returns the stored Date object itself, so changing it through setTime alters this bean too;
     * the same holds for every Date getter and setter here, none of which copies or checks its
     * value.
     */
    public Date getYhDate() {
        return this.yhDate;
    }

    public void setYhDate(Date yhDate) {
        this.yhDate = yhDate;
    }

    public Long getCorpId() {
        return this.corpId;
    }

    public void setCorpId(Long corpId) {
        this.corpId = corpId;
    }

    public Long getBgdId() {
        return this.bgdId;
    }

    public void setBgdId(Long bgdId) {
        this.bgdId = bgdId;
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

    public String getYhFxTime() {
        return this.yhFxTime;
    }

    public void setYhFxTime(String yhFxTime) {
        this.yhFxTime = yhFxTime;
    }

    public String getYhQk() {
        return this.yhQk;
    }

    public void setYhQk(String yhQk) {
        this.yhQk = yhQk;
    }

    public String getYhIsZg() {
        return this.yhIsZg;
    }

    public void setYhIsZg(String yhIsZg) {
        this.yhIsZg = yhIsZg;
    }

    public Date getYhZgTime() {
        return this.yhZgTime;
    }

    public void setYhZgTime(Date yhZgTime) {
        this.yhZgTime = yhZgTime;
    }

    /**
     * The day count comes back as the String it was set with; arithmetic needs parsing, and
     * Integer.parseInt fails with NumberFormatException on null or non-numeric text.
     */
    public String getYhGzTime() {
        return this.yhGzTime;
    }

    public void setYhGzTime(String yhGzTime) {
        this.yhGzTime = yhGzTime;
    }

    public String getYhZgType() {
        return this.yhZgType;
    }

    public void setYhZgType(String yhZgType) {
        this.yhZgType = yhZgType;
    }

    public Date getYhWcTime() {
        return this.yhWcTime;
    }

    public void setYhWcTime(Date yhWcTime) {
        this.yhWcTime = yhWcTime;
    }

    public String getYhJcKind() {
        return this.yhJcKind;
    }

    public void setYhJcKind(String yhJcKind) {
        this.yhJcKind = yhJcKind;
    }

    public String getYhZgZrbm() {
        return this.yhZgZrbm;
    }

    public void setYhZgZrbm(String yhZgZrbm) {
        this.yhZgZrbm = yhZgZrbm;
    }

    public String getYhZgZrr() {
        return this.yhZgZrr;
    }

    public void setYhZgZrr(String yhZgZrr) {
        this.yhZgZrr = yhZgZrr;
    }

    public String getYhZrrTel() {
        return this.yhZrrTel;
    }

    public void setYhZrrTel(String yhZrrTel) {
        this.yhZrrTel = yhZrrTel;
    }

    public String getYhZgQk() {
        return this.yhZgQk;
    }

    public void setYhZgQk(String yhZgQk) {
        this.yhZgQk = yhZgQk;
    }

    public String getYhJkcs() {
        return this.yhJkcs;
    }

    public void setYhJkcs(String yhJkcs) {
        this.yhJkcs = yhJkcs;
    }

    public String getYhYxfw() {
        return this.yhYxfw;
    }

    public void setYhYxfw(String yhYxfw) {
        this.yhYxfw = yhYxfw;
    }

    public String getYhXcyy() {
        return this.yhXcyy;
    }

    public void setYhXcyy(String yhXcyy) {
        this.yhXcyy = yhXcyy;
    }

    public String getYhType() {
        return this.yhType;
    }

    public void setYhType(String yhType) {
        this.yhType = yhType;
    }

    public String getHzdStatus() {
        return this.hzdStatus;
    }

    public void setHzdStatus(String hzdStatus) {
        this.hzdStatus = hzdStatus;
    }

    public String getYhLot() {
        return this.yhLot;
    }

    public void setYhLot(String yhLot) {
        this.yhLot = yhLot;
    }

    public String getYhLat() {
        return this.yhLat;
    }

    public void setYhLat(String yhLat) {
        this.yhLat = yhLat;
    }

    public String getYhAdds() {
        return this.yhAdds;
    }

    public void setYhAdds(String yhAdds) {
        this.yhAdds = yhAdds;
    }

    public String getYhBwei() {
        return this.yhBwei;
    }

    public void setYhBwei(String yhBwei) {
        this.yhBwei = yhBwei;
    }

    public Long getYhUnitId() {
        return this.yhUnitId;
    }

    public void setYhUnitId(Long yhUnitId) {
        this.yhUnitId = yhUnitId;
    }

    public String getYhUnitName() {
        return this.yhUnitName;
    }

    public void setYhUnitName(String yhUnitName) {
        this.yhUnitName = yhUnitName;
    }

    public Long getYhDeptId() {
        return this.yhDeptId;
    }

    public void setYhDeptId(Long yhDeptId) {
        this.yhDeptId = yhDeptId;
    }

    public String getYhDeptName() {
        return this.yhDeptName;
    }

    public void setYhDeptName(String yhDeptName) {
        this.yhDeptName = yhDeptName;
    }

    public String getYhCome() {
        return this.yhCome;
    }

    public void setYhCome(String yhCome) {
        this.yhCome = yhCome;
    }

    public Integer getYhStatus() {
        return this.yhStatus;
    }

    public void setYhStatus(Integer yhStatus) {
        this.yhStatus = yhStatus;
    }

    public String getYhAudit() {
        return this.yhAudit;
    }

    public void setYhAudit(String yhAudit) {
        this.yhAudit = yhAudit;
    }

    public String getYhGpType() {
        return this.yhGpType;
    }

    public void setYhGpType(String yhGpType) {
        this.yhGpType = yhGpType;
    }

    public String getYhIsGp() {
        return this.yhIsGp;
    }

    public void setYhIsGp(String yhIsGp) {
        this.yhIsGp = yhIsGp;
    }

    public String getYhIsXh() {
        return this.yhIsXh;
    }

    public void setYhIsXh(String yhIsXh) {
        this.yhIsXh = yhIsXh;
    }

    public String getYhGpCode() {
        return this.yhGpCode;
    }

    public void setYhGpCode(String yhGpCode) {
        this.yhGpCode = yhGpCode;
    }

    public String getYhGpUnit() {
        return this.yhGpUnit;
    }

    public void setYhGpUnit(String yhGpUnit) {
        this.yhGpUnit = yhGpUnit;
    }

    public String getYhZgUnit() {
        return this.yhZgUnit;
    }

    public void setYhZgUnit(String yhZgUnit) {
        this.yhZgUnit = yhZgUnit;
    }

    public String getYhZrUnit() {
        return this.yhZrUnit;
    }

    public void setYhZrUnit(String yhZrUnit) {
        this.yhZrUnit = yhZrUnit;
    }

    public String getYhZgPer() {
        return this.yhZgPer;
    }

    public void setYhZgPer(String yhZgPer) {
        this.yhZgPer = yhZgPer;
    }

    public String getYhZgZj() {
        return this.yhZgZj;
    }

    public void setYhZgZj(String yhZgZj) {
        this.yhZgZj = yhZgZj;
    }

    public String getOddYhZgZj() {
        return this.oddYhZgZj;
    }

    public void setOddYhZgZj(String oddYhZgZj) {
        this.oddYhZgZj = oddYhZgZj;
    }

    public String getHaveRepired() {
        return this.haveRepired;
    }

    public void setHaveRepired(String haveRepired) {
        this.haveRepired = haveRepired;
    }

    /**
     * Returns the flag alone; the matching time is read separately through getYhDwDate1, and the
     * two are not tied together.
     */
    public String getYhDw1() {
        return this.yhDw1;
    }

    public void setYhDw1(String yhDw1) {
        this.yhDw1 = yhDw1;
    }

    public String getYhDw2() {
        return this.yhDw2;
    }

    public void setYhDw2(String yhDw2) {
        this.yhDw2 = yhDw2;
    }

    public String getYhDw3() {
        return this.yhDw3;
    }

    public void setYhDw3(String yhDw3) {
        this.yhDw3 = yhDw3;
    }

    public String getYhDw4() {
        return this.yhDw4;
    }

    public void setYhDw4(String yhDw4) {
        this.yhDw4 = yhDw4;
    }

    public String getYhDw5() {
        return this.yhDw5;
    }

    public void setYhDw5(String yhDw5) {
        this.yhDw5 = yhDw5;
    }

    public String getYhDw6() {
        return this.yhDw6;
    }

    public void setYhDw6(String yhDw6) {
        this.yhDw6 = yhDw6;
    }

    public Date getYhDwDate1() {
        return this.yhDwDate1;
    }

    public void setYhDwDate1(Date yhDwDate1) {
        this.yhDwDate1 = yhDwDate1;
    }

    public Date getYhDwDate2() {
        return this.yhDwDate2;
    }

    public void setYhDwDate2(Date yhDwDate2) {
        this.yhDwDate2 = yhDwDate2;
    }

    public Date getYhDwDate3() {
        return this.yhDwDate3;
    }

    public void setYhDwDate3(Date yhDwDate3) {
        this.yhDwDate3 = yhDwDate3;
    }

    public Date getYhDwDate4() {
        return this.yhDwDate4;
    }

    public void setYhDwDate4(Date yhDwDate4) {
        this.yhDwDate4 = yhDwDate4;
    }

    public Date getYhDwDate5() {
        return this.yhDwDate5;
    }

    public void setYhDwDate5(Date yhDwDate5) {
        this.yhDwDate5 = yhDwDate5;
    }

    public Date getYhDwDate6() {
        return this.yhDwDate6;
    }

    public void setYhDwDate6(Date yhDwDate6) {
        this.yhDwDate6 = yhDwDate6;
    }

    public Date getYhGpDate() {
        return this.yhGpDate;
    }

    public void setYhGpDate(Date yhGpDate) {
        this.yhGpDate = yhGpDate;
    }

    public String getYhBack() {
        return this.yhBack;
    }

    public void setYhBack(String yhBack) {
        this.yhBack = yhBack;
    }

    public String getYhAuditMsg1() {
        return this.yhAuditMsg1;
    }

    public void setYhAuditMsg1(String yhAuditMsg1) {
        this.yhAuditMsg1 = yhAuditMsg1;
    }

    public String getYhAuditMsg2() {
        return this.yhAuditMsg2;
    }

    public void setYhAuditMsg2(String yhAuditMsg2) {
        this.yhAuditMsg2 = yhAuditMsg2;
    }

    public Date getYhAuditDate1() {
        return this.yhAuditDate1;
    }

    public void setYhAuditDate1(Date yhAuditDate1) {
        this.yhAuditDate1 = yhAuditDate1;
    }

    public Date getYhAuditDate2() {
        return this.yhAuditDate2;
    }

    public void setYhAuditDate2(Date yhAuditDate2) {
        this.yhAuditDate2 = yhAuditDate2;
    }

    public String getYhSqXh() {
        return this.yhSqXh;
    }

    public void setYhSqXh(String yhSqXh) {
        this.yhSqXh = yhSqXh;
    }

    public Date getYhXhDate() {
        return this.yhXhDate;
    }

    public void setYhXhDate(Date yhXhDate) {
        this.yhXhDate = yhXhDate;
    }

    /**
     * Plain text with no link to yhType or to the period fields; its getter and setter only read
     * and write this one field.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Long getComeCorp() {
        return comeCorp;
    }

    public void setComeCorp(Long comeCorp) {
        this.comeCorp = comeCorp;
    }

    public String getYhFcTime() {
        return yhFcTime;
    }

    public void setYhFcTime(String yhFcTime) {
        this.yhFcTime = yhFcTime;
    }

    public String getYhFcQk() {
        return yhFcQk;
    }

    public void setYhFcQk(String yhFcQk) {
        this.yhFcQk = yhFcQk;
    }

    public String getYhFcr() {
        return yhFcr;
    }

    public void setYhFcr(String yhFcr) {
        this.yhFcr = yhFcr;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public Long getCorpDeptId() {
        return corpDeptId;
    }

    public void setCorpDeptId(Long corpDeptId) {
        this.corpDeptId = corpDeptId;
    }

    public Long getCorpUserId() {
        return corpUserId;
    }

    public void setCorpUserId(Long corpUserId) {
        this.corpUserId = corpUserId;
    }

    public String getCorpUserName() {
        return corpUserName;
    }

    public void setCorpUserName(String corpUserName) {
        this.corpUserName = corpUserName;
    }

    public String getDeptZrr() {
        return deptZrr;
    }

    public void setDeptZrr(String deptZrr) {
        this.deptZrr = deptZrr;
    }

    public String getDeptZrrTel() {
        return deptZrrTel;
    }

    public void setDeptZrrTel(String deptZrrTel) {
        this.deptZrrTel = deptZrrTel;
    }

    public String getDeptZgZrr() {
        return deptZgZrr;
    }

    public void setDeptZgZrr(String deptZgZrr) {
        this.deptZgZrr = deptZgZrr;
    }

    public String getDeptZfZrrTel() {
        return deptZfZrrTel;
    }

    public void setDeptZfZrrTel(String deptZfZrrTel) {
        this.deptZfZrrTel = deptZfZrrTel;
    }

    /**
     * Returns only the code, for example "3" by default; the matching label sits at index 1 of the
     * constant whose index 0 equals it, and the class provides no lookup between the two.
     */
    public String getInfoZcPeriod() {
        return infoZcPeriod;
    }

    public void setInfoZcPeriod(String infoZcPeriod) {
        this.infoZcPeriod = infoZcPeriod;
    }


    /**
     * The static getters return the shared array itself rather than a copy, so writing into a
     * returned array, for example setting element 1 to a new label, changes it for every caller.
     */
    public static String[] getBZH_INFO_ZCZQ_YEAR() {
        return BZH_INFO_ZCZQ_YEAR;
    }

    /**
     * The static setters replace the class-wide reference; existing beans keep the period codes
     * they already hold, and only later reads of the constant see the new array.
     */
    public static void setBZH_INFO_ZCZQ_YEAR(String[] BZH_INFO_ZCZQ_YEAR) {
        TbRiskYh.BZH_INFO_ZCZQ_YEAR = BZH_INFO_ZCZQ_YEAR;
    }

    public static String[] getBZH_INFO_ZCZQ_QUARTER() {
        return BZH_INFO_ZCZQ_QUARTER;
    }

    public static void setBZH_INFO_ZCZQ_QUARTER(String[] BZH_INFO_ZCZQ_QUARTER) {
        TbRiskYh.BZH_INFO_ZCZQ_QUARTER = BZH_INFO_ZCZQ_QUARTER;
    }

    public static String[] getBZH_INFO_ZCZQ_MONTH() {
        return BZH_INFO_ZCZQ_MONTH;
    }

    /**
     * Replacing this array also changes the starting infoZcPeriod of beans constructed afterwards,
     * because the field initializer reads BZH_INFO_ZCZQ_MONTH[0] at each construction; passing an
     * empty array would make every constructor throw ArrayIndexOutOfBoundsException, and passing
     * null would make them throw NullPointerException.
     */
    public static void setBZH_INFO_ZCZQ_MONTH(String[] BZH_INFO_ZCZQ_MONTH) {
        TbRiskYh.BZH_INFO_ZCZQ_MONTH = BZH_INFO_ZCZQ_MONTH;
    }

    public static String[] getBZH_INFO_ZCZQ_HALF_MONTH() {
        return BZH_INFO_ZCZQ_HALF_MONTH;
    }

    public static void setBZH_INFO_ZCZQ_HALF_MONTH(String[] BZH_INFO_ZCZQ_HALF_MONTH) {
        TbRiskYh.BZH_INFO_ZCZQ_HALF_MONTH = BZH_INFO_ZCZQ_HALF_MONTH;
    }

    public static String[] getBZH_INFO_ZCZQ_DAY() {
        return BZH_INFO_ZCZQ_DAY;
    }

    public static void setBZH_INFO_ZCZQ_DAY(String[] BZH_INFO_ZCZQ_DAY) {
        TbRiskYh.BZH_INFO_ZCZQ_DAY = BZH_INFO_ZCZQ_DAY;
    }

    public static String[] getBZH_INFO_ZCZQ_HALF_YEAR() {
        return BZH_INFO_ZCZQ_HALF_YEAR;
    }

    public static void setBZH_INFO_ZCZQ_HALF_YEAR(String[] BZH_INFO_ZCZQ_HALF_YEAR) {
        TbRiskYh.BZH_INFO_ZCZQ_HALF_YEAR = BZH_INFO_ZCZQ_HALF_YEAR;
    }


    public static String[] getBZH_INFO_ZCZQ_WEEK() {
        return BZH_INFO_ZCZQ_WEEK;
    }

    public static void setBZH_INFO_ZCZQ_WEEK(String[] BZH_INFO_ZCZQ_WEEK) {
        TbRiskYh.BZH_INFO_ZCZQ_WEEK = BZH_INFO_ZCZQ_WEEK;
    }

    /**
     * Same accessor pattern as the other period constants; no method in this class refers to the
     * no-period entry except these two.
     */
    public static String[] getBZH_INFO_ZCZQ_NO() {
        return BZH_INFO_ZCZQ_NO;
    }

    public static void setBZH_INFO_ZCZQ_NO(String[] BZH_INFO_ZCZQ_NO) {
        TbRiskYh.BZH_INFO_ZCZQ_NO = BZH_INFO_ZCZQ_NO;
    }

    /**
     * The person ids for rectification, acceptance and reporting are Strings, each paired with a
     * name field that is set separately; nothing here keeps an id and its name in step.
     */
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

    public Date getYhYsTime() {
        return yhYsTime;
    }

    public void setYhYsTime(Date yhYsTime) {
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
     * Starts at 0 but returns null after setYhZgRemindCount(null); an expression such as
     * getYhZgRemindCount() + 1 unboxes it and throws NullPointerException in that case.
     */
    public Integer getYhZgRemindCount() {
        return yhZgRemindCount;
    }

    public void setYhZgRemindCount(Integer yhZgRemindCount) {
        this.yhZgRemindCount = yhZgRemindCount;
    }

    public Integer getYhYsRemindCount() {
        return yhYsRemindCount;
    }

    /**
     * There is no increment method, so raising the acceptance count means reading it, adding one
     * and setting it back, for example 2 becomes 3.
     */
    public void setYhYsRemindCount(Integer yhYsRemindCount) {
        this.yhYsRemindCount = yhYsRemindCount;
    }
}
