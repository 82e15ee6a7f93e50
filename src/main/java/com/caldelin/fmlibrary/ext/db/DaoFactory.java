package com.caldelin.fmlibrary.ext.db;

import java.util.HashMap;
import java.util.Map;

/**
 * DAO工厂：按DAO类生成实例，同一个类只生成一次，之后返回同一个实例。
 */
public class DaoFactory {

	private static DaoFactory instance = null;

	private final Map<Class<?>, Object> daos = new HashMap<Class<?>, Object>();

	private DaoFactory() {
	}

	public static synchronized DaoFactory getInstance() {
		if (instance == null) {
			instance = new DaoFactory();
		}
		return instance;
	}

	/**
	 * 获取DAO实例，DAO类需要有无参构造函数。
	 */
	public synchronized <T> T getDaoInstance(Class<T> daoClass) throws Exception {
		// Synchronized, so concurrent callers for the same class still share one instance.
		Object dao = daos.get(daoClass);
		if (dao == null) {
			// Needs an accessible no-argument constructor. A reflection failure goes to the caller
			// and nothing is cached.
			dao = daoClass.getDeclaredConstructor().newInstance();
			daos.put(daoClass, dao);
		}
		return daoClass.cast(dao);
	}
}
