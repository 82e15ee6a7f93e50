/*
 * Holds one entry of a work-order list as a mutable data holder, with text, Long identifiers, Date
 * values and Integer counters. Every field is read and written through a plain getter and setter
 * that stores or returns the given reference without checks or conversion. No method reads another
 * field, so fields can be filled in any order, and any field never set stays at its Java default.
 * Static two-element String arrays pair a numeric code with a label for period choices. They are
 * shared by all instances, and one of them supplies the initial value of infoZcPeriod.
 */
package cn.melvono.jycorp.ui.zczb.bean;

import java.util.Date;

/**
 *
 *工单列表的bean
 */
public class SimWclListBean {
	/**
	 * Kept as a String, unlike the Date fields below, so no date parsing or formatting happens
	 * here. The four-argument constructor and setTime store whatever text is passed.
	 */
	private String time;
	/**
	 * A boxed Long, so it is null until setId is called; unboxing it to a primitive long before
	 * then throws NullPointerException.
	 */
	private Long id;
	private String yhMiaoShu;
	private String yhShangbao;
	private String yhCaoZuo;
	private Long bgdId;
	private Long tabId;
	/**
	 * Paired with yhType1Name. The numeric value and its name are stored separately and are not
	 * kept in step by this class.
	 */
	private Long yhType1;
	private String yhType1Name;
	private String yhType2Name;
	private String yhInfo;
	private Date yhDate; // 隐患登记时间
	private String yhYj; // 隐患依据
	private Long corpId; // 车间id
	private String tabName; // 设备名称
	private Date yhFxTime; // 发现时间
	private String yhQk; // 隐患情况描述
	private String yhIsZg; // 隐患是否整改
	private Date yhZgTime; // 整改时间
	private String yhZgType; // 整改方式（1.彻底整改；2.应急整改）
	private Date yhWcTime; // 完成时间
	private String yhJcKind; // 检查种类
	private String yhZgZrbm; // 整改责任部门
	private String yhZgZrr; // 整改责任人
	private String yhZrrTel; // 责任人电话
	private String yhZgQk; // 整改情况说明
	private String yhJkcs; // 监控措施
	private String yhYxfw; // 影响范围
	private String yhXcyy; // 巡查原因
	private String yhType; // 车间隐患类别（1.帕累托法则;2.集中信访整改 ;3.季度自查整改）
	private String hzdStatus;
	/**
	 * Longitude and latitude are stored as text, so any numeric use needs parsing by the caller,
	 * and an empty or malformed string is not rejected here.
	 */
	private String yhLot; // 经纬度
	private String yhLat; // 经纬度
	private String yhAdds; // 区域名称
	private String yhBwei; // 相关用品（1.设备设施;2.作业现场）
	private Long yhUnitId; // 单位ID
	private String yhUnitName; // 单位名称
	private Long yhDeptId; // 部门ID
	private String yhDeptName; // 部门名称
	// 工单来源：1：集中整改，2：部门自查，3：隐患专报，4：体系审核不符合，5：季度自查报告 ,10120：安全经理办自查，
	// 4，5,10,20,30,40,50; 三期级别，强制停用，职能部门诊断，车间自查，班组日查，本百值
	private String yhCorpStatus;
	private String yhCorpYsReason;
	private String yhCorpBackReason;
	private String yhCome;
	/**
	 * A boxed Integer that is null until set. Code that switches on it or unboxes it to int must
	 * handle null first.
	 */
	private Integer yhStatus; // 工单状态
	private String yhAudit; // 是否通过审核
	private String yhGpType; //高频Type
	private String yhIsGp;  //是否高频
	private String yhIsXh; //是否休换
	private String yhGpCode; //高频编码
	private String yhGpUnit; //管理部门名称
	private String yhZgUnit;
	private String yhZgPer;
	private Long yhType2; // 隐患级别
	private String yhType3; // 隐患一级（登记人录入隐患另一种分类，这个分类并没有用起来）
	private String yhType4; // 隐患二级（登记人录入隐患另一种分类，后来增加了公司自查趋势图的展示数据在使用这个字段）
	private String yhZgZj; // 整改资金
	private String oddYhZgZj; // 原来的金额假的随机金额
	private Date yhGpDate; //高频时间
	private String haveRepired; //是否已经修复
	private String yhAuditMsg1; // 部门意见
	private String yhAuditMsg2; // 现场整改内容意见
	private String yhBack;
	private Date yhAuditDate1;
	private Date yhAuditDate2;
	private String yhSqXh; // 申请休换天数
	/**
	 * Starts at 0 instead of null so a fresh bean reports zero reminders. setYhZgRemindCount(null)
	 * still replaces it, after which the getter returns null.
	 */
	private Integer yhZgRemindCount = 0; //督办整改	整改被督办的次数
	/**
	 * Same initial value and null behaviour as yhZgRemindCount. The two counters are independent
	 * and nothing here increments them.
	 */
	private Integer yhYsRemindCount = 0; //催办验收	验收被督办的次数

