/*
 * Creates, fills and reads two chemical tables in the local SQLite store reached through
 * getDBOperater(). One is a type table whose rows form a two-level tree through PARENT_ID; the
 * other holds chemicals keyed by ID, with TYPE_ID naming a type. createTable must run before the
 * insert methods. Those build a single INSERT ... SELECT statement, with each value quoted by
 * sqlLiteral, and pass it to execSQL. The readers open the database, map cursor rows into beans
 * and close cursor and database afterwards.
 */
package aqpt.offlinedata.dao.impl;

import android.database.SQLException;
import android.util.Log;

import aqpt.offlinedata.dao.ChemicalsDao;
import aqpt.offlinedata.module.chemicals.bean.TbAqptChemicals;
import aqpt.offlinedata.module.chemicals.bean.TbAqptChemicalsType;

import com.sqlcrypt.database.Cursor;
import com.sqlcrypt.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class ChemicalsDaoImpl extends BaseDaoImpl implements ChemicalsDao{


	/**
	 * CREATE TABLE IF NOT EXISTS makes repeated calls harmless: existing tables and their rows are
	 * kept. Every column except the autoincrement ID and COUNT is declared text, which matches the
	 * quoted literals the insert methods write.
	 */
	@Override
	public void createTable() {
		// 化学品 类型表
		getDBOperater().execSQL(
				"CREATE TABLE IF NOT EXISTS AQPT_CHEMICALS_TYPE"
				+ " ( "
				+ "ID INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ "MDANGER text, "
				+ "NOTE text, "
				+ "PARENT_ID text, "
				+ "COUNT integer, "
				+ "UPDATE_TIME text, "
				+ "IS_DELE text"
				+ " )");
		
		// 化学品 信息表
		getDBOperater().execSQL(
				"CREATE TABLE IF NOT EXISTS AQPT_CHEMICALS"
				+ "( "
				+ "ID INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ "TYPE_ID text, "
				+ "TYPE_P_ID text, "
				+ "NAME text, "
				+ "ENNAME text, "
				+ "FORMULA text, "
				+ "MOLECULARWEIGHT text, "
				+ "ALIAS text, "
				+ "ENALIAS text, "
				+ "DESCR text, "
				+ "EMGERENCY text, " 
				+ "PROTECTION text, "
				+ "PHYSICALPROPERTY text, "
				+ "CHEMICALPROPERTY text, "
				+ "HEALTHYHARM text, "
				+ "CASNO text, "
				+ "DANGERCARGONO text, " 
				+ "STORE text, " 
				+ "TRANSPORT text, "
				+ "METLINGPOINT text, "
				+ "BOILINGPOINT text, "
				+ "RELATIVEDENSITY text, " 
				+ "CRITICALTEMPERATURE text, "
				+ "CRITICALPRESSURE text, "
				+ "FLASHPOINT text, "
				+ "MELTINGPROPERTY text, " 
				+ "AVOIDMATERIALS text, "
				+ "FIREFIGHTING text, "
				+ "NOTE text, "
				+ "MAINUSES text, "
				+ "SELFHELP text, "
				+ "RELATEDDOCS text, "
				+ "UPDATETIME text, "
				+ "IS_DELE text"
				+ " )");
	}

	@Override
	public void dorpTable() {
		// The type table is dropped first, then the chemicals table; neither statement has IF
		// EXISTS.
		getDBOperater().execSQL(
				"DROP TABLE AQPT_CHEMICALS_TYPE");
		getDBOperater().execSQL(
				"DROP TABLE AQPT_CHEMICALS");
	}

	@Override
	public void deleteAll() {
		
	}

	/**
	 * Wraps any value as one single-quoted SQL text literal and doubles embedded quotes, so it's
	 * becomes 'it''s' and cannot end the literal early. A number such as 12 becomes '12', which
	 * INTEGER-affinity columns like ID and COUNT convert back to 12; String.valueOf turns a null
	 * into the text null.
	 */
	private static String sqlLiteral(Object value) {
		return "'" + String.valueOf(value).replace("'", "''") + "'";
	}

	/**
	 * Returns -1 for a null or empty list, and 1 once the batch statement has run. If execSQL
	 * throws android.database.SQLException it returns -1; any other exception reaches the caller.
	 */
	@Override
	public int insertListType(List<TbAqptChemicalsType> list) throws Exception {
		int index = -1;
		if(list==null||list.isEmpty())return index;
		
		StringBuilder sb = new StringBuilder();

		// All rows go in through one execSQL call as insert into AQPT_CHEMICALS_TYPE( ... ) select
		// ... union all select ...; NOTE is not in the column list, so it stays NULL.
		sb.append("insert into ").append(
				"AQPT_CHEMICALS_TYPE").append("( ");
		sb.append("ID")
		  .append(",").append("MDANGER")
		  .append(",").append("PARENT_ID")
		  .append(",").append("COUNT")
		  .append(",").append("IS_DELE")
		  .append(",").append("UPDATE_TIME")
		  .append(" ) ");

		for (int i = 0; i < list.size(); i++) {
			TbAqptChemicalsType ct = list.get(i);
			// The first row starts with select and each later row with union all select. Union all
			// keeps duplicate rows, which plain union would merge.
			if (i == 0)
				sb.append("select ");
			else
				sb.append(" union all select ");
			
			// Values must follow the column list order: ID, MDANGER, PARENT_ID, COUNT, IS_DELE,
			// UPDATE_TIME. Two types give select '1','a','0','5','0','t' union all select '2',...
			sb.append(sqlLiteral(ct.getId()))
			  .append(",").append(sqlLiteral(ct.getMdanger()))
			  .append(",").append(sqlLiteral(ct.getParentId()))
			  .append(",").append(sqlLiteral(ct.getCount()))
			  .append(",").append(sqlLiteral(ct.getIsDele()))
			  .append(",").append(sqlLiteral(ct.getUpdateTime()));
		}
		try {
			getDBOperater().execSQL(sb.toString());
			index = 1;
		} catch (SQLException e) {
			index = -1;
			e.printStackTrace();
		}

		return index;
	}
	
	/**
	 * Same batch pattern as insertListType, for chemicals. A null or empty list returns -1.
	 * Otherwise the method returns 1 after execSQL, and the catch only prints any exception from
	 * running the statement.
	 */
	@Override
	public int insertList(List<TbAqptChemicals> list) throws Exception {
		int index = -1;
		if (list == null || list.isEmpty())
			return index;
		StringBuilder sb = new StringBuilder();
		sb.append("insert into ").append("AQPT_CHEMICALS").append("( ");
		// Lists all 34 columns of AQPT_CHEMICALS in table order. Each select row below must supply
		// exactly 34 values in this same order, or SQLite rejects the whole statement.
		sb.append("ID").append(",")
		  .append("TYPE_ID").append(",")
		  .append("TYPE_P_ID").append(",")
		  .append("NAME").append(",")
		  .append("ENNAME").append(",")
		  .append("FORMULA").append(",")
		  .append("MOLECULARWEIGHT").append(",")
		  .append("ALIAS").append(",")
		  .append("ENALIAS").append(",")
		  .append("DESCR").append(",")
		  .append("EMGERENCY").append(",") 
		  .append("PROTECTION").append(",")
		  .append("PHYSICALPROPERTY").append(",")
		  .append("CHEMICALPROPERTY").append(",")
		  .append("HEALTHYHARM").append(",")
		  .append("CASNO").append(",")
		  .append("DANGERCARGONO").append(",") 
		  .append("STORE").append(",") 
		  .append("TRANSPORT").append(",")
		  .append("METLINGPOINT").append(",")
		  .append("BOILINGPOINT").append(",")
		  .append("RELATIVEDENSITY").append(",") 
		  .append("CRITICALTEMPERATURE").append(",")
		  .append("CRITICALPRESSURE").append(",")
		  .append("FLASHPOINT").append(",")
		  .append("MELTINGPROPERTY").append(",") 
		  .append("AVOIDMATERIALS").append(",")
		  .append("FIREFIGHTING").append(",")
		  .append("NOTE").append(",")
		  .append("MAINUSES").append(",")
		  .append("SELFHELP").append(",") 
		  .append("RELATEDDOCS").append(",")
		  .append("UPDATETIME").append(",")
		  .append("IS_DELE").append(" ) ");

		// Each element adds one select row, so three chemicals give select ... union all select
		// ... union all select ...
		for (int i = 0; i < list.size(); i++) {
			TbAqptChemicals ct = list.get(i);
			if (i == 0)
				sb.append("select ");
			else
				sb.append(" union all select ");
			
			// One sqlLiteral per getter, in column order from ID to IS_DELE.
			sb.append(sqlLiteral(ct.getId()));
			sb.append(",").append(sqlLiteral(ct.getTypeId()));
			sb.append(",").append(sqlLiteral(ct.getTypePId()));
			sb.append(",").append(sqlLiteral(ct.getName()));
			sb.append(",").append(sqlLiteral(ct.getEnName()));
			sb.append(",").append(sqlLiteral(ct.getFormula()));
			sb.append(",").append(sqlLiteral(ct.getMolecularWeight()));
			sb.append(",").append(sqlLiteral(ct.getAlias()));
			sb.append(",").append(sqlLiteral(ct.getEnAlias()));
			sb.append(",").append(sqlLiteral(ct.getDescr()));
			sb.append(",").append(sqlLiteral(ct.getEmgerency()));
			sb.append(",").append(sqlLiteral(ct.getProtection()));
			sb.append(",").append(sqlLiteral(ct.getPhysicalProperty()));
			sb.append(",").append(sqlLiteral(ct.getChemicalProperty()));
			sb.append(",").append(sqlLiteral(ct.getHealthyHarm()));
			sb.append(",").append(sqlLiteral(ct.getCasNo()));
			sb.append(",").append(sqlLiteral(ct.getDangerCargoNo()));
			sb.append(",").append(sqlLiteral(ct.getStore()));
			sb.append(",").append(sqlLiteral(ct.getTransport()));
			sb.append(",").append(sqlLiteral(ct.getMetlingPoint()));
			sb.append(",").append(sqlLiteral(ct.getBoilingPoint()));
			sb.append(",").append(sqlLiteral(ct.getRelativeDensity()));
			sb.append(",").append(sqlLiteral(ct.getCriticalTemperature()));
			sb.append(",").append(sqlLiteral(ct.getCriticalPressure()));
			sb.append(",").append(sqlLiteral(ct.getFlashPoint()));
			sb.append(",").append(sqlLiteral(ct.getMeltingProperty()));
			sb.append(",").append(sqlLiteral(ct.getAvoidMaterials()));
			sb.append(",").append(sqlLiteral(ct.getFireFighting()));
			sb.append(",").append(sqlLiteral(ct.getNote()));
			sb.append(",").append(sqlLiteral(ct.getMainUses()));
			sb.append(",").append(sqlLiteral(ct.getSelfHelp()));
			sb.append(",").append(sqlLiteral(ct.getRelatedDocs()));
			// UPDATETIME is followed by IS_DELE as the 34th and last value, closing the row.
			sb.append(",").append(sqlLiteral(ct.getUpdateTime())).append(", ");
			sb.append(sqlLiteral(ct.getIsDele()));
		}
		try {
			String sql = sb.toString();

			getDBOperater().execSQL(sql);
			
		} catch (Exception e) {
			e.printStackTrace();
		}

		return 1;
	}

	@Override
	public int insert(TbAqptChemicalsType chemicalsType) throws Exception {
		return 0;
	}

	/**
	 * Single-row form of insertList: the same 34 columns with one select and no union. It returns
	 * 1 after execSQL, or -1 if android.database.SQLException is thrown. A null ct fails at the
	 * first getter, before any SQL is built.
	 */
	@Override
	public int insert(TbAqptChemicals ct) throws Exception {
		int index = -1;

		StringBuilder sb = new StringBuilder();
		sb.append("insert into ").append(
				"AQPT_CHEMICALS").append("( ");
		sb.append("ID")
		  .append(",").append("TYPE_ID")
		  .append(",").append("TYPE_P_ID")
		  .append(",").append("NAME")
		  .append(",").append("ENNAME")
		  .append(",").append("FORMULA")
		  .append(",").append("MOLECULARWEIGHT")
		  .append(",").append("ALIAS")
		  .append(",").append("ENALIAS")
		  .append(",").append("DESCR")
		  .append(",").append("EMGERENCY") 
		  .append(",").append("PROTECTION")
		  .append(",").append("PHYSICALPROPERTY")
		  .append(",").append("CHEMICALPROPERTY")
		  .append(",").append("HEALTHYHARM")
		  .append(",").append("CASNO")
		  .append(",").append("DANGERCARGONO") 
		  .append(",").append("STORE") 
		  .append(",").append("TRANSPORT")
		  .append(",").append("METLINGPOINT")
		  .append(",").append("BOILINGPOINT")
		  .append(",").append("RELATIVEDENSITY") 
		  .append(",").append("CRITICALTEMPERATURE")
		  .append(",").append("CRITICALPRESSURE")
		  .append(",").append("FLASHPOINT")
		  .append(",").append("MELTINGPROPERTY") 
		  .append(",").append("AVOIDMATERIALS")
		  .append(",").append("FIREFIGHTING")
		  .append(",").append("NOTE")
		  .append(",").append("MAINUSES")
		  .append(",").append("SELFHELP") 
		  .append(",").append("RELATEDDOCS")
		  .append(",").append("UPDATETIME")
		  .append(",").append("IS_DELE").append(" ) ");
		// INSERT ... SELECT with no FROM inserts exactly one row made of these literals.
		sb.append("select ");
		
		sb.append(sqlLiteral(ct.getId()));
		sb.append(",").append(sqlLiteral(ct.getTypeId()));
		sb.append(",").append(sqlLiteral(ct.getTypePId()));
		sb.append(",").append(sqlLiteral(ct.getName()));
		sb.append(",").append(sqlLiteral(ct.getEnName()));
		sb.append(",").append(sqlLiteral(ct.getFormula()));
		sb.append(",").append(sqlLiteral(ct.getMolecularWeight()));
		sb.append(",").append(sqlLiteral(ct.getAlias()));
		sb.append(",").append(sqlLiteral(ct.getEnAlias()));
		sb.append(",").append(sqlLiteral(ct.getDescr()));
		sb.append(",").append(sqlLiteral(ct.getEmgerency()));
		sb.append(",").append(sqlLiteral(ct.getProtection()));
		sb.append(",").append(sqlLiteral(ct.getPhysicalProperty()));
		sb.append(",").append(sqlLiteral(ct.getChemicalProperty()));
		sb.append(",").append(sqlLiteral(ct.getHealthyHarm()));
		sb.append(",").append(sqlLiteral(ct.getCasNo()));
		sb.append(",").append(sqlLiteral(ct.getDangerCargoNo()));
		sb.append(",").append(sqlLiteral(ct.getStore()));
		sb.append(",").append(sqlLiteral(ct.getTransport()));
		sb.append(",").append(sqlLiteral(ct.getMetlingPoint()));
		sb.append(",").append(sqlLiteral(ct.getBoilingPoint()));
		sb.append(",").append(sqlLiteral(ct.getRelativeDensity()));
		sb.append(",").append(sqlLiteral(ct.getCriticalTemperature()));
		sb.append(",").append(sqlLiteral(ct.getCriticalPressure()));
		sb.append(",").append(sqlLiteral(ct.getFlashPoint()));
		sb.append(",").append(sqlLiteral(ct.getMeltingProperty()));
		sb.append(",").append(sqlLiteral(ct.getAvoidMaterials()));
		sb.append(",").append(sqlLiteral(ct.getFireFighting()));
		sb.append(",").append(sqlLiteral(ct.getNote()));
		sb.append(",").append(sqlLiteral(ct.getMainUses()));
		sb.append(",").append(sqlLiteral(ct.getSelfHelp()));
		sb.append(",").append(sqlLiteral(ct.getRelatedDocs()));
		sb.append(",").append(sqlLiteral(ct.getUpdateTime())).append(", ");
		sb.append(sqlLiteral(ct.getIsDele()));
		try {
			String sql = sb.toString();
			
			System.out.println(sql);

			getDBOperater().execSQL(sql);
			index = 1;
		} catch (SQLException e) {
			index = -1;
			e.printStackTrace();
		}

		return index;
	}
	
	/**
	 * Reads only ID, NAME, ENNAME and ALIAS for each chemical; TbAqptChemicals(cursor) builds the
	 * bean from those columns. A typeId of 0 returns chemicals of every type, and there is no
	 * ORDER BY.
	 */
	@Override
	public ArrayList<TbAqptChemicals> getChemicalsList(int typeId,
			int pageNumber, int pageSize) throws Exception {
		ArrayList<TbAqptChemicals> list = new ArrayList<TbAqptChemicals>();
		
		StringBuffer sql = new StringBuffer();
		Cursor cursor = null;
		// SQLite accepts square brackets as identifier quotes and matches names and aliases
		// without regard to case, so t.[Id] reads column ID of alias T.
		sql.append("SELECT t.[Id],t.[NAME],t.[ENNAME],t.[ALIAS]  FROM ").append(
				"AQPT_CHEMICALS").append(" T WHERE 1=1 ");
		
		if (typeId != 0) {
			sql.append(" AND T.").append("TYPE_ID").append(" = " + typeId);
		}
		
		Log.w("sql", sql.toString());
		// openDB runs before the try, so an exception from opening reaches the caller. Errors in
		// the query or row mapping are printed, and the rows read so far are returned.
		SQLiteDatabase sqlitedatabase = getDBOperater().openDB();
		try {
			cursor = sqlitedatabase.rawQuery(sql.toString(), null);
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				TbAqptChemicals chemicals = new TbAqptChemicals(cursor);
				
				list.add(chemicals);
				cursor.moveToNext();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			
			if (cursor != null) {
				
				cursor.close();
			}
			if(sqlitedatabase!=null){
				sqlitedatabase.close();
			}
		}

		return list;
	}
	
	/**
	 * Builds a two-level tree in one pass over the type rows, which come in ascending ID order. A
	 * row with PARENT_ID 0 becomes a top-level type that carries a new child list. Any other row
	 * is added to the child list of the most recent top-level row; its PARENT_ID value does not
	 * choose the parent. Example: IDs 1(parent 0), 2(parent 1), 3(parent 1), 4(parent 0) give
	 * [1:[2,3], 4:[]].
	 */
	@Override
	public ArrayList<TbAqptChemicalsType> getChemicalsTypeList()
			throws Exception {
		ArrayList<TbAqptChemicalsType> list = new ArrayList<TbAqptChemicalsType>();
		// Points to the child list of the latest top-level type, and is replaced each time a
		// PARENT_ID 0 row is read.
		ArrayList<TbAqptChemicalsType> cList = null;
		Cursor cursor = null;
		String sql = "SELECT T.ID,T.PARENT_ID,T.MDANGER ,T.COUNT FROM "
				+ "AQPT_CHEMICALS_TYPE"
				+ " T WHERE 1=1 ORDER BY T.ID ASC ";
		SQLiteDatabase sqlitedatabase = getDBOperater().openDB();
		try {
			cursor = sqlitedatabase.rawQuery(sql, null);
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				int id = cursor.getInt(cursor.getColumnIndex("ID"));
				// PARENT_ID is a text column; getInt lets SQLite convert stored text such as '1'
				// to the number 1.
				int parentId = cursor.getInt(cursor.getColumnIndex("PARENT_ID"));
				String mdanger = cursor.getString(cursor.getColumnIndex("MDANGER"));
				int count = cursor.getInt(cursor.getColumnIndex("COUNT"));

				if(parentId!=0){
					// child type goes into the list of the last parent read
					TbAqptChemicalsType cType = new TbAqptChemicalsType();
					cType.setId(id);
					cType.setMdanger(mdanger);
					cType.setCount(count);
					cType.setParentId(parentId);
					cList.add(cType);
				}else{
					TbAqptChemicalsType type = new TbAqptChemicalsType();
					type.setId(id);
					type.setMdanger(mdanger);
					type.setCount(count);
					type.setParentId(parentId);
					// The new list is attached to its parent before any of that parent's children
					// are read, so the following child rows land in it.
					cList=new ArrayList<TbAqptChemicalsType>();
					type.setList(cList);
					list.add(type);
				}
				cursor.moveToNext();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			
			if (cursor != null) {
				
				cursor.close();
			}
			if(sqlitedatabase!=null)
			{
				
				sqlitedatabase.close();
			}
		}
		
		return list;
	}
	
	/**
	 * Returns the chemical with this ID whose IS_DELE is 0, or null when no such row exists. The
	 * bean is built through the TbAqptChemicals(cursor, 1) constructor from every column.
	 */
	@Override
	public TbAqptChemicals getChemicalsDetailList(int id) throws Exception {
		TbAqptChemicals ct = null;

		// IS_DELE has text affinity, so SQLite turns the literal 0 into '0' before comparing. That
		// matches the '0' that sqlLiteral stores.
		String sql = "SELECT T.* FROM "
				+ "AQPT_CHEMICALS"
				+ " T WHERE 1=1 AND T.IS_DELE=0 AND T.ID="+id;
		SQLiteDatabase sqlitedatabase = getDBOperater().openDB();
		Cursor cursor = sqlitedatabase.rawQuery(sql, null);
		// moveToFirst is false on an empty result, which leaves ct null; at most one row is read.
		if (cursor.moveToFirst()) {
			ct = new TbAqptChemicals(cursor, 1);
		}
		if (cursor != null) {

			cursor.close();
		}
		if (sqlitedatabase != null) {

			sqlitedatabase.close();
		}
		return ct;
	}
}
