/*
 * Hands out one LoginInfoDaoImpl, created on the first call and returned on every later call.
 */
package cn.melvono.jycorp.dao;

import cn.melvono.jycorp.dao.impl.LoginInfoDaoImpl;

public class DaoFactory {

	private static LoginInfoDao loginInfoDao;
	
	public static LoginInfoDao getLoginInfoDao(){
		if(loginInfoDao == null){
			loginInfoDao = new LoginInfoDaoImpl();
		}
		return loginInfoDao;
	}
}
