/*
 * Declares table lifecycle operations that DAO interfaces such as LoginInfoDao extend.
 */
package cn.melvono.jycorp.dao;

public interface SupperDao {


	public void createTable();

	public void dorpTable();

	public void deleteAll();
}
