/*
 * Holds one record as a serializable bean: IDs, free-text fields, dates, coordinates, audit
 * messages, people and phone fields, all read and written through plain getters and setters with
 * no validation or derived values. Eight public static two-element String arrays pair a code at
 * index 0 with a display label at index 1, and every instance shares them. Only the field
 * infoZcPeriod reads those arrays, once at construction, to take its default from the month pair.
 * The remaining state belongs to each instance, and no method here depends on another having been
 * called first.
 */
package cn.melvono.jycorp.ui.zczb.bean;

import java.io.Serializable;
import java.util.Date;

/**
 * Serialization writes every instance field, since Long, Integer, String and Date are all
 * serializable. The static code arrays are not written. A deserialized copy keeps its stored
 * infoZcPeriod string, not whatever the arrays hold in the receiving process. Field initializers
 * do not run on deserialization, so the defaults for infoZcPeriod and the two remind counts come
 * from the stream instead.
 */
public class TbZczbYh implements Serializable {
	/**
	 * Identity field and the only value the one-argument constructor sets; it stays null after the
	 * no-argument constructor until setId is called.
	 */
	private Long id;
	/**
	 * The two Long type IDs and their Name strings are stored separately. Setting an ID never
	 * updates its name, so callers must keep each pair consistent themselves.
	 */
	private Long yhType1;
	private Long yhType2;
	private String yhType1Name;
	private String yhType2Name;
	private String yhType3;
	private String yhType4;
	private Long yhInfoId;
	private String yhInfo;
	private String yhYj;
	/**
	 * Date fields are stored and returned as the same object the caller passed, so mutating a Date
	 * after setting it also changes this bean.
	 */
	private Date yhDate;
	private Long corpId;
	private Long bgdId;
	private Long tabId;
	private String tabName;
	private Date yhFxTime;
	private String yhQk;
	private String yhIsZg;
	private Date yhZgTime;
	private String yhZgType;
	private Date yhWcTime;
	private String yhJcKind;
	private String yhZgZrbm;
	private String yhZgZrr;
	private String yhZrrTel;
	private String yhZgQk;
	private String yhJkcs;
	private String yhYxfw;
	private String yhXcyy;
	private String yhType;
	private String hzdStatus;
	private String yhLot;
	private String yhLat;
	private String yhAdds;
	private String yhBwei;
	private Long yhUnitId;
	private String yhUnitName;
	private Long yhDeptId;
	private String yhDeptName;
	private String yhCome;
	/**
	 * Boxed Integer, so it may be null. Comparing it with == or unboxing it into an int throws
	 * NullPointerException when it was never set.
	 */
	private Integer yhStatus;
	private String yhAudit;
	private String yhGpType;
	private String yhIsGp;
	private String yhIsXh;
	private String yhGpCode;
	private String yhGpUnit;
	private String yhZgUnit;
	private String yhZrUnit;
	private String yhZgPer;
	private String yhZgZj;
	private String oddYhZgZj;
	private String haveRepired;
	private String yhDw1;
	private String yhDw2;
	private String yhDw3;
	private String yhDw4;
	private String yhDw5;
	private String yhDw6;
	/**
	 * The six numbered Date fields sit beside the six numbered String fields yhDw1 to yhDw6, but
	 * nothing in this class links a string to its date. Each is set and read on its own.
	 */
	private Date yhDwDate1;
	private Date yhDwDate2;
	private Date yhDwDate3;
	private Date yhDwDate4;
	private Date yhDwDate5;
	private Date yhDwDate6;
	private Date yhGpDate;
	private String yhBack;
	private String yhAuditMsg1;
	private String yhAuditMsg2;
	private Date yhAuditDate1;
	private Date yhAuditDate2;
	private String yhSqXh;
	private Date yhXhDate;
	private String type;
	private Long comeCorp;
	/**
	 * Unlike the other time fields this one is a String, so no parsing or formatting happens here.
	 * Whatever text a caller stores is returned unchanged.
	 */
	private String yhFcTime;
	private String yhFcQk;
	private String yhFcr;

	private String deptName;//二级单位

	private Long corpDeptId;//隐患上报部门Id

	private Long corpUserId;//隐患上报人ID

	private String corpUserName;//隐患上报人名字

	private String deptZrr;//责任部门负责人

