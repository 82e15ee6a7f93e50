/*
 * Stores and reads TbExceptionInfo rows in the database file "globalExc.db" through xUtils
 * DbUtils. init passes that name and the debug flag to SimpleDao. Insert and query each create a
 * DbUtils from the stored context and name. Delete instead uses the inherited dbu instance and
 * refuses to run without it.
 */
package com.caldelin.fmlibrary.ext.globalexception.dao;

import android.content.Context;

import com.caldelin.fmlibrary.ext.db.SimpleDao;
import com.caldelin.fmlibrary.ext.globalexception.bean.TbExceptionInfo;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

public class GlobalExceptionDao extends SimpleDao<TbExceptionInfo> {

	public void init(Context mctx, boolean isDebug) {
		super.init(mctx, "globalExc.db", isDebug);
	}

	@Override
	public boolean insertData(TbExceptionInfo entity) throws Exception {
		boolean success = true;
		// A missing context is thrown rather than returned as false, so callers can tell setup
		// errors from database errors.
		if (mctx == null) {
			throw new Exception("context is null...");
		}

		try {
			DbUtils dbu = DbUtils.create(mctx, dbName);
			dbu.configAllowTransaction(true);
			dbu.configDebug(isDebug);
			dbu.save(entity);
		} catch (DbException e) {
			// Database errors are logged and reported to the caller by returning false.
			e.printStackTrace();
			success = false;
		}


		return success;

	}

	@Override
	public List<TbExceptionInfo> queryAll() throws Exception {
		if (mctx == null) {
			throw new Exception("context is null...");
		}

		List<TbExceptionInfo> listData = null;
		try {
			DbUtils rdb = DbUtils.create(mctx, dbName);
			rdb.configAllowTransaction(true);
			rdb.configDebug(isDebug);
			// On a DbException the result stays null, not an empty list.
			listData = rdb.findAll(Selector.from(TbExceptionInfo.class));
		} catch (DbException e) {
			e.printStackTrace();
		}
		return listData;
	}

	@Override
	public boolean deleteAllData() throws Exception {
		if (mctx == null) {
			throw new Exception("context is null...");
		}

		// Unlike insert and query, this relies on the inherited dbu being set beforehand.
		if (dbu == null) {
			throw new Exception("please first call the init Method...");
		}

		boolean success = true;

		try {
			dbu.deleteAll(TbExceptionInfo.class);
		} catch (DbException e) {
			e.printStackTrace();
			success = false;
		}

		return success;


	}

}
