/*
 * Wraps one encrypted SQLite file opened through the sqlcrypt library with a fixed password. Each
 * operation opens its own connection through openDB, runs its SQL and closes the connection in a
 * finally block. No connection is held between calls, and an instance keeps only the path. Until
 * the file exists, openDB falls back to the database that DatabaseManager holds under
 * DB_LOCAL_NAME.
 */
package cn.melvono.jycorp.dao.dbutils;

import android.util.Log;

import cn.melvono.jycorp.constant.SafetyConstant;

import com.sqlcrypt.database.Cursor;
import com.sqlcrypt.database.DatabaseManager;
import com.sqlcrypt.database.SQLException;
import com.sqlcrypt.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.util.List;

public class DBOperater {
	private String fileName;
	private static final String PWD = "aqpt";

	private DBOperater(String fileName) {
		this.fileName = fileName;
		// Creates the parent directory so a later open can create the file inside it.
		File file = new File((new File(fileName)).getParent());
		if (!file.exists())
			file.mkdirs();
	}

	public static DBOperater getInstance(String fileName) {
		// Returns a new instance on each call; nothing is cached.
		return new DBOperater(fileName);
	}

	public static void openOrCreateDB(File file) {
		File dirFile = new File(file.getParent());
		if (!dirFile.exists())
			dirFile.mkdirs();

		// create if necessary (0x10000000), no localized collators (0x10)
		int FLAG = 268435472;
		Log.w("filePath",file.getPath());
		// Opening with the create flag makes the file, and closing it at once leaves the file on
		// disk, so openDB then takes its file branch.
		SQLiteDatabase db=SQLiteDatabase.openDatabase(file.getPath(), PWD,null,FLAG);
		db.close();
	}
	
	public static void openOrCreateDB(String fileName) {
		openOrCreateDB(new File(fileName));
		
	}

	public void closeDB(SQLiteDatabase db) {
		db.close();
	}

	public boolean deleteDB() {
		// Returns true when the file is absent, and false only when the delete fails.
		Boolean deleted = true;

		File file = new File(fileName);
		if (file.exists()) {
			deleted = file.delete();
		}

		return deleted;
	}

	public void execSQL(String sql) {
		SQLiteDatabase db = openDB();
		try {
			db.execSQL(sql);
		} catch (SQLException e) {
			e.printStackTrace();
		}finally{
			db.close();
		}
	}

	public void batchExecQuery(List<String> sqls){
		SQLiteDatabase db = openDB();
		// All statements run in one transaction. On an SQLException, setTransactionSuccessful is
		// skipped, so endTransaction rolls back every statement in the list; other exceptions
		// still propagate after the finally block.
		db.beginTransaction();
		try {
			for(String sql : sqls){
				db.execSQL(sql);
			}
			db.setTransactionSuccessful();
		} catch (SQLException e) {
			e.printStackTrace();
		}finally{
			db.endTransaction();
			
			if(db != null)
				db.close();
		}
	}
	
	public void execSQL(String sql, String[] param) {
		SQLiteDatabase db = openDB();
		try {
			db.execSQL(sql, param);
		} catch (SQLException e) {
			e.printStackTrace();
		}finally{
			if(db != null)
				db.close();
		}
	}

	public void execSQL(String sql, Object[] param) {
		SQLiteDatabase db = openDB();
		try {
			db.execSQL(sql, param);
		} catch (SQLException e) {
			e.printStackTrace();
		}finally{
			if(db != null)
				db.close();
		}
	}

	public boolean isTableExists(String tableName) {
		int count;
		SQLiteDatabase db = openDB();
		// There is no type filter, so any sqlite_master row with that tbl_name counts, such as an
		// index on the table.
		Cursor cursor = db.rawQuery("select * from sqlite_master where tbl_name=?",
				new String[] { tableName });
		count = cursor.getCount();
		boolean exists = false;
		if (count > 0) {
			exists = true;
		}
		cursor.close();

		db.close();
		return exists;
	}

	/**
	 * True only when the number of matching tables equals the number of names.
	 */
	public boolean getCount(String[] tables) {
		boolean allExist = false;
		SQLiteDatabase db = openDB();
		int count = 0;
		
		db.beginTransaction();
		
		try {
			Cursor cursor;
			String sql;
			Log.w("length", tables.length+"");
			for (int i = 0; i < tables.length; i++) {
				sql = "select * from sqlite_master where type='table' and tbl_name=?";
				cursor = db.rawQuery(sql, new String[] { tables[i] });
				// Sums rows over all names, so duplicates count twice. With {"A","A"} and A
				// present, count is 2 and the result is true; an empty array gives 0 == 0, also
				// true.
				count += cursor.getCount();
				if (cursor != null)
					cursor.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			db.setTransactionSuccessful();
			db.endTransaction();
			
			if(db != null)
				db.close();
		}

		if (count == tables.length)
			allExist = true;

		return allExist;
	}

	public SQLiteDatabase openDB() {
		
		File DBFile = new File(this.fileName);

		if (DBFile.exists()) {
			// 0x10: no localized collators
			return SQLiteDatabase.openDatabase(fileName, PWD, null, 16);
		}else{
			
			return DatabaseManager.getManager().getDatabase(SafetyConstant.DB_LOCAL_NAME, PWD);
			
		}
		
	}
}
