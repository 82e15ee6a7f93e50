/*
 * Manages three SQLite tables: standards, standard types and the articles of a standard. It also
 * reads them back as beans. createTable and dorpTable issue DDL through the database operator from
 * BaseDaoImpl. Each query method opens its own handle, runs a SELECT, builds beans row by row, and
 * closes the cursor and then the database in finally. The query methods create their result before
 * querying and catch exceptions themselves, so they return an empty or partial result rather than
 * null. Despite the throws clause, only a failure in openDB reaches the caller.
 */
package aqpt.offlinedata.dao.impl;

import aqpt.offlinedata.dao.StandardDao;
import aqpt.offlinedata.module.standard.bean.AqptStandard;
import aqpt.offlinedata.module.standard.bean.AqptStandardArticle;
import aqpt.offlinedata.module.standard.bean.AqptStandardType;

import com.sqlcrypt.database.Cursor;
import com.sqlcrypt.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class StandardDaoImpl extends BaseDaoImpl implements StandardDao
{

    @Override
    public void createTable()
    {
        // IF NOT EXISTS means repeated calls leave existing tables and their rows untouched.
        // CRITID is the key that the article queries match against CRI_CRITID. CRIT_TYPE is a text
        // column, although qureyStandardList filters it by a numeric type id.
        getDBOperater().execSQL(
                "CREATE TABLE IF NOT EXISTS AQPT_STANDARD ( "
                        + "CRITID INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + "NAME text, "
                        + "BODY_TEXT text, "
                        + "PROMULGATOR text, "
                        + "DRAFTER text, "
                        + "INDUSTRY text, "
                        + "CATEGORY text, "
                        + "DOC_SN text, "
                        + "RE_DOC_SN text, "
                        + "ICSTYPE text, "
                        + "EFFECTIVEDATE text, "
                        + "PROMULGATEDATE text, "
                        + "NOTE text, "
                        + "DOC_STATUS text, "
                        + "CRIT_TYPE text, "
                        + "ENTERPRISE_TYPE text, "
                        + "CREATOR text, "
                        + "RANGE text, "
                        + "RE_FERENCES text, "
                        + "TEXTTAG text, "
                        + "COUNT text, "
                        + "FILE_PATH text, "
                        + "FILE_SIZE text, "
                        + "UPDATE_TIME text, "
                        + "IS_DELE text )");

        getDBOperater().execSQL(
                "CREATE TABLE IF NOT EXISTS AQPT_STANDARD_TYPE ( "
                        + "CTID INTEGER PRIMARY KEY AUTOINCREMENT,"
                        + " NAME text,"
                        + " NOTE text,"
                        + " COUNT INTEGER,"
                        + " UPDATETIME text,"
                        + " IS_DELE text )");

        getDBOperater().execSQL(
                "CREATE TABLE IF NOT EXISTS AQPT_STANDARD_ARTICLE ( "
                        + "ID INTEGER PRIMARY KEY AUTOINCREMENT,"
                        + " CRI_CRITID INTEGER,"
                        + " CHAPTER INTEGER,"
                        + " ARTICLE INTEGER,"
                        + " SECTION text,"
                        + " CONTENT text,"
                        + " COUNT INTEGER,"
                        + " UPDATE_TIME text,"
                        + " IS_DELE text )");
    }

    @Override
    public void dorpTable()
    {
        // There is no IF EXISTS, so each table must exist for its DROP to succeed; createTable
        // afterwards recreates them empty.
        getDBOperater().execSQL("DROP TABLE AQPT_STANDARD");
        getDBOperater().execSQL("DROP TABLE AQPT_STANDARD_TYPE");
        getDBOperater().execSQL("DROP TABLE AQPT_STANDARD_ARTICLE");
    }

    @Override
    public void deleteAll()
    {
    }

    @Override
    public int insertStandard(AqptStandard standard) throws Exception
    {
        return 0;
    }

    @Override
    public int insertStandardType(AqptStandardType type) throws Exception
    {
        return 0;
    }

    @Override
    public int insertStandardArticle(AqptStandardArticle article)
            throws Exception
    {
        return 0;
    }

    @Override
    public List<AqptStandardType> qureyStandardTypeList() throws Exception
    {
        // Rows come back in CTID order, and the SELECT supplies only CTID, NAME and COUNT to each
        // AqptStandardType.
        List<AqptStandardType> list = new ArrayList<AqptStandardType>();
        String sql = "SELECT T.CTID,T.NAME,T.COUNT FROM AQPT_STANDARD_TYPE T WHERE 1=1 ORDER BY T.CTID ASC ";
        Cursor cursor = null;
        final SQLiteDatabase db = getDBOperater().openDB();
        try
        {
            cursor = db.rawQuery(sql, null);
            cursor.moveToFirst();
            while (!cursor.isAfterLast())
            {
                AqptStandardType type = new AqptStandardType(cursor);
                list.add(type);
                cursor.moveToNext();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            if (cursor != null)
            {
                cursor.close();
            }
            if (db != null)
            {
                db.close();
            }
        }
        return list;
    }

    @Override
    public List<AqptStandard> qureyStandardList(int id) throws Exception
    {
        List<AqptStandard> list = new ArrayList<AqptStandard>();
        StringBuffer sql = new StringBuffer();
        sql.append("SELECT T.CRITID,T.PROMULGATOR,T.NAME,T.PROMULGATEDATE,T.DOC_SN,T.EFFECTIVEDATE,T.TEXTTAG FROM AQPT_STANDARD T");
        // An id of 0 lists every standard. Any other id is bound as the string compared with
        // CRIT_TYPE; for example, id 3 binds "3".
        if (id != 0)
        {
            sql.append(" WHERE  T.CRIT_TYPE = ?");
        }
        // EFFECTIVEDATE is stored as text, so this newest-first order is a string comparison of
        // the stored dates.
        sql.append(" ORDER BY T.EFFECTIVEDATE DESC");
        Cursor cursor = null;
        final SQLiteDatabase db = getDBOperater().openDB();
        try
        {
            // The argument array has to match the placeholder count: one value when the WHERE
            // clause was appended, null when it was not.
            cursor = db.rawQuery(sql.toString(), id != 0 ? new String[] { String.valueOf(id) } : null);
            cursor.moveToFirst();
            while (!cursor.isAfterLast())
            {
                AqptStandard standard = new AqptStandard(cursor);
                list.add(standard);
                cursor.moveToNext();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            if (cursor != null)
            {
                cursor.close();
            }
            if (db != null)
            {
                db.close();
            }
        }
        return list;
    }

    @Override
    public List<AqptStandardArticle> qureyStandardChapter(int id)
            throws Exception
    {
        List<AqptStandardArticle> list = new ArrayList<AqptStandardArticle>();
        // Selects the rows of standard id whose SECTION is NULL or empty, in ID order. The id is
        // written directly into the SQL text.
        String sql = "SELECT T.CHAPTER ,T.SECTION ,T.CONTENT FROM AQPT_STANDARD_ARTICLE T WHERE  T.CRI_CRITID="
                + id + " AND (T.SECTION ISNULL OR T.SECTION ='') ORDER BY T.ID";
        Cursor cursor = null;
        final SQLiteDatabase db = getDBOperater().openDB();
        try
        {
            cursor = db.rawQuery(sql, null);
            cursor.moveToFirst();
            while (!cursor.isAfterLast())
            {
                // The standard id is passed in separately because the SELECT does not return
                // CRI_CRITID.
                AqptStandardArticle article = new AqptStandardArticle(cursor,
                        id);
                list.add(article);
                cursor.moveToNext();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            if (cursor != null)
            {
                cursor.close();
            }
            if (db != null)
            {
                db.close();
            }
        }
        return list;
    }

    @Override
    public List<AqptStandardArticle> qureyStandardArticleList(int id,
            int chapter) throws Exception
    {
        List<AqptStandardArticle> list = new ArrayList<AqptStandardArticle>();
        StringBuffer sql = new StringBuffer();
        // Returns every CONTENT of the given standard and chapter. With no ORDER BY, the row order
        // is whatever SQLite produces.
        sql.append(
                "SELECT T.CONTENT FROM AQPT_STANDARD_ARTICLE T WHERE 1=1 AND T.CRI_CRITID=")
                .append(id).append(" AND T.CHAPTER=").append(chapter);
        Cursor cursor = null;
        final SQLiteDatabase db = getDBOperater().openDB();
        try
        {
            cursor = db.rawQuery(sql.toString(), null);
            cursor.moveToFirst();
            while (!cursor.isAfterLast())
            {
                // Only CONTENT is selected, so each bean is built from that string alone.
                String content = cursor.getString(cursor
                        .getColumnIndex("CONTENT"));
                AqptStandardArticle article = new AqptStandardArticle(content);
                list.add(article);
                cursor.moveToNext();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            if (cursor != null)
            {
                cursor.close();
            }
            if (db != null)
            {
                db.close();
            }
        }
        return list;
    }

    @Override
    public AqptStandard qureyStandardContent(String id) throws Exception
    {
        // Created up front, so an unknown id yields a standard whose body text was never set,
        // rather than null.
        AqptStandard standard = new AqptStandard();
        String sql = "SELECT T.BODY_TEXT FROM AQPT_STANDARD T WHERE T.CRITID = ?";
        Cursor cursor = null;
        final SQLiteDatabase db = getDBOperater().openDB();
        try
        {
            // The id is bound against CRITID, the primary key, so at most one row matches and the
            // loop sets the body text at most once.
            cursor = db.rawQuery(sql, new String[] { id });
            cursor.moveToFirst();
            while (!cursor.isAfterLast())
            {
                String content = cursor.getString(cursor.getColumnIndex("BODY_TEXT"));
                standard.setBodyText(content);
                cursor.moveToNext();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            if (cursor != null)
            {
                cursor.close();
            }
            if (db != null)
            {
                db.close();
            }
        }
        return standard;
    }

}
