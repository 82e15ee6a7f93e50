/*
 * Reads the version record stored inside the offline database. selectTbVersion maps the first row
 * of DB_VERSION into a value object through a connection from the base DAO, and
 * getCurrentDBVersion reduces that to a version code, with -100 when no row is available.
 */
package aqpt.offlinedata.update;

import android.util.Log;

import aqpt.offlinedata.dao.impl.BaseDaoImpl;
import aqpt.offlinedata.update.bean.DBVersionVo;

import com.sqlcrypt.database.Cursor;
import com.sqlcrypt.database.sqlite.SQLiteDatabase;

public class DBVersionDao extends BaseDaoImpl {
	private final String TABLE_NAME = "DB_VERSION";

	public DBVersionDao() {
		super();
	}

	/**
	 * Only the first row is used; any error is swallowed and yields null, and the cursor and
	 * database are always closed in finally.
	 */
	public DBVersionVo selectTbVersion() {
		StringBuffer sql = new StringBuffer();
		sql.append("SELECT * ");
		sql.append("FROM " + TABLE_NAME);
		DBVersionVo versionVo = null;
		Cursor cursor = null;
		SQLiteDatabase db = null;
		try {
			db = getDBOperater().openDB();
			cursor = db.rawQuery(sql.toString(), null);
			if (cursor.moveToFirst()) {
				versionVo = new DBVersionVo();
				versionVo.setVersion_id(cursor.getInt(cursor.getColumnIndex("version_id")));
				versionVo.setVersion_code(cursor.getInt(cursor.getColumnIndex("version_code")));
				versionVo.setVersion_name(cursor.getString(cursor.getColumnIndex("version_name")));
				versionVo.setDb_url(cursor.getString(cursor.getColumnIndex("db_url")));
				versionVo.setDb_Update_Time(cursor.getString(cursor.getColumnIndex("db_Update_Time")));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				db.close();
			}
		}
		return versionVo;
	}
	
	/**
	 * Returns -100 when no version row was read, the same sentinel DBUpdateManager treats as an
	 * unreadable or missing database.
	 */
	public int getCurrentDBVersion(){
		int version = -100;
		DBVersionVo vo = selectTbVersion();
		if(vo != null){
			Log.d("DBVersionDao", "本地数据库版本信息："+vo.toString());
			version = vo.getVersion_code();
		}
		return version;
	}
}
