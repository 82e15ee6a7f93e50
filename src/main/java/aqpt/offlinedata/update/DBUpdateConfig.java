/*
 * Stores offline-data download state (started and success flags, database file version and storage
 * path) in a private SharedPreferences file. Each getPreferences call checks the static
 * appContext, throws if it is unset, and refreshes the static preferences handle that every
 * instance method reads and writes. appContext must therefore be assigned before any instance is
 * obtained.
 */
package aqpt.offlinedata.update;

import android.content.Context;
import android.content.SharedPreferences;

import aqpt.offlinedata.utils.Constants;

/**
 * 数据库更新配置类，可在Application继承类中对appContext变量进行初始化
 * /data/data/{package_name}/shared_prefs/dbUpdateConfig.xml
 */
public class DBUpdateConfig{
	/** 日志打印开关标记 */
	public static boolean isDebug=true;
	/** xml存储文件名*/
	private static final String spName="dbUpdateConfig";
	/**
	 * Shared by all instances and reassigned on every getPreferences call.
	 */
	private static SharedPreferences sp;
	/** 用于初始化配置Context对象，要在Application继承类中进行初始化*/
	public static Context appContext;

	private DBUpdateConfig() {}

	/**
	 * 获取配置实例
	 * @return DBUpdateConfig实例对象
	 */
	public static DBUpdateConfig getPreferences() {
		// Runs before construction so sp is set before any instance method uses it.
		init();
		return new DBUpdateConfig();
	}

	/**
	 * 根据appContext初始化SharedPreferences
	 */
	private static void init() {
		if (appContext==null) {
			throw new NullPointerException("请在Application继承类中初始化DBUpdateConfig.appContext变量");
		}
		// Mode 0 is Context.MODE_PRIVATE.
		sp = appContext.getSharedPreferences(spName, 0);
	}

	/**
	 * 离线数据下载是否开始
	 * @param isStart 是否开始
	 */
	public void startDownload(boolean isStart) { 
		// commit writes synchronously, so the flag is stored before this returns.
		sp.edit().putBoolean("startDownload", isStart).commit();
	}

	/**
	 * 离线数据下载是否已经开始
	 * @return 离线数据下载是否开始
	 */
	public boolean isStartDownload() {
		return sp.getBoolean("startDownload", false);
	}

	/**
	 * 离线数据下载是否成功
	 * @param isStart 是否成功
	 */
	public void downloadSuccess(boolean isStart) { 
		sp.edit().putBoolean("downloadSuccess", isStart).commit();
	}

	/**
	 * 离线数据下载是否成功
	 * @return 离线数据下载是否完毕
	 */
	public boolean isDownloadSuccess() {
		return sp.getBoolean("downloadSuccess", false);
	}

	/**
	 * 设置当前数据库文件版本号
	 * @param dbVersion 数据库文件版本号
	 */
	public void setCurrentVersion(int dbVersion) { 
		sp.edit().putInt("currentVersion", dbVersion).commit();
	}

	/**
	 * 获取当前数据库文件版本号
	 * @return 数据库文件版本号
	 */
	public int getCurrentVersion(){
		// -100 means no version has been saved yet.
		return sp.getInt("currentVersion", -100);
	}

	/**
	 * 设置数据库文件存储路径
	 * @param dbPath 数据库文件存储路径
	 */
	public void setDBSavePath(String dbPath){
		sp.edit().putString("dbPath", dbPath).commit();
	}
	/**
	 * 获取数据库文件存储路径
	 * @return 数据库文件存储路径
	 */
	public String getDBFilePath(){
		// Falls back to Constants.DEFAULT_DB_PATH when no path has been saved.
		return sp.getString("dbPath", Constants.DEFAULT_DB_PATH);
	}
}
