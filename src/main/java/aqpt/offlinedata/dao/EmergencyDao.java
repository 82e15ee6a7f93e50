/*
 * Emergency-response data access: a menu list, the emergencies under one menu id, and one
 * emergency's detail.
 */
package aqpt.offlinedata.dao;

import aqpt.offlinedata.module.emergency.bean.EmergencyBean;
import aqpt.offlinedata.module.emergency.bean.EmergencyMenuBean;

import java.util.List;

/**
 * 
 * @ClassName: EmergencyDao
 * @Description: 应急响应接口
 */
public interface EmergencyDao extends SupperDao {
	public List<EmergencyMenuBean> getMenuList();

	public List<EmergencyBean> getEmergencyList(int menuId);

	public EmergencyBean getEmergencyDetail(int emergencyId);

}
