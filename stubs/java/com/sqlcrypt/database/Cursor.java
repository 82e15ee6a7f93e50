/*
 * Stand-in for the encrypted-SQLite library's Cursor (com.sqlcrypt.database), which no registry serves;
 * written for this project from its callers (every aqpt DAO and bean, DBVersionDao, the main app's
 * DBOperater, BaseDaoImpl, LoginInfoDaoImpl and LoginInfo).
 * Files stay plain SQLite: no served package encrypts under Robolectric. The cursors that
 * sqlite.SQLiteDatabase.rawQuery returns are Android's own, seen through this type.
 */
package com.sqlcrypt.database;

public interface Cursor extends android.database.Cursor {
}
