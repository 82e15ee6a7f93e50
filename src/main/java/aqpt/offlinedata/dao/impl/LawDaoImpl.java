/*
 * Stores and reads a law library in a local SQLite database reached through getDBOperater(): law
 * documents, their type tree, chapters and articles. createTable sets up seven tables before any
 * insert or query runs, and dorpTable removes them again. The insert methods build literal INSERT
 * ... SELECT text whose values all pass through quote, then report 1 on success or -1 when a list
 * is null or empty or a SQLException is caught. Each query opens a database handle, turns every
 * cursor row into a bean, and closes the cursor and then the handle in finally. Rows carry an
 * IS_DELE flag and an update time, but only the type query filters on that flag.
 */
package aqpt.offlinedata.dao.impl;

import aqpt.offlinedata.dao.LawDao;
import aqpt.offlinedata.module.law.bean.AqptLaw;
import aqpt.offlinedata.module.law.bean.AqptLawType;
import aqpt.offlinedata.module.law.bean.LawArticle;
import aqpt.offlinedata.module.law.bean.LawChapter;

import com.sqlcrypt.database.Cursor;
import com.sqlcrypt.database.SQLException;
import com.sqlcrypt.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * 法规接口实现类
 * 
 * @ClassName: LawDaoImpl
 */
public class LawDaoImpl extends BaseDaoImpl implements LawDao {

