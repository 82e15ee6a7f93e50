/*
 * Reads occupational-disease reference data from SQLite through the database operator inherited
 * from BaseDaoImpl: a menu of top-level disease types, a list of diseases optionally narrowed to
 * one parent type, and the full record of one disease. Each query method opens its own database
 * handle and runs a raw SQL string. It maps each cursor row into a bean through that bean's cursor
 * constructor, then closes the cursor and the database in finally.
 */
package aqpt.offlinedata.dao.impl;

import aqpt.offlinedata.dao.OccDiseaseDao;
import aqpt.offlinedata.module.occdisease.bean.DiseaseBean;
import aqpt.offlinedata.module.occdisease.bean.DiseaseDetailBean;
import aqpt.offlinedata.module.occdisease.bean.DiseaseMenuBean;

import com.sqlcrypt.database.Cursor;
import com.sqlcrypt.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class OccDiseaseDaoImpl extends BaseDaoImpl implements OccDiseaseDao
{

    /**
     * @see aqpt.offlinedata.dao.OccDiseaseDao#getOccMenuList()
     */
    @Override
    public List<DiseaseMenuBean> getOccMenuList()
    {
        // Stays null unless the query returns at least one row, so callers get null rather than an
        // empty list for an empty menu.
        List<DiseaseMenuBean> resultValue = null;
        // top-level disease types (no parent) with their number of child types
        StringBuilder sql = new StringBuilder();
        sql.append("SELECT ");
        sql.append("T.ID,");
        sql.append("T.NAME,");
        sql.append("T.NOTE,");
        // CHILDCOUNT is a correlated subquery counting the types whose PARENT_ID equals this row's
        // ID; a type with no children gets 0.
        sql.append("(SELECT COUNT(*) FROM AQPT_OCC_DISEASE_TYPE A WHERE A.PARENT_ID=T.ID) AS CHILDCOUNT ");
        sql.append("FROM AQPT_OCC_DISEASE_TYPE T ");
        // AND binds tighter than OR, so this reads as (1=1 AND PARENT_ID IS NULL) OR PARENT_ID='',
        // matching types whose parent is either NULL or an empty string.
        sql.append("WHERE 1=1 AND T.PARENT_ID ISNULL OR T.PARENT_ID=''");

        Cursor cursor = null;
        // The handle is opened outside the try, so a failure in openDB reaches the caller instead
        // of being printed.
        final SQLiteDatabase db = getDBOperater().openDB();
        try
        {
            cursor = db.rawQuery(sql.toString(), null);
            if (cursor.moveToFirst())
            {
                resultValue = new ArrayList<DiseaseMenuBean>();
                cursor.moveToFirst();
                while (!cursor.isAfterLast())
                {
                    DiseaseMenuBean disease = new DiseaseMenuBean(cursor);
                    resultValue.add(disease);
                    cursor.moveToNext();
                }
            }
        }
        catch (Exception e)
        {
            // Errors are printed and swallowed, and the method returns whatever was built so far:
            // null, or a list cut short mid-loop.
            e.printStackTrace();
        }
        finally
        {
            // The cursor is closed before the database that produced it.
            if (cursor != null)
            {
                cursor.close();
            }
            if (db != null)
            {
                db.close();
            }
        }
        return resultValue;
    }//end of getOccMenuList

    /**
     * @see aqpt.offlinedata.dao.OccDiseaseDao#getOccDiseaseList(int)
     */
    @Override
    public List<DiseaseBean> getOccDiseaseList(int parentType)
    {
        List<DiseaseBean> resultVale = null;
        StringBuilder sql = new StringBuilder();
        sql.append("SELECT t.ODID,t.NAME,t.ENNAME,");
        // PARENT_NAME is the name of the parent of the disease's own type, found through the
        // joined type row.
        sql.append("(select i.name from AQPT_OCC_DISEASE_TYPE i where i.ID = type.PARENT_ID ) as PARENT_NAME,");
        sql.append("(SELECT f.name FROM AQPT_OCC_HAZARD_FACTOR f WHERE t.FACTOR_ID=f.ID) AS FACTOR_NAME");
        // The LEFT JOIN keeps diseases whose TYPE_ID matches no type; their PARENT_NAME comes back
        // NULL.
        sql.append(" FROM AQPT_OCC_DISEASE t LEFT JOIN AQPT_OCC_DISEASE_TYPE type on t.TYPE_ID = type.ID");
        // Zero or a negative value means no filter. For parentType 5 the clause becomes " WHERE
        // 1=1 AND type.PARENT_ID=5", which also drops diseases with no matching type, because
        // their joined PARENT_ID is NULL.
        if (parentType > 0)
        {
            sql.append(" WHERE 1=1 AND type.PARENT_ID=" + parentType);
        }
        Cursor cursor = null;
        final SQLiteDatabase db = getDBOperater().openDB();
        try
        {
            cursor = db.rawQuery(sql.toString(), null);
            if (cursor.moveToFirst())
            {
                resultVale = new ArrayList<DiseaseBean>();
                cursor.moveToFirst();
                while (!cursor.isAfterLast())
                {
                    DiseaseBean disease = new DiseaseBean(cursor);
                    resultVale.add(disease);
                    cursor.moveToNext();
                }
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
        return resultVale;
    }// end of getOccDiseaseList()

    /**
     * @see aqpt.offlinedata.dao.OccDiseaseDao#getOccDiseaseDetail(int)
     */
    @Override
    public DiseaseDetailBean getOccDiseaseDetail(int disease_id)
    {
        // Stays null when no disease has this ODID or the query fails.
        DiseaseDetailBean bean = null;

        StringBuilder sql = new StringBuilder();
        sql.append("SELECT ");
        sql.append("t.ODID,");
        sql.append("t.NAME,");
        sql.append("t.ENNAME,");
        sql.append("t.DEFINITION,");
        sql.append("t.DISEASENO,");
        sql.append("t.RELATEDSTARDARD,");
        sql.append("t.BODYORGAN,");
        sql.append("t.DEPARTMENT,");
        sql.append("t.SYMPTOM,");
        sql.append("t.RELATEDSICKNESS,");
        sql.append("t.ASSAY,");
        sql.append("(SELECT f.name FROM AQPT_OCC_HAZARD_FACTOR f WHERE t.FACTOR_ID=f.ID) AS FACTOR_NAME,");
        sql.append("t.MANIFESTATION,");
        sql.append("t.TREATMENT,");
        sql.append("t.PROTECTION,");
        sql.append("t.NOTE ");
        sql.append("FROM AQPT_OCC_DISEASE t LEFT JOIN AQPT_OCC_DISEASE_TYPE type on t.TYPE_ID = type.ID WHERE t.ODID=" + disease_id);
        Cursor cursor = null;
        final SQLiteDatabase db = getDBOperater().openDB();
        try
        {
            cursor = db.rawQuery(sql.toString(), null);
            // ODID is matched exactly, and only the first row is mapped.
            if (cursor.moveToFirst())
            {
                bean = new DiseaseDetailBean(cursor);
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
        return bean;
    }

    @Override
    public void createTable()
    {
    }

    @Override
    public void dorpTable()
    {
    }

    @Override
    public void deleteAll()
    {
    }

}
