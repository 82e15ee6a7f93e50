/*
 * Defines the entries of the demo list, in declaration order: each holds a label, an empty
 * description and, for the six data modules, the activity to open. The first two constants
 * override execute to reset the password of a database opened through SDCardDatabaseManager or to
 * force a version check. The rest use the shared execute, which opens their activity only after
 * the offline download has succeeded.
 */
package com.caldelin.jyofflinedata;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import aqpt.offlinedata.module.accidentcase.AccidentMainActivity;
import aqpt.offlinedata.module.chemicals.ChemicalsMainActivity;
import aqpt.offlinedata.module.emergency.EmergencyMainActivity;
import aqpt.offlinedata.module.law.LawsMainActivity;
import aqpt.offlinedata.module.occdisease.OccMainActivity;
import aqpt.offlinedata.module.standard.StandardMainActivity;
import aqpt.offlinedata.update.DBUpdateConfig;

import com.sqlcrypt.database.SDCardDatabaseManager;
import com.sqlcrypt.database.sqlite.SQLiteDatabase;

public enum Module {

    // 加密数据库文件
    databaseEncrypt("数据库文件加密", "") {
        @Override
        void execute(Context mctx) {
            // 初始化管理器
            SDCardDatabaseManager.initManager(mctx);
            SQLiteDatabase sqd = null;
            try {
                // Any exception while opening ends with the failure toast and leaves the password
                // unchanged.
                sqd = SDCardDatabaseManager.getManager().getDatabase("CaldelinOfflineData",
                        "jyinsafety.db", null);
            } catch (Exception e) {
                Toast.makeText(mctx, "修改失败（密码已经存在）", Toast.LENGTH_SHORT).show();
                return;
            }

            // Only a non-null database gets the new password and is closed; a null result still
            // reaches the success toast.
            if (sqd != null) {
                sqd.resetPassword("aqpt");
                sqd.close();
            }

            Toast.makeText(mctx, "修改成功", Toast.LENGTH_SHORT).show();
        }
    },

    // 检查数据库文件
    checkDatabase("检查数据库文件", "") {
        @Override
        void execute(Context mctx) {
            ((MyApplication) mctx.getApplicationContext()).mDBUpdateManager.checkDBVersion(true);
        }
    },

    // 应急预案
    emergency("应急预案", "", EmergencyMainActivity.class),
    // 事故案例
    accident("事故案例", "", AccidentMainActivity.class),
    // 危化
    chemicals("危化", "", ChemicalsMainActivity.class),
    // 法规
    law("法规", "", LawsMainActivity.class),
    // 标准
    standard("标准", "", StandardMainActivity.class),
    // 职业病
    occ("职业病", "", OccMainActivity.class);

    String label;
    String description;
    Class<? extends Activity> jumpInterface;

    /**
     * Used by the constants that override execute, so jumpInterface stays null for them.
     */
    Module(String label, String description) {
        this.label = label;
        this.description = description;
    }

    Module(String label, String description, Class<? extends Activity> jumpInterface) {
        this.label = label;
        this.description = description;
        this.jumpInterface = jumpInterface;
    }

    void execute(Context mctx) {
        // The shared execute needs a target activity, so a constant with no activity that does not
        // override execute throws here.
        if (jumpInterface == null) {
            throw new NullPointerException("跳转参数为空");
        }

        // 如果离线数据没有下载成功，提示用户等待
        if (!DBUpdateConfig.getPreferences().isDownloadSuccess()) {
            // Reached while DBUpdateConfig's preferences do not report a finished download.
            Toast.makeText(mctx, "请等待离线数据下载成功后，查看此模块", Toast.LENGTH_SHORT).show();
            return;
        }

        mctx.startActivity(new Intent(mctx, jumpInterface));
    }

    /**
     * Returns the labels in values() order, which DemoActivity relies on to map a tapped row back
     * to its constant.
     */
    public static String[] getModuleNames() {
        Module[] modules = Module.values();
        String[] itemNames = new String[modules.length];
        for (int i = 0; i < modules.length; i++) {
            itemNames[i] = modules[i].label;
        }
        return itemNames;
    }
}