	private String deptZrrTel;//责任部门负责人联系方式

	private String deptZgZrr;//整改责任人

	private String deptZfZrrTel;//整改责任人联系方式

	/**
	 * Instance initializer: it runs after the static arrays already exist, so each new object
	 * starts with index 0 of whatever array BZH_INFO_ZCZQ_MONTH refers to at that moment, "3" with
	 * the initial values. If setBZH_INFO_ZCZQ_MONTH has replaced it with null, every construction
	 * throws NullPointerException; with an empty array it throws ArrayIndexOutOfBoundsException.
	 */
	private String infoZcPeriod = BZH_INFO_ZCZQ_MONTH[0];

	/**
	 * These person and status fields come after the period field. No constructor takes them, so
	 * after any constructor they are null until their setters run.
	 */
	private String yhZgZrrId;

	private String yhYsZrrId;

	private String yhYsZrr;

	private String yhSbZrrId;

	private String yhSbZrr;

	private Date yhYsTime;

	private String yhCorpStatus;

	private String yhCorpBackReason;

	private String yhCorpYsReason;

	//整改提醒次数
	private Integer yhZgRemindCount = 0;

	//验收提醒次数
	private Integer yhYsRemindCount = 0;

	/**
	 * Public, non-final and shared by all instances and threads. Replacing an array through its
	 * setter, or changing an element of the array a getter returns, is seen by all code using this
	 * class. For example, changing index 0 of the month array changes the default period of later
	 * objects.
	 */
	public static String[] BZH_INFO_ZCZQ_YEAR = new String[]{"1", "年"};
	public static String[] BZH_INFO_ZCZQ_QUARTER = new String[]{"2", "季度"};
	public static String[] BZH_INFO_ZCZQ_MONTH = new String[]{"3", "月份"};
	public static String[] BZH_INFO_ZCZQ_HALF_MONTH = new String[]{"4", "半月"};
	public static String[] BZH_INFO_ZCZQ_DAY = new String[]{"5", "日"};
	public static String[] BZH_INFO_ZCZQ_HALF_YEAR = new String[]{"6", "半年"};
	public static String[] BZH_INFO_ZCZQ_WEEK = new String[]{"7", "周"};
	/**
	 * The no-period pair uses "-1" as its code, while the other seven use "1" to "7". Code that
	 * sorts or compares codes as text or numbers must allow for the sign.
	 */
	public static String[] BZH_INFO_ZCZQ_NO = new String[]{"-1", "无周期"};

	/**
	 * Leaves every field null except those with initializers: infoZcPeriod gets the month code and
	 * both remind counts get 0.
	 */
	public TbZczbYh() {
	}

	/**
	 * Sets only id. The other fields start as in the no-argument constructor, so infoZcPeriod is
	 * still the month code and the counts are 0.
	 */
	public TbZczbYh(Long id) {
		this.id = id;
	}

