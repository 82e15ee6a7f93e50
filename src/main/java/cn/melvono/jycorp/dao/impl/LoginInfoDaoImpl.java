/*
 * Keeps the login record in the LOGIN_INFO table of data.db, with every column stored as text.
 * Writes go through the cached login DBOperater from BaseDaoImpl; each write opens a database with
 * openDB and closes it in a finally block. The read opens data.db directly through
 * DatabaseManager. saveLoginInfo pairs the existence check from BaseDaoImpl with an update or an
 * insert. It updates the row with ID "1", and qureyLoginInfo reads the row with ID 1. createTable
 * must have run before any read or write can find the table.
 */
package cn.melvono.jycorp.dao.impl;

import cn.melvono.jycorp.bean.LoginInfo;
import cn.melvono.jycorp.dao.LoginInfoDao;

import com.sqlcrypt.database.ContentValues;
import com.sqlcrypt.database.Cursor;
import com.sqlcrypt.database.DatabaseManager;
import com.sqlcrypt.database.SQLException;
import com.sqlcrypt.database.sqlite.SQLiteDatabase;

/**
 * 用途:LoginInfo
 */
public class LoginInfoDaoImpl extends BaseDaoImpl implements LoginInfoDao{
	
	@Override
	public void createTable() {
		// IF NOT EXISTS makes repeated calls harmless; a failure is only printed, so callers get
		// no signal.
		try {
			StringBuilder sb = new StringBuilder();
			sb.append("CREATE TABLE IF NOT EXISTS ")
			  .append("LOGIN_INFO")
			  .append(" ( ID text");
			sb.append(", USER_NAME text");
			sb.append(", PWD text");
			sb.append(", LOGIN_TIP text");
			sb.append(", LOGIN_CORP_ID text");
			sb.append(", IS_REMEMBER text");
			sb.append(", PHONE_TYPE text");
			sb.append(", IS_AUTO text");
			sb.append(", LOGIN_PHONE_ID text" ); 
			sb.append(" )");
			
			getLoginDBOperater().execSQL(sb.toString());
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void dorpTable() {
		try {
			// Without IF EXISTS this throws when the table is missing; the exception is caught and
			// printed.
			getLoginDBOperater().execSQL("DROP TABLE "+"LOGIN_INFO");
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 功能 : 本地数据库插入
	 * @param info
	 * @return
	 */
	public int insert(LoginInfo info) {
		int flag = -1;
		StringBuilder sb = new StringBuilder();
		sb.append("insert into ").append("LOGIN_INFO").append("(");
		sb.append("ID").append(",");
		sb.append("USER_NAME").append(",");
		sb.append("PWD").append(",");
		sb.append("LOGIN_CORP_ID").append(",");
		sb.append("LOGIN_PHONE_ID").append(",");
		sb.append("IS_REMEMBER").append(",");
		sb.append("PHONE_TYPE").append(",");
		sb.append("LOGIN_TIP").append("").append(" ) ");
		
		// The eight placeholders bind in the order of the column list above, so the array below
		// must keep that order; IS_AUTO is not listed and stays NULL in the new row.
		sb.append("select ?,?,?,?,?,?,?,?");
		// Opened outside the try, so a failure to open reaches the caller instead of returning -1.
		SQLiteDatabase sdm = getLoginDBOperater().openDB();
		try {
			sdm.execSQL(sb.toString(), new Object[]{
					String.valueOf(info.getId()),
					String.valueOf(info.getUserName()),
					String.valueOf(info.getPwd()),
					String.valueOf(info.getLoginCorpId()),
					String.valueOf(info.getLoginPhoneId()),
					String.valueOf(info.getIsRemember()),
					String.valueOf(info.getPhoneType()),
					String.valueOf(info.getLoginTip())});
			// Reached only when execSQL did not throw; a SQLException leaves -1.
			flag = 1;
		} catch (SQLException e) {
			e.printStackTrace();
		}finally{
			if (sdm != null) {
				sdm.close();
			}
		}
		return flag;
	}
	
	/**
	 *功能：修改登陆用户信息
	 * @param info 被修改的用户对象
	 * @return 1:修改成功  -1:修改失败
	 */
	public int updateLoginInfo(LoginInfo info) throws Exception{
		int flag = -1;
		StringBuilder sb = new StringBuilder();
		sb.append("UPDATE ").append("LOGIN_INFO").append(" SET ");
		sb.append("ID").append(" = ?,");
		sb.append("USER_NAME").append(" = ?,");
		sb.append("PWD").append(" = ?,");
		sb.append("LOGIN_CORP_ID").append(" = ?,");
		sb.append("LOGIN_PHONE_ID").append(" = ?,");
		sb.append("LOGIN_TIP").append(" = ?,");
		sb.append("PHONE_TYPE").append(" = ?,");
		sb.append("IS_REMEMBER").append(" = ?");
		SQLiteDatabase sdm = getLoginDBOperater().openDB();
		try {
			// Values follow this statement's own column order, with LOGIN_TIP before PHONE_TYPE
			// and IS_REMEMBER last, unlike insert; IS_AUTO is not set here.
			sdm.execSQL(sb.toString(), new Object[]{
					String.valueOf(info.getId()),
					String.valueOf(info.getUserName()),
					String.valueOf(info.getPwd()),
					String.valueOf(info.getLoginCorpId()),
					String.valueOf(info.getLoginPhoneId()),
					String.valueOf(info.getLoginTip()),
					String.valueOf(info.getPhoneType()),
					String.valueOf(info.getIsRemember())});
			flag = 1;
		} catch (SQLException e) {
			e.printStackTrace();
		}finally{
			if (sdm != null) {
				sdm.close();
			}
		}
		return flag;
	}

	@Override
	public void deleteAll() {
		
	}
	
	/**
	 * 功能:查询登陆用户信息
	 * @return
	 */
	@Override
	public LoginInfo qureyLoginInfo() {
		// Opened through DatabaseManager rather than getLoginDBOperater, and released together
		// with the cursor by close() in the finally block.
		SQLiteDatabase sdm = DatabaseManager.getManager().getDatabase("data.db","aqpt");
		LoginInfo info = null;
		StringBuilder sb = new StringBuilder();
		sb.append("SELECT * FROM ").append("LOGIN_INFO").append(" T WHERE 1=1 ");
		// Fixed to the row with ID 1; the method returns null when that row is absent or the query
		// fails.
		sb.append(" AND T.ID = 1");
		Cursor cursor = null;
		try {
			cursor = sdm.rawQuery(sb.toString(), null);
			if (cursor.moveToFirst()) {
				info = new LoginInfo(cursor);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			close(sdm,cursor);
		}
		return info;
	}
	
	/**
	 * 用途:保存登录用户信息
	 * @param loginInfo 用户信息
	 * @return 0
	 */
	@Override
	public int saveLoginInfo(LoginInfo loginInfo) {
		SQLiteDatabase sdm = getLoginDBOperater().openDB();
		ContentValues values = new ContentValues();
		// The same values serve both the update and the insert, including IS_AUTO, which insert()
		// leaves out.
		values.put("ID", loginInfo.getId());
		values.put("IS_REMEMBER", loginInfo.getIsRemember());
		values.put("USER_NAME", loginInfo.getUserName());
		values.put("LOGIN_CORP_ID", loginInfo.getLoginCorpId());
		values.put("LOGIN_PHONE_ID", loginInfo.getLoginPhoneId());
		values.put("LOGIN_TIP", loginInfo.getLoginTip());
		values.put("PWD", loginInfo.getPwd());
		values.put("PHONE_TYPE", loginInfo.getPhoneType());
		values.put("IS_AUTO", loginInfo.getIsAuto());
		try {
			// isExistbyId closes only its cursor, so sdm stays open for the write below and is
			// closed in the finally block.
			if (isExistbyId(loginInfo.getId(),"LOGIN_INFO",sdm) ) {
				// The update matches the row whose ID is "1", the same row qureyLoginInfo reads.
				sdm.update("LOGIN_INFO", values, "ID=?", new String[]{"1"});
			}else{
				sdm.insert("LOGIN_INFO", null, values);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			if (sdm != null) {
				sdm.close();
			}
		}
		// Returns 0 whether the write succeeded or an exception was printed.
		return 0;
	}
}
