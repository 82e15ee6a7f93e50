/*
 * Lazily opens two database handles through DBOperater, one for the local database file and one
 * for data.db under the app's file path, and gives subclasses helpers that work on an already
 * opened SQLiteDatabase. Each handle is cached per instance on first use.
 */
package cn.melvono.jycorp.dao.impl;

import cn.melvono.jycorp.dao.dbutils.DBOperater;
import cn.melvono.jycorp.utils.FileUtils;

import com.sqlcrypt.database.Cursor;
import com.sqlcrypt.database.sqlite.SQLiteDatabase;

/**
 * 用途:数据库操作基本
 */
public class BaseDaoImpl {
	
	private DBOperater dbOperater = null;

	private DBOperater loginDbOperater = null;
	

	public DBOperater getDBOperater() {
		if (dbOperater == null) {
			dbOperater = DBOperater.getInstance(FileUtils.getLocalDBFile());
		}
		return dbOperater;
	}

	public DBOperater getLoginDBOperater() {
		if (loginDbOperater == null) {
			loginDbOperater = DBOperater.getInstance(FileUtils.getFilePath()+"data.db");
		}
		return loginDbOperater;
	}

	/**
	 * Returns true when the table has at least one row with the given id; any query error is
	 * printed and yields false. Only its own cursor is closed, so the caller still owns and must
	 * close sdm.
	 */
	public boolean isExistbyId(String id,String tabName,SQLiteDatabase sdm){
		boolean flag = false;
		Cursor cursor=null;
		//判断这个id是否已经存在
		StringBuffer sb = new StringBuffer();
		sb.append("select * from ").append(tabName).append(" where id=?");
		try {
			cursor = sdm.rawQuery(sb.toString(), new String[]{id});
			if (cursor.moveToFirst()) {
				flag = true;
			} 
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			if (cursor != null) {
				cursor.close();
			}
		}
		return flag;
	}

	public void close(SQLiteDatabase sdm,Cursor cursor) {
		if (cursor != null) {
			cursor.close();
		}
		
		if (sdm != null) {
			sdm.close();
		}
		
	}
}
