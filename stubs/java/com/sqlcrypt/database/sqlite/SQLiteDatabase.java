/*
 * Stand-in for the encrypted-SQLite library's SQLiteDatabase (com.sqlcrypt.database.sqlite), which no
 * registry serves; written for this project from its callers (aqpt DBOperater, the aqpt DAOs,
 * DBVersionDao, Module.databaseEncrypt, the main app's DBOperater, BaseDaoImpl and LoginInfoDaoImpl),
 * over android.database.sqlite.
 * Files stay plain SQLite: no served package encrypts under Robolectric. The password given to
 * openDatabase or resetPassword is accepted and kept with the open database, not applied to the file.
 * Android's errors come out as com.sqlcrypt.database.SQLException.
 */
package com.sqlcrypt.database.sqlite;

import com.sqlcrypt.database.ContentValues;
import com.sqlcrypt.database.Cursor;
import com.sqlcrypt.database.SQLException;

public class SQLiteDatabase {

    /** Only ever passed as null by the callers; cursors are always the plain ones. */
    public interface CursorFactory {
    }

    private final android.database.sqlite.SQLiteDatabase db;
    private String password;

    private SQLiteDatabase(android.database.sqlite.SQLiteDatabase db, String password) {
        this.db = db;
        this.password = password;
    }

    /**
     * The flags have Android's values: 0x10 no localized collators, 0x10000000 create if necessary
     * (without it a missing file is an error).
     */
    public static SQLiteDatabase openDatabase(String path, String password, CursorFactory factory, int flags) {
        try {
            return new SQLiteDatabase(android.database.sqlite.SQLiteDatabase.openDatabase(path, null, flags), password);
        } catch (android.database.SQLException e) {
            throw new SQLException("cannot open " + path + ": " + e.getMessage(), e);
        }
    }

    public Cursor rawQuery(String sql, String[] selectionArgs) {
        try {
            return new PlainCursor(db.rawQuery(sql, selectionArgs));
        } catch (android.database.SQLException e) {
            throw new SQLException(e.getMessage(), e);
        }
    }

    public void execSQL(String sql) {
        try {
            db.execSQL(sql);
        } catch (android.database.SQLException e) {
            throw new SQLException(e.getMessage(), e);
        }
    }

    public void execSQL(String sql, Object[] bindArgs) {
        try {
            db.execSQL(sql, bindArgs);
        } catch (android.database.SQLException e) {
            throw new SQLException(e.getMessage(), e);
        }
    }

    /** As Android's insert: the new row id, or -1 when the row could not be written. */
    public long insert(String table, String nullColumnHack, ContentValues values) {
        return db.insert(table, nullColumnHack, values.getValues());
    }

    public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
        try {
            return db.update(table, values.getValues(), whereClause, whereArgs);
        } catch (android.database.SQLException e) {
            throw new SQLException(e.getMessage(), e);
        }
    }

    public void beginTransaction() {
        db.beginTransaction();
    }

    public void setTransactionSuccessful() {
        db.setTransactionSuccessful();
    }

    public void endTransaction() {
        db.endTransaction();
    }

    /**
     * Sets the password of the open database. It is kept, not applied: the file stays plain SQLite.
     * Like every other operation it needs the database still open.
     */
    public void resetPassword(String newPassword) {
        if (!db.isOpen()) {
            throw new IllegalStateException("attempt to reset the password of a closed database: " + db.getPath());
        }
        password = newPassword;
    }

    public void close() {
        db.close();
    }
}
