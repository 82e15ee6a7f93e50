/*
 * Adds reading and saving of the login record to the table operations.
 */
package cn.melvono.jycorp.dao;

import cn.melvono.jycorp.bean.LoginInfo;

public interface LoginInfoDao extends SupperDao{

	public LoginInfo qureyLoginInfo() throws Exception;
	
	public int saveLoginInfo(LoginInfo info);
}
