/*
 * Stand-in for the encrypted-SQLite library's SDCardDatabaseManager (com.sqlcrypt.database), which no
 * registry serves; written for this project from its caller (Module.databaseEncrypt of the demo program).
 * Files stay plain SQLite: no served package encrypts under Robolectric; the password is accepted and
 * kept with the open database, not applied.
 * Where the files are: getDatabase(dir, fileName, password) opens <external storage>/<dir>/<fileName>,
 * e.g. ("CaldelinOfflineData", "jyinsafety.db") -> <sd>/CaldelinOfflineData/jyinsafety.db, the file the
 * demo downloads to (aqpt.offlinedata.utils.Constants.DEFAULT_DB_PATH). The file must exist: the caller
 * works on the downloaded database and reports any failure to open it.
 */
package com.sqlcrypt.database;

import android.content.Context;
import android.os.Environment;

import com.sqlcrypt.database.sqlite.SQLiteDatabase;

import java.io.File;

public class SDCardDatabaseManager {

    // no localized collators (Android's flag value); no "create if necessary"
    private static final int OPEN_FLAGS = 0x10;

    private static SDCardDatabaseManager manager;

    private SDCardDatabaseManager() {
    }

    /** Files on the SD card need no context of their own; the manager only has to exist. */
    public static void initManager(Context context) {
        if (manager == null) {
            manager = new SDCardDatabaseManager();
        }
    }

    public static SDCardDatabaseManager getManager() {
        if (manager == null) {
            throw new IllegalStateException("SDCardDatabaseManager.initManager(Context) has not been called");
        }
        return manager;
    }

    public SQLiteDatabase getDatabase(String dir, String fileName, String password) {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            throw new SQLException("external storage is not mounted");
        }
        File file = new File(new File(Environment.getExternalStorageDirectory(), dir), fileName);
        return SQLiteDatabase.openDatabase(file.getPath(), password, null, OPEN_FLAGS);
    }
}
