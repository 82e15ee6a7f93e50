/*
 * Holds the eleven home-screen functions, each with a label, an icon resource, a target activity
 * class, an enabled flag, a display slot and the toast text shown when it cannot be opened. Enum
 * constants are single shared instances, so every setter changes the value for the whole process.
 * initEnumVaule turns a LoginInfo into enabled flags for Zczb, Dcsp, Xgjc and Fxgk. getFunEnums
 * then returns those same constants in display order, so the flags a caller sees are whatever the
 * last initEnumVaule call left.
 */
package cn.melvono.jycorp.bean;

import android.util.Log;

import aqpt.offlinedata.module.accidentcase.AccidentMainActivity;
import aqpt.offlinedata.module.chemicals.ChemicalsMainActivity;
import aqpt.offlinedata.module.emergency.EmergencyMainActivity;
import aqpt.offlinedata.module.law.LawsMainActivity;
import aqpt.offlinedata.module.standard.StandardMainActivity;

import cn.melvono.jycorp.R;
import cn.melvono.jycorp.SafetyApp;
import cn.melvono.jycorp.ui.dcvideo.PhoneVideoActivity;
import cn.melvono.jycorp.ui.fxgk.activity.AqzjListActivity;
import cn.melvono.jycorp.ui.fxgk.activity.FxgkMainActivity;
import cn.melvono.jycorp.ui.newcorp.CorpMainActivity;
import cn.melvono.jycorp.ui.xgjc.GzdcMainActivity;
import cn.melvono.jycorp.ui.zczb.SimZczbMainActivity;

import java.util.ArrayList;

/**
 * Positions run from 1 to 11 in declaration order, the same order getFunEnums adds them. Dcsp is
 * the only constant that starts disabled.
 */
public enum FunEnum {
	Fxgk("风险管控", R.drawable.main_fxgk, FxgkMainActivity.class, true, 1, "无此权限"), 
	Zczb("自查自报", R.drawable.main_zczb, SimZczbMainActivity.class, true, 2, "无此权限"), 
	Xgjc("巡更检查",R.drawable.main_xgjc, GzdcMainActivity.class, true, 3, "无此权限"),
	Dcsp("督查视频", R.drawable.main_dcsp, PhoneVideoActivity.class, false, 4,
			"无此权限"),
	Aqzj("安全专家", R.drawable.mian_aqzj, AqzjListActivity.class, true, 5, "无此权限"),
	Chemicals("危化品", R.drawable.main_chemicals, ChemicalsMainActivity.class, true,
			6, "数据库下载中"),
	Law("法律法规", R.drawable.main_law, LawsMainActivity.class, true, 7, "数据库下载中"),
	Standard("标准查询", R.drawable.main_standard, StandardMainActivity.class, true,
			8, "数据库下载中"),
	Sgal("事故案例", R.drawable.main_accident, AccidentMainActivity.class, true, 9,
			"数据库下载中"),
	Yjya("应急预案", R.drawable.main_yjya, EmergencyMainActivity.class, true, 10,
			"数据库下载中"),
	CorpInfo("企业信息",R.drawable.main_corpinfo, CorpMainActivity.class, true, 11, "无此权限");

	// 功能名称
	private String funName;

	// 功能对应的图标
	private int funIcon;

	// 点击跳转的activity
	private Class<?> cls;

	// 功能是否开启
	private boolean isCheck;

	private int position;

	/**
	 * This text is shown instead of opening the activity. The five entries from Chemicals to Yjya
	 * carry a different message from the others.
	 */
	private String toastText;

	private FunEnum() {

	}

	private FunEnum(String funName, int funIcon, Class<?> cls,
			boolean funShow, int position, String toastText) {
		this.funName = funName;
		this.funIcon = funIcon;
		this.cls = cls;
		this.isCheck = funShow;
		this.position = position;
		this.toastText = toastText;
	}

	public String getToastText() {
		return toastText;
	}

	public void setToastText(String toastText) {
		this.toastText = toastText;
	}

	public String getFunName() {
		return funName;
	}

	public void setFunName(String funName) {
		this.funName = funName;
	}

	public int getFunIcon() {
		return funIcon;
	}

	public void setFunIcon(int funIcon) {
		this.funIcon = funIcon;
	}

	public boolean isCheck() {
		return isCheck;
	}

	public void setCheck(boolean isCheck) {
		this.isCheck = isCheck;
	}

	public Class<?> getCls() {
		return cls;
	}

