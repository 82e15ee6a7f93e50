/*
 * Reads emergency-plan data from a local SQLite database through the helper inherited from
 * BaseDaoImpl: the play-type menu, plan lists optionally filtered by type, and one plan with its
 * body text. Each query method opens its own database, builds SQL text, maps cursor rows into
 * beans through their cursor constructors, and closes cursor and database in finally, so no
 * connection is kept between calls. Empty results come back as null rather than an empty list.
 */
package aqpt.offlinedata.dao.impl;

import aqpt.offlinedata.dao.EmergencyDao;
import aqpt.offlinedata.module.emergency.bean.EmergencyBean;
import aqpt.offlinedata.module.emergency.bean.EmergencyMenuBean;

import com.sqlcrypt.database.Cursor;
import com.sqlcrypt.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class EmergencyDaoImpl extends BaseDaoImpl implements EmergencyDao {

	@Override
	public void createTable() {
	}

	@Override
	public void dorpTable() {
	}

	@Override
	public void deleteAll() {
	}

	@Override
	public List<EmergencyMenuBean> getMenuList() {
		// Stays null when the query fails before the first row, so callers get null for both an
		// empty table and an error; a failure inside the loop returns the rows read so far.
		List<EmergencyMenuBean> resultList = null;
		StringBuilder sql = new StringBuilder();
		sql.append("SELECT ");
		sql.append("*");
		sql.append("FROM AQPT_PLAY_TYPE ");
		sql.append("ORDER BY SORT ASC");

		Cursor cursor = null;
		SQLiteDatabase db = null;
		try {
			db = getDBOperater().openDB();
			cursor = db.rawQuery(sql.toString(), null);
			if (!cursor.moveToFirst()) {
				// The finally block still closes cursor and database before this null reaches the
				// caller.
				return null;
			}
			resultList = new ArrayList<EmergencyMenuBean>();
			// 将数据放入resultList
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				EmergencyMenuBean info = new EmergencyMenuBean(cursor);
				resultList.add(info);
				cursor.moveToNext();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
			if (db != null)
				db.close();
		}
		return resultList;
	}

	@Override
	public List<EmergencyBean> getEmergencyList(int type_id) {
		List<EmergencyBean> resultList = null;
		StringBuilder sql = new StringBuilder();
		sql.append("SELECT ");
		sql.append("t.EPID");
		sql.append(",t.NAME");
		sql.append(",t.EFFECTIVEDATE");
		// Correlated subquery looks up the type's display name; it yields NULL when no play type
		// row matches.
		sql.append(",(SELECT p.NAME FROM AQPT_PLAY_TYPE p WHERE 1=1 AND p.id=t.type_id) as TYPE_NAME ");
		sql.append("FROM AQPT_EMERGENCY_PLAN t");
		// Zero or a negative id lists every plan; for example 3 appends WHERE 1=1 AND t.type_id=3.
		if (type_id > 0) {
			sql.append(" WHERE 1=1 AND t.type_id=" + type_id);
		}

		Cursor cursor = null;
		SQLiteDatabase db = null;
		try {
			db = getDBOperater().openDB();
			cursor = db.rawQuery(sql.toString(), null);
			if (!cursor.moveToFirst()) {
				return null;
			}
			resultList = new ArrayList<EmergencyBean>();
			// 将数据放入resultList
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				EmergencyBean info = new EmergencyBean(cursor);
				resultList.add(info);
				cursor.moveToNext();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
			if (db != null)
				db.close();
		}
		return resultList;
	}

	@Override
	public EmergencyBean getEmergencyDetail(int epid) {
		EmergencyBean result = null;
		StringBuilder sql = new StringBuilder();
		sql.append("SELECT ");
		sql.append("t.EPID");
		sql.append(",t.BODYTEXT");
		sql.append(",t.NAME");
		sql.append(",t.EFFECTIVEDATE");
		sql.append(",(SELECT p.NAME FROM AQPT_PLAY_TYPE p WHERE 1=1 AND p.id=t.type_id) as TYPE_NAME ");
		sql.append("FROM AQPT_EMERGENCY_PLAN t");
		sql.append(" WHERE 1=1 AND t.epid=" + epid);

		Cursor cursor = null;
		SQLiteDatabase db = null;
		try {
			db = getDBOperater().openDB();
			cursor = db.rawQuery(sql.toString(), null);
			if (!cursor.moveToFirst()) {
				return null;
			}
			// Only the first row is mapped; unlike the list query this one also selects BODYTEXT.
			result = new EmergencyBean(cursor);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
			if (db != null)
				db.close();
		}
		return result;
	}

}
