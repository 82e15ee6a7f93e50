package aqpt.offlinedata.dao;

import aqpt.offlinedata.module.standard.bean.AqptStandard;
import aqpt.offlinedata.module.standard.bean.AqptStandardArticle;
import aqpt.offlinedata.module.standard.bean.AqptStandardType;

import java.util.List;

/**
 * Safety standards: types, standards per type, and a chapter tree of articles.
 */
public interface StandardDao extends SupperDao {

	/**
	 * 从数据库中查询标准的详细内容
	 * @param id
	 * @return
	 * @throws Exception
	 */
	public AqptStandard qureyStandardContent(String id) throws Exception;
	
	// 查询出所有的类别
	public List<AqptStandardType> qureyStandardTypeList() throws Exception;

	/**
	 * 根据类型查询出对应的标准
	 * 
	 * @param istandardtype
	 * @return
	 */
    public List<AqptStandard> qureyStandardList(int istandardtype) throws Exception;

	/**
	 * 根据标准的id 查询出对应的标准的所有的章节
	 * 
	 * @param standardNo
	 * @return
	 * @throws Exception
	 */
    public List<AqptStandardArticle> qureyStandardChapter(int standardNo) throws Exception;

	/**
	 * 根据标准id 和 章节号查询出对应的子标准内容
	 * 
	 * @param nstandardid
	 * @param nparentid
	 * @return
	 * @throws Exception
	 */
	public List<AqptStandardArticle> qureyStandardArticleList(
			int nstandardid, int nparentid)throws Exception;

	/**
	 * Inserts take one bean each; there are no list variants here.
	 */
	public int insertStandard(AqptStandard bean) throws Exception;

	public int insertStandardType(AqptStandardType bean) throws Exception;

	public int insertStandardArticle(AqptStandardArticle bean) throws Exception;

}
