package aqpt.offlinedata.utils;

/**
 * Changing DEFAULT_DB_PATH moves both where the database is saved and where it is opened.
 */
public class Constants {

	/**
	 * 离线数据库文件相对SD卡根目录的保存路径（DBUpdateManager.init的参数），
	 * 与Module.databaseEncrypt打开的文件相同：SD卡/CaldelinOfflineData/jyinsafety.db
	 */
	public static final String DEFAULT_DB_PATH = "CaldelinOfflineData/jyinsafety.db";
}