	/**
	 * Takes the original field set in declaration order, ending with infoZcPeriod. Fields declared
	 * after it (yhZgZrrId through yhCorpYsReason) are absent, so they stay null and the remind
	 * counts stay 0. With this many positional parameters of the same types, two String or Date
	 * arguments can be swapped silently, so match argument order to the list exactly.
	 */
	public TbZczbYh(Long id, Long yhType1, Long yhType2, String yhType1Name,
					String yhType2Name, String yhType3, String yhType4,
					Long yhInfoId, String yhInfo, String yhYj, Date yhDate,
					Long corpId, Long bgdId, Long tabId, String tabName,
					Date yhFxTime, String yhQk, String yhIsZg, Date yhZgTime,
					String yhZgType, Date yhWcTime, String yhJcKind,
					String yhZgZrbm, String yhZgZrr, String yhZrrTel,
					String yhZgQk, String yhJkcs, String yhYxfw, String yhXcyy,
					String yhType, String hzdStatus, String yhLot, String yhLat,
					String yhAdds, String yhBwei, Long yhUnitId,
					String yhUnitName, Long yhDeptId, String yhDeptName,
					String yhCome, Integer yhStatus, String yhAudit,
					String yhGpType, String yhIsGp, String yhIsXh,
					String yhGpCode, String yhGpUnit, String yhZgUnit,
					String yhZrUnit, String yhZgPer, String yhZgZj,
					String oddYhZgZj, String haveRepired, String yhDw1,
					String yhDw2, String yhDw3, String yhDw4, String yhDw5,
					String yhDw6, Date yhDwDate1, Date yhDwDate2,
					Date yhDwDate3, Date yhDwDate4, Date yhDwDate5,
					Date yhDwDate6, Date yhGpDate, String yhBack,
					String yhAuditMsg1, String yhAuditMsg2, Date yhAuditDate1,
					Date yhAuditDate2, String yhSqXh, Date yhXhDate,
					String type, Long comeCorp, String yhFcTime,
					String yhFcQk, String yhFcr, String deptName,
					Long corpDeptId, Long corpUserId, String corpUserName,
					String deptZrr, String deptZrrTel, String deptZgZrr,
					String deptZfZrrTel, String infoZcPeriod) {
		// Field initializers have already run before these assignments, so any field set here
		// overwrites its default.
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
		this.deptName = deptName;//二级单位
		this.corpDeptId = corpDeptId;//隐患上报部门Id
		this.corpUserId = corpUserId;//隐患上报人ID
		this.corpUserName = corpUserName;//隐患上报人名字

		this.deptZrr = deptZrr;
		this.deptZrrTel = deptZrrTel;
		this.deptZgZrr = deptZgZrr;
		this.deptZfZrrTel = deptZfZrrTel;

		// The argument replaces the month default even when it is null. Passing null leaves
		// infoZcPeriod null instead of "3".
		this.infoZcPeriod = infoZcPeriod;
	}

