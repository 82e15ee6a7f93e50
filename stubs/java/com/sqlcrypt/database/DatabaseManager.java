/*
 * Stand-in for the encrypted-SQLite library's DatabaseManager (com.sqlcrypt.database), which no registry
 * serves; written for this project from its callers (the main app's dao.dbutils.DBOperater.openDB and
 * dao.impl.LoginInfoDaoImpl.qureyLoginInfo). Nothing calls an initManager for it, so it needs no context.
 * Files stay plain SQLite: no served package encrypts under Robolectric; the password is accepted and
 * kept with the open database, not applied.
 * Where the files are: getDatabase(name, password) opens, creating it when missing, the file <name> in
 * the app's file folder, the folder the same callers write through their DBOperater
 * (cn.melvono.jycorp.utils.FileUtils.getFilePath()): <external storage>/JyCorp/ when it is mounted, else
 * <data directory>/data/cn.melvono.jycorp/JyCorp/. So "data.db" is the LOGIN_INFO file that
 * LoginInfoDaoImpl saves through getLoginDBOperater(), and "jyinsafety.db" is the offline DB file
 * (FileUtils.getLocalDBFile()) for which DBOperater.openDB falls back here.
 */
package com.sqlcrypt.database;

import android.os.Environment;

import com.sqlcrypt.database.sqlite.SQLiteDatabase;

import java.io.File;

public class DatabaseManager {

    // create if necessary | no localized collators (Android's flag values)
    private static final int OPEN_FLAGS = 0x10000000 | 0x10;

    private static DatabaseManager manager;

    private DatabaseManager() {
    }

    public static synchronized DatabaseManager getManager() {
        if (manager == null) {
            manager = new DatabaseManager();
        }
        return manager;
    }

    public SQLiteDatabase getDatabase(String name, String password) {
        File dir;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dir = new File(Environment.getExternalStorageDirectory(), "JyCorp");
        } else {
            dir = new File(Environment.getDataDirectory(), "data/cn.melvono.jycorp/JyCorp");
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return SQLiteDatabase.openDatabase(new File(dir, name).getPath(), password, null, OPEN_FLAGS);
    }
}