	private String yhZgZrrId;//整改实际责任人ID
	private String yhSbZrr;//设备责任人
	private String yhSbZrrId;//设备责任人ID
	private String yhZrUnit;//设备责任单位
	private String yhYsZrr;//验收责任人
	private String yhYsZrrId;//验收责任人ID
	private Date yhYsTime;//验收时间
	private String yhDw1;//车间定位
	private String yhDw2;//设备定位
	private String yhDw3;//整改前定位
	private String yhDw4;//整改中定位
	private String yhDw5;//验收中定位
	private String yhDw6;//验收后定位

	private Date yhDwDate1;//车间定位时间
	private Date yhDwDate2;//设备定位时间
	private Date yhDwDate3;//整改前定位时间
	private Date yhDwDate4;//整改中定位时间
	private Date yhDwDate5;//验收中定位时间
	private Date yhDwDate6;//验收后定位时间
	
	        private String type;
	        private Date yhXhDate;
	        /**
	         * Unlike the other time fields, this one is a String, so its format is whatever the
	         * caller supplies.
	         */
	        private String yhFcTime;
	        private String yhFcQk;
	        private String yhFcr;
	        
	        private Long comeCorp;
	        
	        private String deptName;
	        private Long corpDeptId;
	        private Long corpUserId;
	        private String corpUserName;
	        
	        private String deptZrr;//专业责任人
	        private String deptZrrTel;//专业责任人电话
	        private String deptZgZrr;//职工责任人
	        private String deptZfZrrTel;//职工责任人电话
	        
	        /**
	         * The initializer runs for every new instance and copies element 0 of
	         * BZH_INFO_ZCZQ_MONTH, the code "3" rather than the label. The static arrays are
	         * initialized when the class loads, before any instance exists, so the read always
	         * finds the array. If setBZH_INFO_ZCZQ_MONTH has replaced the array, later instances
	         * take element 0 of the new array, while earlier instances keep the value they already
	         * copied.
	         */
	        private String infoZcPeriod = BZH_INFO_ZCZQ_MONTH[0];

	        /**
	         * Returns a primitive int, so a bean whose quanxian was never set reports 0. That
	         * cannot be told apart from an explicit 0.
	         */
	        public int getQuanxian() {
	            return quanxian;
	        }

	        public void setQuanxian(int quanxian) {
	            this.quanxian = quanxian;
	        }

	        /**
	         * Declared after its accessors, which Java allows because a field is visible
	         * throughout its class regardless of position.
	         */
	        private int quanxian;//数据权限

		
	    
