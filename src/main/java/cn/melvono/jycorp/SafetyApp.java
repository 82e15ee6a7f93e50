package cn.melvono.jycorp;

import android.content.IntentFilter;
import android.net.ConnectivityManager;

import aqpt.offlinedata.update.DBUpdateConfig;

import cn.melvono.jycorp.bean.LoginInfo;
import cn.melvono.jycorp.bean.UrlEnum;
import cn.melvono.jycorp.constant.SafetyConstant;
import cn.melvono.jycorp.dao.DaoFactory;
import cn.melvono.jycorp.dao.dbutils.DBOperater;
import cn.melvono.jycorp.receiver.ConnectionChangeReceiver;
import cn.melvono.jycorp.utils.FileUtils;

import com.caldelin.fmlibrary.ext.framework.BaseApplication;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * 应用程序Application：保存登录后的全局信息，启动时初始化离线库配置、登录信息表、网络监听和图片加载器。
 * 网络状态 netState 沿用框架 BaseApplication 的同名静态变量（启动时取得，网络切换时由
 * ConnectionChangeReceiver 更新）。
 */
public class SafetyApp extends BaseApplication {

	/** 当前应用实例 */
	public static SafetyApp app;
	/** 接口访问路径（协议+主机），NetUtil.initNet 按线路重新设置；未设置时为联通线路 */
	public static String url = UrlEnum.ChinaUnicom.getUrl();
	/** 是否首次运行 */
	public static boolean isFirstRun;
	/** 手机登录时的手机ID */
	public static String phoneId;
	/** 登录用户所在部门ID */
	public static String loginCorpDeptId;
	/** 登录用户是否为企业负责人（"0"为是） */
	public static String loginCorpDeptMf;
	/** 有无未读系统提醒 */
	public static int numSys;
	/** 有无未读公告通知 */
	public static int numNtc;

	/** 当前登录信息 */
	private static LoginInfo userInfo;
	/** 当前登录企业ID */
	private static String loginCropId;
	/** 登录方式标记（手机登录为"0"） */
	private static String loginid;

	/** 网络切换监听 */
	private ConnectionChangeReceiver connectionChangeReceiver;

	@Override
	public void onCreate() {
		super.onCreate();
		// Set first so code run by the later steps can already reach the application through app.
		app = this;
		// 离线数据库更新需要的Context
		DBUpdateConfig.appContext = this;
		// 登录信息库及LOGIN_INFO表，不存在时创建
		DBOperater.openOrCreateDB(FileUtils.getFilePath() + SafetyConstant.DB_FILE_NAME);
		// Must follow openOrCreateDB, which opens the database this table lives in.
		DaoFactory.getLoginInfoDao().createTable();
		// 注册网络切换监听
		connectionChangeReceiver = new ConnectionChangeReceiver();
		// Registered once per process here; cloaseCheckNetBroadcast is the only place that
		// unregisters it.
		registerReceiver(connectionChangeReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
		// 图片加载器
		DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
		// Memory and disk caching become the defaults for every display call that passes no
		// options of its own.
		ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(this).defaultDisplayImageOptions(options).build());
	}

	/**
	 * 注销网络切换监听（登录界面退出和主界面销毁时都会调用）
	 */
	public void cloaseCheckNetBroadcast() {
		// The null check makes repeat calls harmless: unregistering a receiver twice would throw
		// IllegalArgumentException.
		if (connectionChangeReceiver != null) {
			unregisterReceiver(connectionChangeReceiver);
			connectionChangeReceiver = null;
		}
	}

	public static LoginInfo getUserInfo() {
		return userInfo;
	}

	public static void setUserInfo(LoginInfo userInfo) {
		SafetyApp.userInfo = userInfo;
	}

	public static String getLoginCropId() {
		return loginCropId;
	}

	public static void setLoginCropId(String loginCropId) {
		SafetyApp.loginCropId = loginCropId;
	}

	public static void setLoginid(String loginid) {
		SafetyApp.loginid = loginid;
	}
}
