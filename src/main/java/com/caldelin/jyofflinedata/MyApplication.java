/*
 * Creates the offline-database update manager when the process starts and keeps it in
 * mDBUpdateManager for the activities, then registers this object through ge.handleExceptionData.
 * Throwables passed to saveException go to the error log.
 */
package com.caldelin.jyofflinedata;

import aqpt.offlinedata.update.DBUpdateConfig;
import aqpt.offlinedata.update.DBUpdateManager;
import aqpt.offlinedata.utils.Constants;

import com.caldelin.fmlibrary.ext.framework.BaseApplication;
import com.caldelin.fmlibrary.ext.globalexception.GlobalException;
import com.lidroid.xutils.util.LogUtils;

public class MyApplication extends BaseApplication implements GlobalException.GlobalExceptionInterfaces.IDoMore {

    public DBUpdateManager mDBUpdateManager;

    @Override
    public void onCreate() {
        super.onCreate();
        DBUpdateConfig.appContext = this;
        // 目标库版本升级保存文件
        String upSavePath = Constants.DEFAULT_DB_PATH;
        // The version file URL takes its host from the jyoffline.server system property, with a
        // fixed default, on port 9830.
        DBUpdateManager.init(this, "http://" + System.getProperty("jyoffline.server", "203.0.113.10") + ":9830/jyManagerInterface/upload/aqpt_db_version.xml", upSavePath);
        mDBUpdateManager = DBUpdateManager.getInstance();
        // 处理崩溃日志
        ge.handleExceptionData(this);
    }

    @Override
    public void saveException(Throwable ex) {
        LogUtils.e("", ex);
    }

}
