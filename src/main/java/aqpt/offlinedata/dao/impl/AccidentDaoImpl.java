/*
 * Reads accident-case data from the local SQLite store reached through getDBOperater(): the
 * accident types, the accidents (optionally of one type), and the body text of a single accident.
 * Each query builds its SQL text, opens the database, reads the Cursor from the first row until
 * isAfterLast, and turns each row into a bean through its cursor constructor. Cursor and database
 * are closed in a finally block. Errors are printed, so callers get an empty or partly filled
 * list, or an empty string, instead of an exception.
 */
package aqpt.offlinedata.dao.impl;

import aqpt.offlinedata.dao.AccidentDao;
import aqpt.offlinedata.module.accidentcase.bean.AqptAccident;
import aqpt.offlinedata.module.accidentcase.bean.AqptAccidentType;

import com.sqlcrypt.database.Cursor;
import com.sqlcrypt.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public class AccidentDaoImpl extends BaseDaoImpl implements AccidentDao{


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
	public ArrayList<AqptAccidentType> qureyAccidentTypes() {
		ArrayList<AqptAccidentType> accidentTypes = new ArrayList<AqptAccidentType>();
		StringBuffer sql = new StringBuffer();
		// WHERE 1=1 is always true and only anchors the clause; types come back in ascending ATID
		// order.
		sql.append("SELECT * FROM ").append("AQPT_ACCIDENT_TYPE").append(" T WHERE 1=1 ORDER BY T.")
		   .append("ATID").append(" ASC");
		Cursor cursor = null;
		SQLiteDatabase sqlitedatabase = null ;
		try {
			sqlitedatabase = getDBOperater().openDB();
			cursor = sqlitedatabase.rawQuery(sql.toString(), null);
			// On an empty result moveToFirst leaves the cursor after the last row, so the loop
			// never runs and an empty list is returned.
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				AqptAccidentType accidentType = new AqptAccidentType(cursor);
				accidentTypes.add(accidentType);
				cursor.moveToNext();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			colse(sqlitedatabase, cursor);
		}
		
		return accidentTypes;
	}

	@Override
	public ArrayList<AqptAccident> qureyAccidents(int typeId) {
		ArrayList<AqptAccident> accidents = new ArrayList<AqptAccident>();
		
		StringBuffer sql = new StringBuffer();
		sql.append("SELECT T.").append("ACCID")
		   .append(",T.").append("NAME")
		   .append(",T.").append("ACCFROM")
		   .append(",T.").append("EFFECTIVE_DATE")
		   .append(" FROM ").append("AQPT_ACCIDENT")
		   .append(" T WHERE 1=1");
		
		// A typeId of 0 means no filter, so every accident is returned; typeId 3 appends AND
		// T.TYPE_ATID=3. In both cases the newest EFFECTIVE_DATE comes first.
		if (typeId != 0) {
			sql.append(" AND T.").append("TYPE_ATID").append("=").append(typeId);
		}
		
		sql.append(" ORDER BY T.").append("EFFECTIVE_DATE").append(" DESC");

		SQLiteDatabase sqLiteDatabase = null ;
		Cursor cursor = null ;
		try {
			sqLiteDatabase = getDBOperater().openDB();
			cursor = sqLiteDatabase.rawQuery(sql.toString(), null);
			cursor.moveToFirst();
			
			while (!cursor.isAfterLast()) {
				AqptAccident accident = new AqptAccident(cursor);
				accidents.add(accident);
				cursor.moveToNext();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			colse(sqLiteDatabase, cursor);
		}
		return accidents;
	}

	@Override
	public String qureyAccidentBodyText(int accId) {
		// Remains empty when no row has this ACCID or when the query throws.
		String bodyText = "" ;
		SQLiteDatabase sqLiteDatabase = null ;
		Cursor cursor = null ;
		StringBuffer sql = new StringBuffer();
		sql.append("SELECT T.BODYTEXT")
		   .append(" FROM ").append("AQPT_ACCIDENT")
		   .append(" T WHERE T.").append("ACCID").append("=").append(accId);
		try {
			sqLiteDatabase = getDBOperater().openDB();
			cursor = sqLiteDatabase.rawQuery(sql.toString(), null);
			
			// Only the first matching row is read; moveToFirst is false when no row matches.
			if (cursor.moveToFirst()) {
				bodyText = cursor.getString(cursor.getColumnIndex("BODYTEXT"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (sqLiteDatabase != null) {
				sqLiteDatabase.close();
			}
		}
		return bodyText;
	}

}
