/*
 * Stand-in for the encrypted-SQLite library's ContentValues (com.sqlcrypt.database), which no registry
 * serves; written for this project from its callers (the main app's LoginInfoDaoImpl.saveLoginInfo).
 * Files stay plain SQLite: no served package encrypts under Robolectric. The values are held in Android's
 * own ContentValues, which sqlite.SQLiteDatabase.insert/update hand on.
 */
package com.sqlcrypt.database;

public class ContentValues {

    private final android.content.ContentValues values = new android.content.ContentValues();

    public void put(String key, String value) {
        values.put(key, value);
    }

    /** The values as Android's type, for sqlite.SQLiteDatabase. */
    public android.content.ContentValues getValues() {
        return values;
    }
}