	        /**
	         * Each period array holds the code at index 0 and the display label at index 1. The
	         * arrays are static and not final, so a change to an element, or a reassignment
	         * through the static setters, is seen by every instance and every caller at once.
	         */
	        static public String[] BZH_INFO_ZCZQ_YEAR = new String [] {"1","年"};
	         static public String[] BZH_INFO_ZCZQ_QUARTER = new String[] {"2","季度"};
	         static public String[] BZH_INFO_ZCZQ_MONTH = new String[] {"3","月份"};
	         static public String[] BZH_INFO_ZCZQ_HALF_MONTH = new String[] {"4","半月"};
	         static public String[] BZH_INFO_ZCZQ_DAY = new String[] {"5","日"};
	                 
	               
	         // 周期选择，
	         static public String[] BZH_INFO_ZCZQ_HALF_YEAR = new String[] {"6","半年"};
	         static public String[] BZH_INFO_ZCZQ_WEEK =new String [] { "7","周"};
	         static public String[] BZH_INFO_ZCZQ_NO = new String[]{"-1","无周期"};


	    
	/**
	 * Leaves every field at its default apart from the initialized counters and infoZcPeriod, so
	 * the bean is populated afterwards through its setters.
	 */
	public SimWclListBean(){
		
	}
	/**
	 * Sets only time, yhMiaoShu, yhShangbao and yhCaoZuo. Every other field keeps the same
	 * defaults as with the no-argument constructor, including the counters at 0 and infoZcPeriod
	 * from the month array.
	 */
	public SimWclListBean(String time, String yhMiaoShu,
			String yhShangbao,String yhCaoZuo) {
		// Calls Object's constructor, which Java would insert anyway; it has no effect on the
		// fields.
		super();
		this.time = time;
		this.yhMiaoShu = yhMiaoShu;
		this.yhShangbao = yhShangbao;
		this.yhCaoZuo = yhCaoZuo;
	}
	public String getTime() {

		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getYhMiaoShu() {
		return yhMiaoShu;
	}

	public void setYhMiaoShu(String yhMiaoShu) {
		this.yhMiaoShu = yhMiaoShu;
	}

	public String getYhShangbao() {

		return yhShangbao;
	}

	public void setYhShangbao(String yhShangbao) {
		this.yhShangbao = yhShangbao;
	}

	public String getYhCaoZuo() {
		return yhCaoZuo;
	}

	public void setYhCaoZuo(String yhCaoZuo) {
		this.yhCaoZuo = yhCaoZuo;
		
	}
	public Long getId() {
		return id;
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
		return yhType3;
	}
	public void setYhType3(String yhType3) {
		this.yhType3 = yhType3;
	}
	public String getYhType4() {
		return yhType4;
	}
	public void setYhType4(String yhType4) {
		this.yhType4 = yhType4;
	}

	/**
	 * A Long identifier declared among the methods, distinct from the String field yhInfo; the two
	 * are set and read independently.
	 */
	private Long yhInfoId;
	public Long getYhInfoId() {
		return yhInfoId;
	}
	public void setYhInfoId(Long yhInfoId) {
		this.yhInfoId = yhInfoId;
	}
	
	public String getYhInfo() {
		return yhInfo;
	}
	public void setYhInfo(String yhInfo) {
		this.yhInfo = yhInfo;
	}
	
	public String getYhYj() {
		return yhYj;
	}
	public void setYhYj(String yhYj) {
		this.yhYj = yhYj;
	}
	
	/**
	 * Returns the same Date object that was stored. Because Date is mutable, a caller that
	 * modifies the returned value changes this bean's value too, and the same holds for every Date
	 * getter and setter here.
	 */
	public Date getYhDate() {
		return yhDate;
	}
	public void setYhDate(Date yhDate) {
		this.yhDate = yhDate;
	}
	public Long getCorpId() {
		return corpId;
	}
	public void setCorpId(Long corpId) {
		this.corpId = corpId;
	}
	public Long getBgdId() {
		return bgdId;
	}
	public void setBgdId(Long bgdId) {
		this.bgdId = bgdId;
	}
	public Long getTabId() {
		return tabId;
	}
	public void setTabId(Long tabId) {
		this.tabId = tabId;
	}
	public String getTabName() {
		return tabName;
	}
	public void setTabName(String tabName) {
		this.tabName = tabName;
	}
	
	public Date getYhFxTime() {
		return yhFxTime;
	}
	public void setYhFxTime(Date yhFxTime) {
		this.yhFxTime = yhFxTime;
	}
	public String getYhQk() {
		return yhQk;
	}
	public void setYhQk(String yhQk) {
		this.yhQk = yhQk;
	}
	public String getYhIsZg() {
		return yhIsZg;
	}
	public void setYhIsZg(String yhIsZg) {
		this.yhIsZg = yhIsZg;
	}
	public Date getYhZgTime() {
		return yhZgTime;
	}
	public void setYhZgTime(Date yhZgTime) {
		this.yhZgTime = yhZgTime;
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
	public String getYhJcKind() {
		return yhJcKind;
	}
	public void setYhJcKind(String yhJcKind) {
		this.yhJcKind = yhJcKind;
	}
	public String getYhZgZrbm() {
		return yhZgZrbm;
	}
	public void setYhZgZrbm(String yhZgZrbm) {
		this.yhZgZrbm = yhZgZrbm;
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
	public String getYhJkcs() {
		return yhJkcs;
	}
	public void setYhJkcs(String yhJkcs) {
		this.yhJkcs = yhJkcs;
	}
	public String getYhYxfw() {
		return yhYxfw;
	}
	public void setYhYxfw(String yhYxfw) {
		this.yhYxfw = yhYxfw;
	}
	public String getYhXcyy() {
		return yhXcyy;
	}
	public void setYhXcyy(String yhXcyy) {
		this.yhXcyy = yhXcyy;
	}
	public String getYhType() {
		return yhType;
	}
	public void setYhType(String yhType) {
		this.yhType = yhType;
	}
	public String getHzdStatus() {
		return hzdStatus;
	}
	public void setHzdStatus(String hzdStatus) {
		this.hzdStatus = hzdStatus;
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
	public Long getYhUnitId() {
		return yhUnitId;
	}
	public void setYhUnitId(Long yhUnitId) {
		this.yhUnitId = yhUnitId;
	}
	public String getYhUnitName() {
		return yhUnitName;
	}
	public void setYhUnitName(String yhUnitName) {
		this.yhUnitName = yhUnitName;
	}
	public Long getYhDeptId() {
		return yhDeptId;
	}
	public void setYhDeptId(Long yhDeptId) {
		this.yhDeptId = yhDeptId;
	}
	public String getYhDeptName() {
		return yhDeptName;
	}
	public void setYhDeptName(String yhDeptName) {
		this.yhDeptName = yhDeptName;
	}
	public String getYhCome() {
		return yhCome;
	}
	public void setYhCome(String yhCome) {
		this.yhCome = yhCome;
	}
	/**
	 * Returns the boxed value, possibly null. Comparing two results with == compares Integer
	 * references rather than numbers, so use equals.
	 */
	public Integer getYhStatus() {
		return yhStatus;
	}
	public void setYhStatus(Integer yhStatus) {
		this.yhStatus = yhStatus;
	}
	
	
	public String getYhAudit() {
		return yhAudit;
	}
	public void setYhAudit(String yhAudit) {
		this.yhAudit = yhAudit;
	}
	
	public String getYhGpType() {
		return yhGpType;
	}
	public void setYhGpType(String yhGpType) {
		this.yhGpType = yhGpType;
	}
	public String getYhIsGp() {
		return yhIsGp;
	}
	public void setYhIsGp(String yhIsGp) {
		this.yhIsGp = yhIsGp;
	}
	public String getYhIsXh() {
		return yhIsXh;
	}
	public void setYhIsXh(String yhIsXh) {
		this.yhIsXh = yhIsXh;
	}
	public String getYhGpCode() {
		return yhGpCode;
	}
	public void setYhGpCode(String yhGpCode) {
		this.yhGpCode = yhGpCode;
	}
	public String getYhGpUnit() {
		return yhGpUnit;
	}
	public void setYhGpUnit(String yhGpUnit) {
		this.yhGpUnit = yhGpUnit;
	}
	public String getYhZgUnit() {
		return yhZgUnit;
	}
	public void setYhZgUnit(String yhZgUnit) {
		this.yhZgUnit = yhZgUnit;
	}
	public String getYhZrUnit() {
		return yhZrUnit;
	}
	public void setYhZrUnit(String yhZrUnit) {
		this.yhZrUnit = yhZrUnit;
	}
	public String getYhZgPer() {
		return yhZgPer;
	}
	public void setYhZgPer(String yhZgPer) {
		this.yhZgPer = yhZgPer;
	}
	/**
	 * Stored as a String, so any arithmetic on the amount requires parsing by the caller. Blank or
	 * non-numeric text is accepted as is.
	 */
	public String getYhZgZj() {
		return yhZgZj;
	}
	public void setYhZgZj(String yhZgZj) {
		this.yhZgZj = yhZgZj;
	}
	
	
	/**
	 * Held independently of yhZgZj; setting one never changes the other.
	 */
	public String getOddYhZgZj() {
		return oddYhZgZj;
	}
	public void setOddYhZgZj(String oddYhZgZj) {
		this.oddYhZgZj = oddYhZgZj;
	}
	
	public String getHaveRepired() {
		return haveRepired;
	}
	
	public void setHaveRepired(String haveRepired) {
		this.haveRepired = haveRepired;
	}
	public String getYhDw1() {
		return yhDw1;
	}
	public void setYhDw1(String yhDw1) {
		this.yhDw1 = yhDw1;
	}
	public String getYhDw2() {
		return yhDw2;
	}
	public void setYhDw2(String yhDw2) {
		this.yhDw2 = yhDw2;
	}
	public String getYhDw3() {
		return yhDw3;
	}
	public void setYhDw3(String yhDw3) {
		this.yhDw3 = yhDw3;
	}
	public String getYhDw4() {
		return yhDw4;
	}
	public void setYhDw4(String yhDw4) {
		this.yhDw4 = yhDw4;
	}
	public String getYhDw5() {
		return yhDw5;
	}
	public void setYhDw5(String yhDw5) {
		this.yhDw5 = yhDw5;
	}
	public String getYhDw6() {
		return yhDw6;
	}
	public void setYhDw6(String yhDw6) {
		this.yhDw6 = yhDw6;
	}
	public Date getYhDwDate1() {
		return yhDwDate1;
	}
	public void setYhDwDate1(Date yhDwDate1) {
		this.yhDwDate1 = yhDwDate1;
	}
	public Date getYhDwDate2() {
		return yhDwDate2;
	}
	public void setYhDwDate2(Date yhDwDate2) {
		this.yhDwDate2 = yhDwDate2;
	}
	public Date getYhDwDate3() {
		return yhDwDate3;
	}
	public void setYhDwDate3(Date yhDwDate3) {
		this.yhDwDate3 = yhDwDate3;
	}
	public Date getYhDwDate4() {
		return yhDwDate4;
	}
	public void setYhDwDate4(Date yhDwDate4) {
		this.yhDwDate4 = yhDwDate4;
	}
	public Date getYhDwDate5() {
		return yhDwDate5;
	}
	public void setYhDwDate5(Date yhDwDate5) {
		this.yhDwDate5 = yhDwDate5;
	}
	public Date getYhDwDate6() {
		return yhDwDate6;
	}
	public void setYhDwDate6(Date yhDwDate6) {
		this.yhDwDate6 = yhDwDate6;
	}
	public Date getYhGpDate() {
		return yhGpDate;
	}
	public void setYhGpDate(Date yhGpDate) {
		this.yhGpDate = yhGpDate;
	}
	public String getYhBack() {
		return yhBack;
	}
	public void setYhBack(String yhBack) {
		this.yhBack = yhBack;
	}
	public String getYhAuditMsg1() {
		return yhAuditMsg1;
	}
	public void setYhAuditMsg1(String yhAuditMsg1) {
		this.yhAuditMsg1 = yhAuditMsg1;
	}
	public String getYhAuditMsg2() {
		return yhAuditMsg2;
	}
	public void setYhAuditMsg2(String yhAuditMsg2) {
		this.yhAuditMsg2 = yhAuditMsg2;
	}
	public Date getYhAuditDate1() {
		return yhAuditDate1;
	}
	public void setYhAuditDate1(Date yhAuditDate1) {
		this.yhAuditDate1 = yhAuditDate1;
	}
	public Date getYhAuditDate2() {
		return yhAuditDate2;
	}
	public void setYhAuditDate2(Date yhAuditDate2) {
		this.yhAuditDate2 = yhAuditDate2;
	}
	public String getYhSqXh() {
		return yhSqXh;
	}
	public void setYhSqXh(String yhSqXh) {
		this.yhSqXh = yhSqXh;
	}
	public Date getYhXhDate() {
		return yhXhDate;
	}
	public void setYhXhDate(Date yhXhDate) {
		this.yhXhDate = yhXhDate;
	}
		/**
		 * Returns the generic type text, a separate value from yhType and yhType1 through yhType4.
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
	/**
	 * Returns the text exactly as set, with no conversion to a Date.
	 */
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
	 * Returns the current code text, which is element 0 of the month array unless setInfoZcPeriod
	 * replaced it. Nothing checks that a new value matches one of the static period codes.
	 */
	public String getInfoZcPeriod() {
		return infoZcPeriod;
	}
	public void setInfoZcPeriod(String infoZcPeriod) {
		this.infoZcPeriod = infoZcPeriod;
	}
	
	/**
	 * Returns the shared array itself. Writing into the result, for example result[1] = "x",
	 * alters the label for every user of BZH_INFO_ZCZQ_YEAR.
	 */
	public static String[] getBZH_INFO_ZCZQ_YEAR() {
		return BZH_INFO_ZCZQ_YEAR;
	}
	public static void setBZH_INFO_ZCZQ_YEAR(String[] bZH_INFO_ZCZQ_YEAR) {
		BZH_INFO_ZCZQ_YEAR = bZH_INFO_ZCZQ_YEAR;
	}
	public static String[] getBZH_INFO_ZCZQ_QUARTER() {
		return BZH_INFO_ZCZQ_QUARTER;
	}
	public static void setBZH_INFO_ZCZQ_QUARTER(String[] bZH_INFO_ZCZQ_QUARTER) {
		BZH_INFO_ZCZQ_QUARTER = bZH_INFO_ZCZQ_QUARTER;
	}
	public static String[] getBZH_INFO_ZCZQ_MONTH() {
		return BZH_INFO_ZCZQ_MONTH;
	}
	/**
	 * Replaces the array that new instances read for their default infoZcPeriod. Passing null
	 * makes every later constructor call throw NullPointerException, and an empty array makes it
	 * throw ArrayIndexOutOfBoundsException. Both happen because the field initializer reads index
	 * 0.
	 */
	public static void setBZH_INFO_ZCZQ_MONTH(String[] bZH_INFO_ZCZQ_MONTH) {
		BZH_INFO_ZCZQ_MONTH = bZH_INFO_ZCZQ_MONTH;
	}
	public static String[] getBZH_INFO_ZCZQ_HALF_MONTH() {
		return BZH_INFO_ZCZQ_HALF_MONTH;
	}
	/**
	 * Replaces the shared reference for all callers. Unlike the month array, this one is not read
	 * by any initializer here, so replacing it does not affect construction.
	 */
	public static void setBZH_INFO_ZCZQ_HALF_MONTH(
			String[] bZH_INFO_ZCZQ_HALF_MONTH) {
		BZH_INFO_ZCZQ_HALF_MONTH = bZH_INFO_ZCZQ_HALF_MONTH;
	}
	public static String[] getBZH_INFO_ZCZQ_DAY() {
		return BZH_INFO_ZCZQ_DAY;
	}
	public static void setBZH_INFO_ZCZQ_DAY(String[] bZH_INFO_ZCZQ_DAY) {
		BZH_INFO_ZCZQ_DAY = bZH_INFO_ZCZQ_DAY;
	}
	public static String[] getBZH_INFO_ZCZQ_HALF_YEAR() {
		return BZH_INFO_ZCZQ_HALF_YEAR;
	}
	public static void setBZH_INFO_ZCZQ_HALF_YEAR(
			String[] bZH_INFO_ZCZQ_HALF_YEAR) {
		BZH_INFO_ZCZQ_HALF_YEAR = bZH_INFO_ZCZQ_HALF_YEAR;
	}
	public static String[] getBZH_INFO_ZCZQ_WEEK() {
		return BZH_INFO_ZCZQ_WEEK;
	}
	public static void setBZH_INFO_ZCZQ_WEEK(String[] bZH_INFO_ZCZQ_WEEK) {
		BZH_INFO_ZCZQ_WEEK = bZH_INFO_ZCZQ_WEEK;
	}
	/**
	 * Returns the shared no-period pair, whose code "-1" is the only negative code among the
	 * period arrays.
	 */
	public static String[] getBZH_INFO_ZCZQ_NO() {
		return BZH_INFO_ZCZQ_NO;
	}
	/**
	 * Reassigns the static reference. Code that fetched the old array keeps that old object, so
	 * the two can diverge.
	 */
	public static void setBZH_INFO_ZCZQ_NO(String[] bZH_INFO_ZCZQ_NO) {
		BZH_INFO_ZCZQ_NO = bZH_INFO_ZCZQ_NO;
	}
	
	/**
	 * The person identifiers are Strings, while the unit, department and user identifiers above
	 * are Longs, so values must be converted when moving between them.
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

	
	/**
	 * Returns the code text unparsed. Multi-digit codes such as the ones listed beside the field
	 * must be compared as whole strings.
	 */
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
	 * Returns 0 for a fresh bean. A null result is possible only after the setter was given null,
	 * so callers that unbox should check for it.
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
	 * Stores the count as given, without any check for negative or null values.
	 */
	public void setYhYsRemindCount(Integer yhYsRemindCount) {
		this.yhYsRemindCount = yhYsRemindCount;
	}
}