	public void setCls(Class<?> cls) {
		this.cls = cls;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	// 此方法用于控制登陆对各功能的影响
	public static void initEnumVaule(LoginInfo info) {
		String flagTip = info.getLoginTip();
		String flag = info.getLoginFlag();
		// Integer.parseInt throws NumberFormatException if loginFlag is null or not numeric, and
		// the LoginInfo constructors leave it null until setLoginFlag runs. Values other than 0, 1
		// or 2 pass through the switch without changing any flag.
		int loginFlag = Integer.parseInt(flag);
		switch (loginFlag) {
		case 0:
		// 关闭自查自报功能
			Zczb.setCheck(false);
		// 开启督查视频功能
			Dcsp.setCheck(true);
			break;
		case 1:
		// 开启自查自报功能
			Zczb.setCheck(true);
		// 关闭督查视频功能
			Dcsp.setCheck(false);
			break;
		case 2:
		// 开启自查自报功能
			Zczb.setCheck(true);
		// 开启督查视频功能
			Dcsp.setCheck(true);
			break;
		}

		// Both branches overwrite Dcsp, and the else branch also overwrites Zczb. So the only
		// switch result that can carry on is Zczb's, and only when loginTip is "2".
		if (flagTip != null && flagTip.equals("2")) {
			Xgjc.setCheck(false);
			Dcsp.setCheck(false);
		} else {
			Zczb.setCheck(true);
			Xgjc.setCheck(true);
			Dcsp.setCheck(false);
			// phoneType can be null when LoginInfo came from the six-argument constructor; Dcsp
			// then stays off.
			if ("1".equals(info.getPhoneType())) {
				Dcsp.setCheck(true);
			}
		}

		// isSanJi is applied last, so it overrides the Dcsp and Zczb values set above. It is the
		// only step that touches Fxgk, which otherwise keeps its previous value. A null or
		// unlisted value leaves the earlier results in place. Example: loginFlag "0", loginTip
		// "1", phoneType "1" and isSanJi "2" set Zczb false then true, and Dcsp true, then false,
		// then true. The final result is Dcsp false, Fxgk true, Zczb false and Xgjc true.
		String SanJi = info.getIsSanJi();
		if (SanJi == null)
			return;
		// 0:督查视频开启，风险管控、自查自报关闭
		if (SanJi.equals("0")) {
			Dcsp.setCheck(true);
			Fxgk.setCheck(false);
			Zczb.setCheck(false);
		} else if (SanJi.equals("1")) {// 1:督查视频、风险管控关闭，自查自报开启
			Dcsp.setCheck(false);
			Fxgk.setCheck(false);
			Zczb.setCheck(true);
		} else if (SanJi.equals("2")) {// 2:督查视频关闭，风险管控开启、自查自报关闭
			Dcsp.setCheck(false);
			Fxgk.setCheck(true);
			Zczb.setCheck(false);
		} else if (SanJi.equals("3")) {// 3:督查视频开启，自查自报开启、风险管控关闭
			Dcsp.setCheck(true);
			Fxgk.setCheck(false);
			Zczb.setCheck(true);
		} else if (SanJi.equals("4")) {// 4:督查视频开启，自查自报关闭、风险管控开启
			Dcsp.setCheck(true);
			Fxgk.setCheck(true);
			Zczb.setCheck(false);
		} else if (SanJi.equals("5")) {// 5:督查视频关闭，风险管控和自查自报均开启
			Dcsp.setCheck(false);
			Fxgk.setCheck(true);
			Zczb.setCheck(true);
		} else if (SanJi.equals("6")) {// 6:督查视频、风险管控和自查自报均开启
			Dcsp.setCheck(true);
			Fxgk.setCheck(true);
			Zczb.setCheck(true);
		} else if (SanJi.equals("7")) {// 7:督查视频、自查自报、风险管控均关闭
			Dcsp.setCheck(false);
			Fxgk.setCheck(false);
			Zczb.setCheck(false);
		}
		
	}

	// 此方法用于添加具体要显示的功能
	public static ArrayList<FunEnum> getFunEnums(String type) {
		// Builds a new list on each call but fills it with the shared constants, so changing an
		// element's flag changes it everywhere.
		ArrayList<FunEnum> funEnums = new ArrayList<FunEnum>();
		Log.i("getLoginCorpDeptMf", SafetyApp.getUserInfo()
				.getLoginCorpDeptMf() + "");
		
		// 左起第一个
		funEnums.add(FunEnum.Fxgk);

		// 左起第二个
		funEnums.add(FunEnum.Zczb);
		// 左起第三个
		funEnums.add(FunEnum.Xgjc);

		// 左起第四个
		funEnums.add(FunEnum.Dcsp);
		// 左起第五个
		funEnums.add(FunEnum.Aqzj);

		// 左起第六个
		funEnums.add(FunEnum.Chemicals);

		// 左起第七个
		funEnums.add(FunEnum.Law);

		// 左起第八个
		funEnums.add(FunEnum.Standard);

		// 左起第九个
		funEnums.add(FunEnum.Sgal);

		// 左起第十个
		funEnums.add(FunEnum.Yjya);
		
		funEnums.add(FunEnum.CorpInfo);

		return funEnums;
	}

}