	/**
	 * Every statement uses IF NOT EXISTS, so calling this again on an existing database leaves its
	 * tables and rows as they are. All seven run in one try block: if one throws a SQLException,
	 * it is printed, and the tables after it are not created.
	 */
	@Override
	public void createTable() {
		try {
			getDBOperater().execSQL(
					"CREATE TABLE IF NOT EXISTS AQPT_LAW ( "
							+ "LAWDOCID INTEGER PRIMARY KEY AUTOINCREMENT, "
							+ "TYPE_LAWID text, "
							+ "TYPEPID text, "
							+ "NAME text, "
							+ "BODYTEXT text, "
							+ "FILEPATH text, "
							+ "PROMULGATOR text, "
							+ "DOC_SN text, "
							+ "HTMLURL text, "
							+ "EFFECTIVEDATE text, "
							+ "PROMULGATEDATE text, "
							+ "FILESIZE text, "
							+ "DOWNLOADCOUNT text, "
							+ "NOTE text, "
							+ "DOCSTATUS text, "
							+ "CREATOR text, "
							+ "CREATETIME text, "
							+ "ENTERPRISETYPEID text, "
							+ "TEXTTAG text, "
							+ "UPDATE_TIME text, "
							+ "IS_DELE text )");

			getDBOperater().execSQL(
					"CREATE TABLE IF NOT EXISTS AQPT_LAW_ARTICLE ( ID INTEGER PRIMARY KEY AUTOINCREMENT, CONTENT text, LAW_CHAPTER_ID text, UPDATE_TIME text, IS_DELE text )");

			getDBOperater().execSQL(
					"CREATE TABLE IF NOT EXISTS AQPT_LAW_FOUNDATION ( ID INTEGER PRIMARY KEY AUTOINCREMENT, NAME text, body_Text text, NOTE text, CREATOR text, UPDATE_TIME text, IS_DELE text )");

			// This table names its timestamp UPDATETIME, without the underscore the other tables
			// use, and its LAW_DOC_ID is INTEGER while the article table's LAW_CHAPTER_ID is text.
			// insertLawchapter and qureyLawChapter depend on both details.
			getDBOperater()
					.execSQL(
							"CREATE TABLE IF NOT EXISTS AQPT_LAW_CHAPTER ( ID INTEGER PRIMARY KEY AUTOINCREMENT, CYCLE text, DIRTITLE text, LAW_DOC_ID INTEGER, UPDATETIME text, IS_DELE text )");

			getDBOperater().execSQL(
					"CREATE TABLE IF NOT EXISTS AQPT_LAW_CONVENTION ( ID INTEGER PRIMARY KEY AUTOINCREMENT, NAME text, BODY_TEXT text, NOTE text, CREATOR text, UPDATE_TIME text, IS_DELE text )");

			getDBOperater().execSQL(
					"CREATE TABLE IF NOT EXISTS AQPT_LAW_INTERPRETATION ( ID INTEGER PRIMARY KEY AUTOINCREMENT, NAME text, BODY_TEXT text, NOTE text, CREATOR text, UPDATE_TIME text, IS_DELE text )");

			getDBOperater().execSQL(
					"CREATE TABLE IF NOT EXISTS AQPT_LAW_TYPE ( LAWID INTEGER PRIMARY KEY AUTOINCREMENT, NAME text, NOTE text, PARENT_ID INTEGER, COUNT INTEGER, UPDATE_TIME text, IS_DELE text )");
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void dorpTable() {
		// DROP TABLE has no IF EXISTS here, and all seven drops share one try block. If any table
		// is absent, the SQLException stops the remaining drops and the later tables stay in
		// place.
		try {
			getDBOperater().execSQL("DROP TABLE AQPT_LAW");
			getDBOperater().execSQL("DROP TABLE AQPT_LAW_ARTICLE");
			getDBOperater().execSQL("DROP TABLE AQPT_LAW_CHAPTER");
			getDBOperater().execSQL("DROP TABLE AQPT_LAW_CONVENTION");
			getDBOperater().execSQL("DROP TABLE AQPT_LAW_INTERPRETATION");
			getDBOperater().execSQL("DROP TABLE AQPT_LAW_TYPE");
			getDBOperater().execSQL("DROP TABLE AQPT_LAW_FOUNDATION");
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void deleteAll() {

	}

	@Override
	public int insertLawDocument(AqptLaw ld) throws Exception {
		// index stays -1 unless execSQL returns normally. A SQLException is printed and swallowed,
		// so the caller sees -1 instead of an exception. Other exceptions still reach the caller
		// through throws Exception.
		int index = -1;
		StringBuilder sb = new StringBuilder();
		sb.append("insert into ").append("AQPT_LAW").append("( ");
		sb.append("LAWDOCID").append(",");
		sb.append("TYPE_LAWID").append(",");
		sb.append("TYPEPID").append(",");
		sb.append("NAME").append(",");
		sb.append("BODYTEXT").append(",");
		sb.append("FILEPATH").append(",");
		sb.append("PROMULGATOR").append(",");
		sb.append("DOC_SN").append(",");
		sb.append("HTMLURL").append(",");
		sb.append("EFFECTIVEDATE").append(",");
		sb.append("PROMULGATEDATE").append(",");
		sb.append("FILESIZE").append(",");
		sb.append("DOWNLOADCOUNT").append(",");
		sb.append("NOTE").append(",");
		sb.append("DOCSTATUS").append(",");
		sb.append("CREATOR").append(",");
		sb.append("CREATETIME").append(",");
		sb.append("ENTERPRISETYPEID").append(",");
		sb.append("TEXTTAG").append(",");
		sb.append("IS_DELE").append(",");
		sb.append("UPDATE_TIME").append(" ) ");
		// A single-row INSERT ... SELECT behaves like INSERT ... VALUES. The twenty-one values
		// below must follow the column list above, including IS_DELE before UPDATE_TIME, which is
		// the reverse of their order in the table.
		sb.append("select ");
		// LAWDOCID is INTEGER PRIMARY KEY, an alias of the rowid, so the bean's own id is kept. A
		// null id is written as NULL, and SQLite then assigns the next free rowid.
		sb.append(quote(ld.getLawDocID())).append(",");
		sb.append(quote(ld.getTypeId())).append(",");
		sb.append(quote(ld.getTypePId())).append(",");
		sb.append(quote(ld.getName())).append(",");
		sb.append(quote(ld.getBodyText())).append(",");
		sb.append(quote(ld.getFilePath())).append(",");
		sb.append(quote(ld.getPromulgator())).append(",");
		sb.append(quote(ld.getDoc_sn())).append(",");
		sb.append(quote(ld.getHtmlUrl())).append(",");
		sb.append(quote(ld.getEffectiveDate())).append(",");
		sb.append(quote(ld.getPromulgateDate())).append(",");
		sb.append(quote(ld.getFileSize())).append(",");
		sb.append(quote(ld.getDownloadCount())).append(",");
		sb.append(quote(ld.getNote())).append(",");
		sb.append(quote(ld.getDocStatus())).append(",");
		sb.append(quote(ld.getCreator())).append(",");
		sb.append(quote(ld.getCreateTime())).append(",");
		sb.append(quote(ld.getEnterpriseTypeid())).append(",");
		sb.append(quote(ld.getTextTag())).append(",");
		sb.append(quote(ld.getIsDele())).append(",");
		sb.append(quote(ld.getUpdateTime()));
		try {
			getDBOperater().execSQL(sb.toString());
			index = 1;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return index;
	}

	@Override
	public int insertLawDocumentList(List<AqptLaw> list) throws Exception {
		int index = -1;
		// A null or empty list returns -1 before any SQL is built. That is the same value a failed
		// batch returns.
		if (list == null || list.isEmpty()) {
			return index;
		}
		StringBuilder sb = new StringBuilder();
		// This batch form writes PROMULGATEDATE, CREATETIME and TEXTTAG like insertLawDocument.
		// qureyDocumentList sorts by PROMULGATEDATE, so rows without that date fall wherever
		// SQLite places NULLs in a descending sort.
		sb.append("insert into ").append("AQPT_LAW").append("( ");
		sb.append("LAWDOCID").append(",");
		sb.append("TYPE_LAWID").append(",");
		sb.append("TYPEPID").append(",");
		sb.append("NAME").append(",");
		sb.append("BODYTEXT").append(",");
		sb.append("FILEPATH").append(",");
		sb.append("PROMULGATOR").append(",");
		sb.append("DOC_SN").append(",");
		sb.append("HTMLURL").append(",");
		sb.append("EFFECTIVEDATE").append(",");
		sb.append("PROMULGATEDATE").append(",");
		sb.append("FILESIZE").append(",");
		sb.append("DOWNLOADCOUNT").append(",");
		sb.append("NOTE").append(",");
		sb.append("DOCSTATUS").append(",");
		sb.append("CREATOR").append(",");
		sb.append("CREATETIME").append(",");
		sb.append("ENTERPRISETYPEID").append(",");
		sb.append("TEXTTAG").append(",");
		sb.append("IS_DELE").append(",");
		sb.append("UPDATE_TIME").append(" ) ");
		// Builds INSERT ... SELECT a UNION ALL SELECT b statements of at most 500 rows each, SQLite's
		// default limit on compound SELECT terms. batchExecQuery runs them in one transaction, so if
		// any statement fails none of the list is written. Each SELECT must list its values in the
		// same order as the column list above.
		List<String> statements = new ArrayList<String>();
		// head keeps the insert prefix and column list, so each new chunk can restart from it
		// after setLength(0) clears the builder.
		String head = sb.toString();
		for (int i = 0; i < list.size(); i++) {
			AqptLaw ld = list.get(i);
			// Worked example for 1201 rows: at i=500 the chunk holding rows 0 to 499 is stored,
			// and at i=1000 the chunk holding rows 500 to 999 is stored. Rows 1000 to 1200 become
			// the third statement after the loop. The first row of each chunk opens with select,
			// and every other row joins with union all select.
			if (i % 500 == 0) {
				if (i > 0) {
					statements.add(sb.toString());
					sb.setLength(0);
					sb.append(head);
				}
				sb.append("select ");
			} else {
				sb.append(" union all select ");
			}
			sb.append(quote(ld.getLawDocID())).append(",");
			sb.append(quote(ld.getTypeId())).append(",");
			sb.append(quote(ld.getTypePId())).append(",");
			sb.append(quote(ld.getName())).append(",");
			sb.append(quote(ld.getBodyText())).append(",");
			sb.append(quote(ld.getFilePath())).append(",");
			sb.append(quote(ld.getPromulgator())).append(",");
			sb.append(quote(ld.getDoc_sn())).append(",");
			sb.append(quote(ld.getHtmlUrl())).append(",");
			sb.append(quote(ld.getEffectiveDate())).append(",");
			sb.append(quote(ld.getPromulgateDate())).append(",");
			sb.append(quote(ld.getFileSize())).append(",");
			sb.append(quote(ld.getDownloadCount())).append(",");
			sb.append(quote(ld.getNote())).append(",");
			sb.append(quote(ld.getDocStatus())).append(",");
			sb.append(quote(ld.getCreator())).append(",");
			sb.append(quote(ld.getCreateTime())).append(",");
			sb.append(quote(ld.getEnterpriseTypeid())).append(",");
			sb.append(quote(ld.getTextTag())).append(",");
			sb.append(quote(ld.getIsDele())).append(",");
			sb.append(quote(ld.getUpdateTime()));
		}
		// The last chunk is added after the loop. Because the list is non-empty, it always holds
		// at least one select; a list of exactly 500 rows yields this single statement.
		statements.add(sb.toString());
		try {
			getDBOperater().batchExecQuery(statements);
			// index becomes 1 only when batchExecQuery returns without throwing a SQLException.
			index = 1;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return index;
	}

	@Override
	public int insertlawtypelist(List<AqptLawType> list) throws Exception {
		int index = -1;
		if (list == null || list.isEmpty()) {
			return index;
		}
		StringBuilder sb = new StringBuilder();
		// All rows go into one INSERT ... SELECT ... UNION ALL statement sent by a single execSQL
		// call without chunking, so the statement text grows with the list.
		sb.append("insert into ").append("AQPT_LAW_TYPE").append("( ");
		sb.append("LAWID").append(",");
		sb.append("NAME").append(",");
		sb.append("NOTE").append(",");
		sb.append("PARENT_ID").append(",");
		sb.append("COUNT").append(",");
		sb.append("IS_DELE").append(",");
		sb.append("UPDATE_TIME").append(" ) ");
		for (int i = 0; i < list.size(); i++) {
			AqptLawType lt = list.get(i);
			// With rows A, B and C, the tail reads select A union all select B union all select C.
			// Each select's values follow the seven columns above.
			if (i == 0) {
				sb.append("select ");
			} else {
				sb.append(" union all select ");
			}
			sb.append(quote(lt.getLawId())).append(",");
			sb.append(quote(lt.getName())).append(",");
			sb.append(quote(lt.getNote())).append(",");
			sb.append(quote(lt.getParentId())).append(",");
			sb.append(quote(lt.getCount())).append(",");
			sb.append(quote(lt.getIsDele())).append(",");
			sb.append(quote(lt.getUpdateTime()));
		}

		try {
			getDBOperater().execSQL(sb.toString());
			index = 1;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return index;
	}

	@Override
	public int insertLawchapterlist(List<LawChapter> list) throws Exception {
		int index = -1;
		if (list == null || list.isEmpty()) {
			return index;
		}
		StringBuilder sb = new StringBuilder();
		// Column names and value order match insertLawchapter, including this table's UPDATETIME
		// name.
		sb.append("insert into ").append("AQPT_LAW_CHAPTER").append("( ");
		sb.append("ID").append(",");
		sb.append("CYCLE").append(",");
		sb.append("DIRTITLE").append(",");
		sb.append("LAW_DOC_ID").append(",");
		sb.append("IS_DELE").append(",");
		sb.append("UPDATETIME").append(" ) ");
		for (int i = 0; i < list.size(); i++) {
			LawChapter lc = list.get(i);
			if (i == 0) {
				sb.append("select ");
			} else {
				sb.append(" union all select ");
			}
			sb.append(quote(lc.getId())).append(",");
			sb.append(quote(lc.getCycle())).append(",");
			sb.append(quote(lc.getDirTitle())).append(",");
			sb.append(quote(lc.getLawDocId())).append(",");
			sb.append(quote(lc.getIsDele())).append(",");
			sb.append(quote(lc.getUpdateTime()));
		}
		try {
			getDBOperater().execSQL(sb.toString());
			index = 1;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return index;
	}

	@Override
	public int insertLawchapter(LawChapter lc) throws Exception {
		int index = -1;
		StringBuilder sb = new StringBuilder();
		sb.append("insert into ").append("AQPT_LAW_CHAPTER").append("( ");
		sb.append("ID").append(",");
		sb.append("CYCLE").append(",");
		sb.append("DIRTITLE").append(",");
		sb.append("LAW_DOC_ID").append(",");
		sb.append("IS_DELE").append(",");
		sb.append("UPDATETIME").append(" ) ");
		sb.append("select ");
		sb.append(quote(lc.getId())).append(",");
		sb.append(quote(lc.getCycle())).append(",");
		sb.append(quote(lc.getDirTitle())).append(",");
		// LAW_DOC_ID is an INTEGER column, so a quoted id such as '7' is stored as the integer 7,
		// which is the form qureyLawChapter compares against.
		sb.append(quote(lc.getLawDocId())).append(",");
		sb.append(quote(lc.getIsDele())).append(",");
		sb.append(quote(lc.getUpdateTime()));
		try {
			getDBOperater().execSQL(sb.toString());
			index = 1;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return index;
	}

	@Override
	public List<AqptLawType> qureytypeList() throws Exception {
		List<AqptLawType> list = new ArrayList<AqptLawType>();
		Cursor cursor = null;
		// IS_DELE is a text column holding values written through quote, such as '0'. When
		// comparing it with the bare literal 0, SQLite applies text affinity to the literal, so
		// stored '0' matches.
		String sql = "SELECT * FROM AQPT_LAW_TYPE T WHERE T.IS_DELE=0";
		SQLiteDatabase sqlitedatabase = this.getDBOperater().openDB();
		try {
			cursor = sqlitedatabase.rawQuery(sql, null);
			// moveToFirst and isAfterLast walk each row once. If an exception is thrown partway,
			// the catch prints it and the rows added so far are returned, so the caller cannot
			// tell a failure from a shorter result.
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				AqptLawType lawType = new AqptLawType(cursor);
				list.add(lawType);
				cursor.moveToNext();
			}
		} catch (Exception e) {
			e.printStackTrace();

		} finally {
			// The cursor is closed before the database handle it reads from. That handle is the
			// one opened at the top of this method.
			if (cursor != null) {
				cursor.close();
			}
			if (sqlitedatabase != null) {
				sqlitedatabase.close();
			}
		}
		return list;
	}

	@Override
	public List<AqptLaw> qureyDocumentList(int typeId)
			throws Exception {
		List<AqptLaw> list = new ArrayList<AqptLaw>();
		StringBuffer sql = new StringBuffer();

		// Only these seven columns are selected, so the cursor passed to AqptLaw carries no
		// BODYTEXT or FILEPATH.
		sql.append("SELECT T.LAWDOCID,T.NAME,T.EFFECTIVEDATE,T.DOC_SN,t.TEXTTAG,t.PROMULGATEDATE,t.PROMULGATOR from AQPT_LAW T");

		// 0 means all types
		if(typeId != 0){
			// typeId is an int, so appending it cannot break the SQL text. TYPE_LAWID is a text
			// column and SQLite applies text affinity to the literal, so 3 matches a stored '3'
			// but not '03'.
			sql.append(" WHERE T.TYPE_LAWID= ").append(typeId);
		}
		// PROMULGATEDATE is text, so the sort compares strings. Dates written in one fixed
		// yyyy-MM-dd form come out newest first, but mixed formats do not.
		sql.append(" ORDER BY t.PROMULGATEDATE DESC");

		Cursor cursor = null;
		SQLiteDatabase sqlitedatabase = this.getDBOperater().openDB();
		try {
			cursor = sqlitedatabase.rawQuery(sql.toString(), null);
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				AqptLaw ld = new AqptLaw(cursor);
				list.add(ld);
				cursor.moveToNext();
			}
		} catch (Exception e) {
			e.printStackTrace();

		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (sqlitedatabase != null) {
				sqlitedatabase.close();
			}
		}
		return list;
	}

	@Override
	public int insertLawArticle(LawArticle la) throws Exception {
		int index = -1;
		StringBuilder sb = new StringBuilder();
		sb.append("insert into ").append("AQPT_LAW_ARTICLE").append("( ");
		sb.append("ID").append(",");
		sb.append("CONTENT").append(",");
		sb.append("LAW_CHAPTER_ID").append(",");
		sb.append("IS_DELE").append(",");
		sb.append("UPDATE_TIME").append(" ) ");
		sb.append("select ");
		sb.append(quote(la.getId())).append(",");
		sb.append(quote(la.getContent())).append(",");
		// LAW_CHAPTER_ID is a text column, so the chapter id is stored as text.
		// qureyLawArticleList matches it through text affinity.
		sb.append(quote(la.getLawChapter_id())).append(",");
		sb.append(quote(la.getIsDele())).append(",");
		sb.append(quote(la.getUpdateTime()));
		try {
			getDBOperater().execSQL(sb.toString());
			index = 1;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return index;
	}

	@Override
	public int insertLawArticleList(List<LawArticle> list) throws Exception {
		return 0;
	}

	/**
	 * Wraps any value as a single-quoted SQL literal and doubles embedded quotes, so O'Neil
	 * becomes 'O''Neil'. A null value is written as SQL NULL. Numbers are quoted too, and
	 * SQLite's column affinity converts '5' back to 5 in INTEGER columns.
	 */
	private static String quote(Object value) {
		if (value == null) {
			return "NULL";
		}
		return "'" + String.valueOf(value).replace("'", "''") + "'";
	}

	@Override
	public List<LawChapter> qureyLawChapter(String id)
			throws Exception {
		List<LawChapter> list = new ArrayList<LawChapter>();
		// The id is bound as a parameter. The INTEGER affinity of LAW_DOC_ID converts a bound '7'
		// to 7 for the comparison, so it matches rows written by insertLawchapter.
		String sql = "SELECT * FROM AQPT_LAW_CHAPTER T WHERE T.LAW_DOC_ID = ?";
		Cursor cursor = null;
		SQLiteDatabase sqlitedatabase = this.getDBOperater().openDB();
		try {
			cursor = sqlitedatabase.rawQuery(sql, new String[] { id });
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				LawChapter lc = new LawChapter(cursor);
				list.add(lc);
				cursor.moveToNext();
			}
		} catch (Exception e) {
			e.printStackTrace();

		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (sqlitedatabase != null) {
				sqlitedatabase.close();
			}
		}
		return list;
	}

	@Override
	public List<LawArticle> qureyLawArticleList(int lawChapteId)
			throws Exception {
		List<LawArticle> list = new ArrayList<LawArticle>();
		// Only ID and CONTENT are selected, so LawArticle(cursor) sees just those two columns. The
		// int chapter id is compared with a text column under text affinity, so 12 matches a
		// stored '12'.
		String sql = "SELECT C.[ID] , C.[CONTENT] FROM AQPT_LAW_ARTICLE C WHERE C.LAW_CHAPTER_ID = "
				+ lawChapteId;
		Cursor cursor = null;
		SQLiteDatabase sqlitedatabase = this.getDBOperater().openDB();
		try {
			cursor = sqlitedatabase.rawQuery(sql, null);
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				LawArticle la = new LawArticle(cursor);
				list.add(la);
				cursor.moveToNext();
			}
		} catch (Exception e) {
			e.printStackTrace();

		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (sqlitedatabase != null) {
				sqlitedatabase.close();
			}
		}
		return list;
	}

}
