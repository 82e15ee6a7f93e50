package aqpt.offlinedata.dao.impl;

import aqpt.offlinedata.dao.DBOperater;
import aqpt.offlinedata.utils.DBUtil;

import com.sqlcrypt.database.Cursor;
import com.sqlcrypt.database.sqlite.SQLiteDatabase;

/**
 * 用途:离线数据库操作基本类
 */
public class BaseDaoImpl {

	private DBOperater dbOperater = null;

	/**
	 * Created on first call and then reused. The file is the offline database that DBUpdateManager
	 * downloads (DBUtil.getLocalDBFile(), the path saved in DBUpdateConfig).
	 */
	public DBOperater getDBOperater() {
		if (dbOperater == null) {
			// The operator is looked up once per DAO object, so a later change to the stored
			// database path is not seen by this instance.
			dbOperater = DBOperater.getInstance(DBUtil.getLocalDBFile());
		}
		return dbOperater;
	}

	/**
	 * Either argument may be null. The cursor is closed before the database that produced it.
	 */
	public void colse(SQLiteDatabase db, Cursor cursor) {
		if (cursor != null) {
			cursor.close();
		}
		if (db != null) {
			db.close();
		}
	}
}
