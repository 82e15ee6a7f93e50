/*
 * Table upkeep shared by the DAO interfaces: create, empty, drop.
 */
package aqpt.offlinedata.dao;

/**
 * 继承自关于数据库的父类
 */
public interface SupperDao {
	public void dorpTable();
	public void deleteAll();
	public void createTable();
}
