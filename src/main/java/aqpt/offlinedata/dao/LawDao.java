/*
 * Data access for laws and regulations. It inserts law documents, chapters, articles and types,
 * singly or as lists, and queries types, laws by type, and chapters or articles by law id. The
 * chapter query takes the law id as a String, but the article query takes an int. Every method
 * declares Exception.
 */
package aqpt.offlinedata.dao;

import aqpt.offlinedata.module.law.bean.AqptLaw;
import aqpt.offlinedata.module.law.bean.AqptLawType;
import aqpt.offlinedata.module.law.bean.LawArticle;
import aqpt.offlinedata.module.law.bean.LawChapter;

import java.util.List;

public interface LawDao extends SupperDao{
	
	//插入法规
	public int insertLawDocument(AqptLaw bean)throws Exception;
    //批量插入法规
	public int insertLawDocumentList(List<AqptLaw> lawlist)throws Exception;
	//插入章节
	public int insertLawchapter(LawChapter bean)throws Exception;
	//插入章节list
	public int insertLawchapterlist(List<LawChapter> lawlist)throws Exception;
	//插入法规内容
	public int insertLawArticle(LawArticle bean)throws Exception;
	//批量插入法规内容
	public int insertLawArticleList(List<LawArticle> lawlist)throws Exception;
	
	//查询出所有的类别
	public List<AqptLawType> qureytypeList()throws Exception;
	
	//根据type查询出法规列表
	public List<AqptLaw> qureyDocumentList(int istandardtype)throws Exception;
	
	//根据law_id查询章节列表
	public List<LawChapter> qureyLawChapter(String nlawid)throws Exception;
	
	//根据law_id查询对应的法规内容列表
	public List<LawArticle> qureyLawArticleList(int nlawid)throws Exception;

	//插入类别
	public int insertlawtypelist(List<AqptLawType> typelist)throws Exception;

}
