package aqpt.offlinedata.dao;

import aqpt.offlinedata.module.chemicals.bean.TbAqptChemicals;
import aqpt.offlinedata.module.chemicals.bean.TbAqptChemicalsType;

import java.util.ArrayList;
import java.util.List;

/**
 * Hazardous chemical data: reads, paged listing, and inserts returning an int.
 */
public abstract interface ChemicalsDao extends SupperDao{
	/**
	 * 查询危险化学品分类列表
	 * @return
	 * @throws Exception
	 */
	ArrayList<TbAqptChemicalsType>getChemicalsTypeList()throws Exception;
	/**
	 * 分页查询危险化学品详情
	 * @param typeid //危险化学品类型id
	 * @param pageindex  // 查询的页码
	 * @return
	 * @throws Exception  
	 */
	ArrayList<TbAqptChemicals> getChemicalsList(int typeid,int pageindex,int pageSize)throws Exception;
	/**
	 * 根据id查询危险化学品详情
	 * @param id
	 * @return
	 * @throws Exception
	 */
	TbAqptChemicals getChemicalsDetailList(int id)throws Exception;
	
	/**
	 * insert is overloaded for type and chemical beans; the argument type picks which runs.
	 */
	public int insertListType(List<TbAqptChemicalsType> typelist)throws Exception;
	
	public int insert(TbAqptChemicalsType type)throws Exception;
	
	public int insertList(List<TbAqptChemicals> list)throws Exception;
	
	public int insert(TbAqptChemicals bean)throws Exception;
}
