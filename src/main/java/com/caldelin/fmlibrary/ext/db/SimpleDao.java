package com.caldelin.fmlibrary.ext.db;

import android.content.Context;

import com.lidroid.xutils.DbUtils;

import java.util.List;

/**
 * 基于DbUtils的简单DAO，一个实体类型对应一个数据库文件中的一张表。
 * 使用前需先调用init。
 */
public abstract class SimpleDao<T> {

	protected Context mctx;

	protected String dbName;

	protected boolean isDebug;

	protected DbUtils dbu;

	/**
	 * 保存参数并打开(创建)数据库文件dbName。
	 */
	public void init(Context mctx, String dbName, boolean isDebug) {
		this.mctx = mctx;
		this.dbName = dbName;
		this.isDebug = isDebug;
		// dbu is null until init runs; calling init again replaces dbu with one for the new
		// dbName.
		dbu = DbUtils.create(mctx, dbName);
		dbu.configDebug(isDebug);
	}

	public abstract boolean insertData(T entity) throws Exception;

	public abstract List<T> queryAll() throws Exception;

	public abstract boolean deleteAllData() throws Exception;
}
