package aqpt.offlinedata.dao;

import android.util.Log;

import com.sqlcrypt.database.Cursor;
import com.sqlcrypt.database.SQLException;
import com.sqlcrypt.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.util.List;

/**
 * Each call opens its own connection to the encrypted database file and closes it before
 * returning.
 */
public class DBOperater {
	private String fileName;
	private static final String PWD = "aqpt";

	/**
	 * Creates the parent folder so the file can be opened or created later.
	 */
	private DBOperater(String fileName) {
		this.fileName = fileName;
		File file = new File(new File(fileName).getParent());
		if (!file.exists()) {
			file.mkdirs();
		}
	}

	/**
	 * 获得实例
	 * @param fileName <br>
	 *            数据库文件的路径
	 * @return <br>
	 */
	public static DBOperater getInstance(String fileName) {
		// Not a singleton: every call returns a new object for the given path.
		return new DBOperater(fileName);
	}

	/**
	 * 打开（创建）数据库
	 * @param file  文件的路径
	 */
	public static void openOrCreateDB(File file) {
		File parentDir = new File(file.getParent());
		if (!parentDir.exists()) {
			parentDir.mkdirs();
		}
		// create if necessary, no localized collators
		int falg = 268435472;
		Log.w("filePath", file.getPath());
		// Opened only to create the file, then closed at once.
		SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), PWD, null, falg);
		db.close();
	}

	/**
	 * 打开（创建）数据库
	 * @param path <br>
	 *            文件的路径
	 */
	public static void openOrCreateDB(String path) {
		openOrCreateDB(new File(path));
	}

	/**
	 * 批量执行sql语句
	 * 
	 * @param sqls
	 */
	public void batchExecQuery(List<String> sqls) {
		SQLiteDatabase db = openDB();
		if (db == null) {
			return;
		}
		// All statements run in one transaction: if one throws SQLException, none are committed,
		// and the exception reaches the caller.
		db.beginTransaction();
		try {
			for (String sql : sqls) {
				db.execSQL(sql);
			}
			db.setTransactionSuccessful();
		} catch (SQLException e) {
			e.printStackTrace();
			throw e;
		} finally {
			// openDB returns null when the file is missing; that case returns before the
			// transaction begins.
			db.endTransaction();
			if (db != null) {
				db.close();
			}
		}
	}

	/**
	 * 关闭数据库
	 * @param db <br>
	 *            数据库实例对象
	 */
	public void closeDB(SQLiteDatabase db) {
		db.close();
	}

	/**
	 * 删除数据库文件
	 * 
	 * @return
	 */
	public boolean deleteDB() {
		// A missing file counts as deleted and returns true.
		Boolean flag = true;
		File file = new File(fileName);
		if (file.exists()) {
			flag = file.delete();
		}
		return flag;
	}

	/**
	 * 执行一条非询问sql语句
	 * @param sql
	 *            <br>
	 *            非询问sql语句 <br>
	 */
	public void execSQL(String sql) {
		SQLiteDatabase db = openDB();
		try {
			db.execSQL(sql);
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			db.close();
		}
	}

	/**
	 * 执行一条非询问含参sql语句
	 * @param sql
	 *            <br>
	 *            非询问sql语句 <br>
	 * @param bindArgs
	 *            <br>
	 *            与第一个参数sql中的’？‘对应 <br>
	 */
	public void execSQL(String sql, Object[] bindArgs) {
		SQLiteDatabase db = openDB();
		try {
			db.execSQL(sql, bindArgs);
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			if (db != null) {
				db.close();
			}
		}
	}

	/**
	 * 执行一条非询问含参sql语句
	 * @param sql <br>
	 *            非询问sql语句 <br>
	 * @param bindArgs <br>
	 *            与第一个参数sql中的’？‘对应 <br>
	 */
	public void execSQL(String sql, String[] bindArgs) {
		SQLiteDatabase db = openDB();
		try {
			db.execSQL(sql, bindArgs);
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			if (db != null) {
				db.close();
			}
		}
	}

	/**
	 * 判断各表是否存在
	 * @param tableNames
	 * @return <br>
	 *         表存在返回true
	 */
	public boolean getCount(String[] tableNames) {
		SQLiteDatabase db = openDB();
		int count = 0;
		db.beginTransaction();
		try {
			Log.w("length", tableNames.length + "");
			for (int i = 0; i < tableNames.length; i++) {
				Cursor cursor = db.rawQuery("select * from sqlite_master where type='table' and tbl_name=?", new String[] { tableNames[i] });
				count += cursor.getCount();
				if (cursor != null) {
					cursor.close();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Marked successful in finally only because the transaction does no writes.
			db.setTransactionSuccessful();
			db.endTransaction();
			if (db != null) {
				db.close();
			}
		}
		// An empty array gives 0 == 0, so it returns true.
		if (count == tableNames.length) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 判断对应名称的表是否存在
	 * @param tableName <br>
	 *            表名称 <br>
	 * @return <br>
	 *         存在返回true，否则返回false <br>
	 */
	public boolean isTableExists(String tableName) {
		SQLiteDatabase db = openDB();
		// Any sqlite_master row for the name counts, including its indexes.
		Cursor cursor = db.rawQuery("select * from sqlite_master where tbl_name=?", new String[] { tableName });
		int count = cursor.getCount();
		cursor.close();
		if (db != null) {
			db.close();
		}
		if (count > 0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 获取数据库实例对象
	 * @return <br>
	 *         数据库实例对象 <br>
	 */
	public SQLiteDatabase openDB() {
		SQLiteDatabase db = null;
		// Never creates the file; returns null when it is absent, and not every caller here checks
		// for that.
		if (new File(fileName).exists()) {
			// no localized collators
			db = SQLiteDatabase.openDatabase(fileName, PWD, null, 16);
		}
		return db;
	}

}