	/**
	 * Returns the stored Long as is, null before setId or a constructor with an id.
	 */
	public Long getId() {
		return this.id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getYhType1() {
		return yhType1;
	}

	public void setYhType1(Long yhType1) {
		this.yhType1 = yhType1;
	}

	public Long getYhType2() {
		return yhType2;
	}

	public void setYhType2(Long yhType2) {
		this.yhType2 = yhType2;
	}

	public String getYhType1Name() {
		return yhType1Name;
	}

	public void setYhType1Name(String yhType1Name) {
		this.yhType1Name = yhType1Name;
	}

	public String getYhType2Name() {
		return yhType2Name;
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
	 * Returns the stored reference itself, not a copy. The same holds for every Date getter in
	 * this class.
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

	public Date getYhFxTime() {
		return this.yhFxTime;
	}

	public void setYhFxTime(Date yhFxTime) {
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

	/**
	 * May return null. Callers unboxing the result into an int need a null check first.
	 */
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

	public String getType() {
		return this.type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public Long getComeCorp() {
		return this.comeCorp;
	}

	public void setComeCorp(Long comeCorp) {
		this.comeCorp = comeCorp;
	}

	public String getYhFcTime() {
		return this.yhFcTime;
	}

	public void setYhFcTime(String yhFcTime) {
		this.yhFcTime = yhFcTime;
	}

	public String getYhFcQk() {
		return this.yhFcQk;
	}

	public void setYhFcQk(String yhFcQk) {
		this.yhFcQk = yhFcQk;
	}

	public String getYhFcr() {
		return this.yhFcr;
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
	 * Returns the code string at index 0 of one of the static pairs only when it was left at the
	 * default or set that way. Any other string or null can come back.
	 */
	public String getInfoZcPeriod() {
		return infoZcPeriod;
	}

	/**
	 * Accepts any string without checking it against the codes "1" to "7" or "-1", so the caller
	 * must supply a valid code such as BZH_INFO_ZCZQ_WEEK[0].
	 */
	public void setInfoZcPeriod(String infoZcPeriod) {
		this.infoZcPeriod = infoZcPeriod;
	}

	/**
	 * Static accessors return the shared array itself, so writing to an element of the result
	 * changes the pair for all users.
	 */
	public static String[] getBZH_INFO_ZCZQ_YEAR() {
		return BZH_INFO_ZCZQ_YEAR;
	}

	/**
	 * Replaces the shared array reference for the whole class. It takes effect at once for every
	 * later reader, with no copy of the argument and no check on its length.
	 */
	public static void setBZH_INFO_ZCZQ_YEAR(String[] BZH_INFO_ZCZQ_YEAR) {
		TbZczbYh.BZH_INFO_ZCZQ_YEAR = BZH_INFO_ZCZQ_YEAR;
	}

	public static String[] getBZH_INFO_ZCZQ_QUARTER() {
		return BZH_INFO_ZCZQ_QUARTER;
	}

	public static void setBZH_INFO_ZCZQ_QUARTER(String[] BZH_INFO_ZCZQ_QUARTER) {
		TbZczbYh.BZH_INFO_ZCZQ_QUARTER = BZH_INFO_ZCZQ_QUARTER;
	}

	public static String[] getBZH_INFO_ZCZQ_MONTH() {
		return BZH_INFO_ZCZQ_MONTH;
	}

	/**
	 * Changes what later constructions read for the default period, through the initializer on
	 * infoZcPeriod. Objects already built keep the string they copied at construction.
	 */
	public static void setBZH_INFO_ZCZQ_MONTH(String[] BZH_INFO_ZCZQ_MONTH) {
		TbZczbYh.BZH_INFO_ZCZQ_MONTH = BZH_INFO_ZCZQ_MONTH;
	}

	public static String[] getBZH_INFO_ZCZQ_HALF_MONTH() {
		return BZH_INFO_ZCZQ_HALF_MONTH;
	}

	public static void setBZH_INFO_ZCZQ_HALF_MONTH(String[] BZH_INFO_ZCZQ_HALF_MONTH) {
		TbZczbYh.BZH_INFO_ZCZQ_HALF_MONTH = BZH_INFO_ZCZQ_HALF_MONTH;
	}

	public static String[] getBZH_INFO_ZCZQ_DAY() {
		return BZH_INFO_ZCZQ_DAY;
	}

	public static void setBZH_INFO_ZCZQ_DAY(String[] BZH_INFO_ZCZQ_DAY) {
		TbZczbYh.BZH_INFO_ZCZQ_DAY = BZH_INFO_ZCZQ_DAY;
	}

	public static String[] getBZH_INFO_ZCZQ_HALF_YEAR() {
		return BZH_INFO_ZCZQ_HALF_YEAR;
	}

	public static void setBZH_INFO_ZCZQ_HALF_YEAR(String[] BZH_INFO_ZCZQ_HALF_YEAR) {
		TbZczbYh.BZH_INFO_ZCZQ_HALF_YEAR = BZH_INFO_ZCZQ_HALF_YEAR;
	}

	public static String[] getBZH_INFO_ZCZQ_WEEK() {
		return BZH_INFO_ZCZQ_WEEK;
	}

	public static void setBZH_INFO_ZCZQ_WEEK(String[] BZH_INFO_ZCZQ_WEEK) {
		TbZczbYh.BZH_INFO_ZCZQ_WEEK = BZH_INFO_ZCZQ_WEEK;
	}

	public static String[] getBZH_INFO_ZCZQ_NO() {
		return BZH_INFO_ZCZQ_NO;
	}

	/**
	 * Replaces the no-period pair for all users, on the same terms as the other static setters.
	 */
	public static void setBZH_INFO_ZCZQ_NO(String[] BZH_INFO_ZCZQ_NO) {
		TbZczbYh.BZH_INFO_ZCZQ_NO = BZH_INFO_ZCZQ_NO;
	}

	/**
	 * Held as a String, unlike the Long corpUserId, so callers converting between the two must
	 * parse or format themselves.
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

	/**
	 * Shares its Date reference with the caller in both directions, like the other Date fields.
	 */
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
	 * Starts at 0 from the field initializer. It can become null only through the setter or
	 * deserialization.
	 */
	public Integer getYhZgRemindCount() {
		return yhZgRemindCount;
	}

	/**
	 * Stores the value as given, with no check for negative numbers or null. Incrementing a
	 * counter means get, add one, set, which is not atomic if two threads touch the same object.
	 */
	public void setYhZgRemindCount(Integer yhZgRemindCount) {
		this.yhZgRemindCount = yhZgRemindCount;
	}

	/**
	 * Starts at 0 in every constructor path and changes only through its setter.
	 */
	public Integer getYhYsRemindCount() {
		return yhYsRemindCount;
	}

	/**
	 * Stores the caller's value directly, including null, which later unboxing would reject with
	 * NullPointerException.
	 */
	public void setYhYsRemindCount(Integer yhYsRemindCount) {
		this.yhYsRemindCount = yhYsRemindCount;
	}
}
