package aqpt.offlinedata.dao;

import aqpt.offlinedata.module.accidentcase.bean.AqptAccident;
import aqpt.offlinedata.module.accidentcase.bean.AqptAccidentType;

import java.util.ArrayList;

/**
 * Read-only queries over accident cases, in addition to the table upkeep from SupperDao.
 */
public interface AccidentDao extends SupperDao {
  	/**
	 * 从数据库中查询事故案例类别列表
	 * @return 
	 * 			返回事故案例类别的列表
	 */
	public ArrayList<AqptAccidentType> qureyAccidentTypes();
	
	/**
	 * 根据类别查询出对应的所有事故案例
	 * @param typeid
	 * @return		返回该类别的所有事故案例的列表
	 */
	public ArrayList<AqptAccident> qureyAccidents(int typeid);
	
	/**
	 * 根据事故案例id查询出对应事故案例的bodyText
	 * @param id
	 * @return
	 */
	public String qureyAccidentBodyText(int id);
}
