/*
 * Occupational-disease data access: menu entries, the diseases for a type id, and one disease's
 * detail by number.
 */
package aqpt.offlinedata.dao;

import aqpt.offlinedata.module.occdisease.bean.DiseaseBean;
import aqpt.offlinedata.module.occdisease.bean.DiseaseDetailBean;
import aqpt.offlinedata.module.occdisease.bean.DiseaseMenuBean;

import java.util.List;

public abstract interface OccDiseaseDao  extends SupperDao{

	public abstract List<DiseaseMenuBean> getOccMenuList();

	public abstract List<DiseaseBean> getOccDiseaseList(int diseaseTypeId);

	public abstract DiseaseDetailBean getOccDiseaseDetail(int diseaseNo);

}
