/*
 * Defines the SQLite schema of the offline data store and finds where its database file lives.
 * Each nested class stands for one table and holds its table name and column-name constants. Most
 * of them also build a CREATE TABLE IF NOT EXISTS statement and a DROP TABLE statement from those
 * same constants. Because the statements are built by joining the constants, renaming a constant
 * changes the column that new tables get. Tables already on disk keep their old columns.
 * getLocalDBFile reads the path from DBUpdateConfig's preferences, and only does so when external
 * storage is mounted.
 */
package aqpt.offlinedata.utils;

import android.os.Environment;
import android.util.Log;

import aqpt.offlinedata.update.DBUpdateConfig;

/**
 * Has only static members and static nested classes, so it is used through the class name and
 * never needs an instance; the nested classes act only as per-table namespaces for string
 * constants.
 */
public class DBUtil {

	/**
	 * Checks the external storage state first and asks the preferences for the stored path only
	 * when storage is mounted. Otherwise it returns an empty string instead of a path, so callers
	 * should test for an empty result before they try to open the database.
	 */
	public static final String getLocalDBFile() {

		String state = Environment.getExternalStorageState();
		// This default is what the method returns whenever the mount check below fails, so that
		// branch never yields null.
		String file = "";
		// MEDIA_MOUNTED means mounted for reading and writing, so a card in
		// MEDIA_MOUNTED_READ_ONLY or any other state also ends up with the empty path.
		if (state.equals(Environment.MEDIA_MOUNTED)) {
			// The path is taken as is from DBUpdateConfig.getPreferences().getDBFilePath();
			// nothing here checks that the file exists or creates it.
			file =  DBUpdateConfig.getPreferences().getDBFilePath();
		}
		
		// Logs the result on every call, including the empty one, so the log shows whether the
		// path was read or the storage check failed.
		Log.d("", "离线数据文件路径-->"+file);
		return file;
		
	}
	
	/**
	 * Typed as the nested schema class; every member of AqptLawType is static, so its constants
	 * are read through the class name and not through this field.
	 */
	public static AqptLawType aqptLawType;
	//法律法规分类标准
	public static class AqptLawType {
		public static final String TB_NAME = "AQPT_LAW_TYPE";
		
		public static final String lawId = "LAWID";
		public static final String name = "NAME";
		public static final String note = "NOTE";
		public static final String parentId = "PARENT_ID";
		public static final String count = "COUNT";
		/**
		 * UPDATE_TIME and IS_DELE are stored as text, like every non-key column here. The same
		 * pair of columns recurs in most tables below, but the spelling varies (UPDATETIME,
		 * UPDATE_TIME, IS_DEL). Each query should use its own class's constants.
		 */
		public static final String updatetime = "UPDATE_TIME";
		public static final String isdele = "IS_DELE";
		
		
		/**
		 * The key is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite gives it a value larger than any
		 * used before whenever an insert leaves it out. Ids of deleted rows are never given out
		 * again. IF NOT EXISTS turns a repeat run into a no-op, but it also means a column change
		 * made here only takes effect after DROP_TB has removed the old table.
		 */
		public static final String CREATE_TB = "CREATE TABLE IF NOT EXISTS "+ TB_NAME +" ( " +
				lawId+" INTEGER PRIMARY KEY AUTOINCREMENT, "+
				name+" text, "+
				note+" text, "+
				parentId+" INTEGER, "+
				count+" INTEGER, "+	
				updatetime+" text, "+
				isdele+" text )";
		
		/**
		 * No IF EXISTS clause, so running it when the table is absent raises an SQL error;
		 * CREATE_TB must follow to rebuild the table.
		 */
		public static final String DROP_TB = "DROP TABLE "+ TB_NAME;
		
	}
	//法律法规
	public static class AqptLaw {
		public static final String TB_NAME = "AQPT_LAW";
		
		public static final String lawDocId = "LAWDOCID";
		public static final String typeLawId = "TYPE_LAWID";
		public static final String typepId = "TYPEPID";
		public static final String name = "NAME";
		public static final String bodyText = "BODYTEXT";
		public static final String filePath = "FILEPATH";
		public static final String promulGator = "PROMULGATOR";
		public static final String docsn = "DOC_SN";
		public static final String htmlUrl = "HTMLURL";
		public static final String effectiveDate = "EFFECTIVEDATE";
		public static final String promulgateDate = "PROMULGATEDATE";
		public static final String fileSize = "FILESIZE";
		public static final String downLoadCount = "DOWNLOADCOUNT";
		public static final String note = "NOTE";
		public static final String docStatus = "DOCSTATUS";
		public static final String creator = "CREATOR";
		public static final String createTime = "CREATETIME";
		public static final String enterpriseTypeId = "ENTERPRISETYPEID";
		public static final String textTag = "TEXTTAG";
		public static final String updateTime = "UPDATE_TIME";
		public static final String isDele = "IS_DELE";
		
		
		/**
		 * The column order here is the order a SELECT * returns. Any code that reads cursor
		 * columns by position rather than by these names depends on it.
		 */
		public static final String CREATE_TB = "CREATE TABLE IF NOT EXISTS "+ TB_NAME +" ( " +
				lawDocId+" INTEGER PRIMARY KEY AUTOINCREMENT, "+
				typeLawId+" text, "+
				typepId+" text, "+
				name+" text, "+
				bodyText+" text, "+	
				filePath+" text, "+	
				promulGator+" text, "+
				docsn+" text, "+
				htmlUrl+" text, "+
				effectiveDate+" text, "+
				promulgateDate+" text, "+
				fileSize+" text, "+
				downLoadCount+" text, "+
				note+" text, "+
				docStatus+" text, "+
				creator+" text, "+
				createTime+" text, "+
				enterpriseTypeId+" text, "+
				textTag+" text, "+
				updateTime+" text, "+
				isDele+" text )";
		
		public static final String DROP_TB = "DROP TABLE "+ TB_NAME;
		
	}
	
	//法律篇章
	public static class AqptLawchapter {
		public static final String TB_NAME = "AQPT_LAW_CHAPTER";
		
		public static final String id = "ID";
		public static final String cycle = "CYCLE";
		public static final String dirTitle = "DIRTITLE";
		public static final String lawDocId = "LAW_DOC_ID";
		public static final String updateTime = "UPDATETIME";
		public static final String isDele = "IS_DELE";
		
		
		public static final String CREATE_TB = "CREATE TABLE IF NOT EXISTS "+ TB_NAME +" ( " +
				id+" INTEGER PRIMARY KEY AUTOINCREMENT, "+
				cycle+" text, "+
				dirTitle+" text, "+
				lawDocId+" INTEGER, "+
				updateTime+" text, "+	
				isDele+" text )";
		
		public static final String DROP_TB = "DROP TABLE "+ TB_NAME;
		
	}
	
	//法律法规法律条款
	public static class AqptLawArticle {
		public static final String TB_NAME = "AQPT_LAW_ARTICLE";
		
		public static final String ID = "ID";
		public static final String CONTENT = "CONTENT";
		public static final String LAWCHAPTERID = "LAW_CHAPTER_ID";
		public static final String UPDATETIME = "UPDATE_TIME";
		public static final String ISDELE = "IS_DELE";
		
		public static final String CREATE_TB = "CREATE TABLE IF NOT EXISTS "+ TB_NAME +" ( " +
				ID+" INTEGER PRIMARY KEY AUTOINCREMENT, "+
				CONTENT+" text, "+
				LAWCHAPTERID+" text, "+
				UPDATETIME+" text, "+	
				ISDELE+" text )";
		
		public static final String DROP_TB = "DROP TABLE "+ TB_NAME;
		
	}
	
	//----------------------------------------------------------------------------------
	//队伍类型表
	public static class AqptPlayType {
		public static final String TABLE_NAME = "AQPT_PLAY_TYPE";
		public static final String NAME = "NAME";
		public static final String NOTE = "NOTE";
		public static final String SORT = "SORT";
		public static final String DESCR = "DESCR";
		public static final String ID = "ID";
		public static final String COUNT = "COUNT";
	}
	
	//应急预案表
	public static class AqptEmergencyPlan {
		public static final String TABLE_NAME = "AQPT_EMERGENCY_PLAN";
		public static final String EPID = "EPID";
		public static final String TYPE_ID = "TYPE_ID";
		public static final String NAME = "NAME";
		public static final String DISTRICT_DISID = "DISTRICT_DISID";
		public static final String ENTERPRISETYPE_ETID = "ENTERPRISETYPE_ETID";
		public static final String MODULE_MODID = "MODULE_MODID";
		public static final String BODYTEXT = "BODYTEXT";
		public static final String FILEPATH = "FILEPATH";
		public static final String CREATOR = "CREATOR";
		public static final String EFFECTIVEDATE = "EFFECTIVEDATE";
		public static final String FILESIZE = "FILESIZE";
		public static final String DOWNLOADCOUNT = "DOWNLOADCOUNT";
		public static final String CREATETIME = "CREATETIME";
		public static final String HTMLURL = "HTMLURL";
		public static final String NOTE = "NOTE";
		public static final String TEXTTAG = "TEXTTAG";
	}
	
	//事故案例
	public static class AccidentDB {
		public static final String TB_NAME = "AQPT_ACCIDENT";
		
		public static final String accId = "ACCID";
		public static final String name = "NAME";
		public static final String typeAtId  = "TYPE_ATID";
		public static final String bodyText = "BODYTEXT";
	
		public static final String creator = "CREATOR";
		public static final String effectiveDate = "EFFECTIVE_DATE";
		public static final String note = "NOTE";
	
		public static final String enterpriseType = "ENTERPRISETYPE";
		public static final String moduleModid = "MODULE_MODID";
		public static final String districtDisid = "DISTRICT_DISID";
		public static final String createTime = "CREATETIME";	
		public static final String enterprisetypeEtid = "ENTERPRISETYPE_ETID";
		public static final String filePath = "FILEPATH";
		public static final String fileSize = "FILESIZE";
		public static final String downloadCount = "DOWNLOADCOUNT";
		
		public static final String updateTime = "UPDATETIME";
		public static final String district = "DISTRICT";
		public static final String isDele = "IS_DELE";
		public static final String htmlUrl = "HTMLURL";
		public static final String accfrom = "ACCFROM";
		
		/**
		 * The column order in this statement does not follow the order of the constants above. A
		 * SELECT * returns ACCID, BODYTEXT and NAME first, not ACCID, NAME and TYPE_ATID.
		 */
		public static final String CREATE_TB = "CREATE TABLE IF NOT EXISTS "+ TB_NAME +" ( " +
				accId+" INTEGER PRIMARY KEY AUTOINCREMENT, "+
				bodyText+" text, "+
				name +" text, "+
				createTime+" text, "+	
				creator+" text, "+
				downloadCount+" text, "+
				effectiveDate+" text, "+
				filePath+" text, "+
				fileSize+" text, "+
				note+" text, "+
				districtDisid+" text, "+
				enterprisetypeEtid+" text, "+
				moduleModid+" text, "+
				typeAtId+" text, "+
				htmlUrl+" text, "+
				accfrom+" text, "+
				district+" text, "+				
				enterpriseType+" text, "+
				updateTime+" text, "+
				isDele+" text )";
		
		public static final String DROP_TB = "DROP TABLE "+ TB_NAME;
		
	}
	
	//-----------------------事故案例种类表-------------------------------------
	public static class AccidentTypeDB {
		public static final String TB_NAME = "AQPT_ACCIDENT_TYPE";
		
		public static final String name = "NAME";
		public static final String atId = "ATID";
		public static final String note  = "NOTE";
		public static final String orderNo = "ORDERNO";
		
		public static final String updateTime = "UPDATETIME";
		public static final String isDele = "IS_DELE";
		public static final String count = "COUNT";
		
		public static final String CREATE_TB = "CREATE TABLE IF NOT EXISTS "+ TB_NAME +" ( " +
				atId +" INTEGER PRIMARY KEY AUTOINCREMENT, "+
				name+" text, "+
				note +" text, "+
				orderNo+" text, "+
				updateTime+" text, "+	
				count+" text, "+
				isDele+" text )";
		
		public static final String DROP_TB = "DROP TABLE "+ TB_NAME;
		
	}
	//-----------------------化学品类型表-------------------------------------
	public static class AqptChemicalsType {
		
		public static final String TB_NAME = "AQPT_CHEMICALS_TYPE";
		public static final String ID = "ID";
		public static final String MDANGER = "MDANGER";
		public static final String NOTE = "NOTE";
		public static final String PARENTID = "PARENT_ID";
		public static final String COUNT = "COUNT";
		public static final String UPDATETIME = "UPDATE_TIME";
		public static final String ISDELE = "IS_DELE";
		/**
		 * COUNT is the only column declared integer in this table; PARENT_ID is text, so numeric
		 * comparisons against it rely on SQLite's type conversion.
		 */
		public static final String CREATE_TB = "CREATE TABLE IF NOT EXISTS " + TB_NAME + " ( " 
				+ ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " + MDANGER + " text, " + NOTE
				+ " text, " + PARENTID + " text, " + COUNT + " integer, " + UPDATETIME + " text, "
				+ ISDELE + " text )";
		public static final String DORP_TB = "DROP TABLE " + TB_NAME;
		
	}
	//------------------------化学品基本信息表------------------------------------
	public static class AqptChemicals {
		
		public static final String TB_NAME = "AQPT_CHEMICALS";
		public static final String ID = "ID";
		public static final String TYPEID = "TYPE_ID";
		public static final String TYPEPID = "TYPE_P_ID";
		public static final String NAME = "NAME";
		public static final String ENNAME = "ENNAME";
		public static final String FORMULA = "FORMULA";
		public static final String MOLECULARWEIGHT ="MOLECULARWEIGHT";
		public static final String ALIAS = "ALIAS";
		public static final String ENALIAS = "ENALIAS";
		public static final String DESCR = "DESCR";
		public static final String EMGERENCY = "EMGERENCY";
		public static final String PROTECTION = "PROTECTION";
		public static final String PHYSICALPROPERTY = "PHYSICALPROPERTY";
		public static final String CHEMICALPROPERTY = "CHEMICALPROPERTY";
		public static final String HEALTHYHARM = "HEALTHYHARM";
		public static final String CASNO = "CASNO"; 
		public static final String DANGERCARGONO = "DANGERCARGONO";//危险货物编号
		public static final String STORE = "STORE";//储存方法
		public static final String TRANSPORT = "TRANSPORT";//运输方法
		public static final String METLINGPOINT = "METLINGPOINT";//熔点
		public static final String BOILINGPOINT  = "BOILINGPOINT"; //沸点
		public static final String RELATIVEDENSITY = "RELATIVEDENSITY";//相对密度
		public static final String CRITICALTEMPERATURE   = "CRITICALTEMPERATURE";//临界温度
		public static final String CRITICALPRESSURE  ="CRITICALPRESSURE";//临界压力
		public static final String FLASHPOINT   = "FLASHPOINT";//闪点
		public static final String MELTINGPROPERTY = "MELTINGPROPERTY";//熔爆特性
		public static final String AVOIDMATERIALS = "AVOIDMATERIALS";//相互禁配物
		public static final String FIREFIGHTING = "FIREFIGHTING";//灭火方法
		public static final String NOTE = "NOTE"; 
		public static final String MAINUSES = "MAINUSES"; //主要用途
		public static final String SELFHELP = "SELFHELP";//自救和逃生
		public static final String RELATEDDOCS = "RELATEDDOCS";//相关文件
		public static final String UPDATETIME = "UPDATETIME";
		public static final String ISDELE = "IS_DELE";
		
		/**
		 * The opening parenthesis follows the table name with no space, which SQLite accepts just
		 * as in the other statements.
		 */
		public static final String CREATE_TB = "CREATE TABLE IF NOT EXISTS " + TB_NAME + "( "
				+ ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " + TYPEID + " text, " + TYPEPID
				+ " text, " + NAME + " text, " + ENNAME + " text, " + FORMULA + " text, "
				+ MOLECULARWEIGHT + " text, " + ALIAS + " text, " + ENALIAS + " text, "
				+ DESCR + " text, " + EMGERENCY + " text, " + PROTECTION + " text, "
				+ PHYSICALPROPERTY + " text, " + CHEMICALPROPERTY + " text, "
				+ HEALTHYHARM + " text, " + CASNO + " text, " + DANGERCARGONO + " text, "
				+ STORE + " text, " + TRANSPORT + " text, " + METLINGPOINT + " text, "
				+ BOILINGPOINT + " text, " + RELATIVEDENSITY + " text, "
				+ CRITICALTEMPERATURE + " text, " + CRITICALPRESSURE + " text, "
				+ FLASHPOINT + " text, " + MELTINGPROPERTY + " text, " + AVOIDMATERIALS
				+ " text, " + FIREFIGHTING + " text, " + NOTE + " text, " 
				+ MAINUSES + " text, " + SELFHELP + " text, " +  RELATEDDOCS+ " text, "
				+ UPDATETIME + " text, " + ISDELE + " text )"; 
		
		public static final String DORP_TB = "DROP TABLE " + TB_NAME;
		
	}
	
	//--------------------安全标准类型表------------------------------------
	public static class AqptStandardType{
		public static final String TB_NAME = "AQPT_STANDARD_TYPE";
		
		public static final String ctId = "CTID";
		public static final String name = "NAME";
		public static final String note = "NOTE";
		public static final String count = "COUNT";
		public static final String updateTime = "UPDATETIME";
		public static final String isDele = "IS_DELE";
		
		public static final String CREATE_TB = "CREATE TABLE IF NOT EXISTS "+ TB_NAME +" ( " +
				ctId+" INTEGER PRIMARY KEY AUTOINCREMENT, "+
				name +" text, "+
				note +" text, "+
				count +" INTEGER, "+
				updateTime+" text, "+	
				isDele+" text )";
		
		public static final String DROP_TB = "DROP TABLE "+ TB_NAME;
	}
	
	//--------------------安全标准表------------------------------------
	public static class AqptStandard{
		public static final String TB_NAME = "AQPT_STANDARD";
		
		public static final String critId = "CRITID";
		public static final String name = "NAME";
		public static final String bodyText = "BODY_TEXT";
		public static final String promulGator = "PROMULGATOR";
		public static final String DRAFTER = "DRAFTER";
		public static final String INDUSTRY = "INDUSTRY";
		public static final String CATEGORY = "CATEGORY";
		public static final String DOCSN = "DOC_SN";
		public static final String REDOCSN = "RE_DOC_SN";
		public static final String ICSTYPE = "ICSTYPE";
		public static final String EFFECTIVEDATE = "EFFECTIVEDATE";
		public static final String PROMULGATEDATE = "PROMULGATEDATE";
		public static final String NOTE = "NOTE";
		public static final String DOCSTATUS = "DOC_STATUS";
		public static final String CRITTYPE = "CRIT_TYPE";
		public static final String ENTERPRISETYPE = "ENTERPRISE_TYPE";
		public static final String CREATOR = "CREATOR";
		public static final String RANGE = "RANGE";
		/**
		 * The constant REFERENCES holds the column name RE_FERENCES, so SQL must go through this
		 * constant rather than the plain word.
		 */
		public static final String REFERENCES = "RE_FERENCES";
		public static final String TEXTTAG = "TEXTTAG";
		public static final String COUNT = "COUNT";
		public static final String filePath = "FILE_PATH";
		public static final String fileSize = "FILE_SIZE";
		public static final String UPDATETIME = "UPDATE_TIME";
		public static final String ISDELE = "IS_DELE";
		
		/**
		 * COUNT, dates and file size are all text here. Only CRITID is typed as an integer, and it
		 * is the auto-numbered key.
		 */
		public static final String CREATE_TB = "CREATE TABLE IF NOT EXISTS "+ TB_NAME +" ( " +
				critId+" INTEGER PRIMARY KEY AUTOINCREMENT, "+
				name+" text, "+
				bodyText+" text, "+
				promulGator+" text, "+
				DRAFTER+" text, "+
				INDUSTRY+" text, "+
				CATEGORY+" text, "+
				DOCSN+" text, "+
				REDOCSN+" text, "+
				ICSTYPE+" text, "+
				EFFECTIVEDATE+" text, "+
				PROMULGATEDATE+" text, "+
				NOTE+" text, "+
				DOCSTATUS+" text, "+
				CRITTYPE+" text, "+
				ENTERPRISETYPE+" text, "+
				CREATOR+" text, "+
				RANGE+" text, "+
				REFERENCES+" text, "+
				TEXTTAG+" text, "+
				COUNT+" text, "+
				filePath+" text, "+
				fileSize+" text, "+
				UPDATETIME+" text, "+
				ISDELE+" text )";
		
		public static final String DROP_TB = "DROP TABLE "+ TB_NAME;
	}
	
	//------------------安全标准abc表-------------------------------------
		public static class AqptStandardAbc{
			public static final String TB_NAME = "AQPT_STANDARD_ABC";
			
			public static final String ID = "ID";
			public static final String NAME = "NAME";
			public static final String BODYTEXT = "BODY_TEXT";
			public static final String NOTE = "NOTE";
			public static final String CREATOR = "CREATOR";
			public static final String COUNT = "COUNT";
			public static final String UPDATETIME = "UPDATE_TIME";
			public static final String ISDELE = "IS_DELE";
			
			public static final String CREATE_TB = "CREATE TABLE IF NOT EXISTS " + TB_NAME + " ( "
					+ ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " + NAME + " text, " + BODYTEXT
					+ " text, " + NOTE + " text, " + CREATOR + " text, " + COUNT + " text, " 
					+ UPDATETIME + " text, " + ISDELE + " text )";
			
			public static final String DROP_TB = "DROP TABLE " + TB_NAME;
		}
	
	//------------------化学品标准表-------------------------------------
	public static class AqptChinaStandard{
		public static final String TB_NAME = "AQPT_CHINA_STANDARD";
		
		public static final String ID = "ID";
		public static final String NAME = "NAME";
		public static final String PARENTID = "PARENT_ID";
		public static final String NOTE = "NOTE";
		public static final String COUNT = "COUNT";
		public static final String UPDATETIME = "UPDATE_TIME";
		public static final String ISDELE = "IS_DELE";
		
		public static final String CREATE_TB = "CREATE TABLE IF NOT EXISTS "+ TB_NAME +" ( " +
				ID+" INTEGER PRIMARY KEY AUTOINCREMENT, "+
				NAME+" text, "+
				PARENTID+" text, "+
				NOTE+" text, "+
				COUNT+" text, "+
				UPDATETIME+" text, "+
				ISDELE+" text )";
		
		public static final String DROP_TB = "DROP TABLE "+ TB_NAME;
	}
	
	//-------------------安全标准章节表---------------------------------
	public static class AqptStandardArticle{
		public static final String TB_NAME = "AQPT_STANDARD_ARTICLE";
		
		public static final String id = "ID";
		public static final String criCritId = "CRI_CRITID";
		public static final String chapter = "CHAPTER";
		public static final String article = "ARTICLE";
		public static final String section = "SECTION";
		public static final String content = "CONTENT";
		public static final String count = "COUNT";
		public static final String updateTime = "UPDATE_TIME";
		public static final String isdele = "IS_DELE";
		
		
		/**
		 * Unlike most tables, several non-key columns here are INTEGER. Values bound as strings
		 * are converted by SQLite's integer affinity when they look like numbers.
		 */
		public static final String CREATE_TB = "CREATE TABLE IF NOT EXISTS "+ TB_NAME +" ( " +
				id+" INTEGER PRIMARY KEY AUTOINCREMENT, "+
				criCritId+" INTEGER, "+
				chapter+" INTEGER, "+
				article+" INTEGER, "+
				section+" text, "+
				content+" text, "+
				count+" INTEGER, "+
				updateTime+" text, "+
				isdele+" text )";
		
		public static final String DROP_TB = "DROP TABLE "+ TB_NAME;
	}
	
	//------------------安全行业标准表-----------------------------------
	public static class AqptStandardIndustry{
		public static final String TB_NAME = "AQPT_STANDARD_INDUSTRY";
		
		public static final String ID = "ID";
		public static final String NAME = "NAME";
		public static final String NOTE = "NOTE";
		public static final String COUNT = "COUNT";
		public static final String UPDATETIME = "UPDATE_TIME";
		public static final String ISDELE = "IS_DELE";
		
		public static final String CREATE_TB = "CREATE TABLE IF NOT EXISTS "+ TB_NAME +" ( " +
				ID+" INTEGER PRIMARY KEY AUTOINCREMENT, "+
				NAME+" text, "+
				NOTE+" text, "+
				COUNT+" text, "+
				UPDATETIME+" text, "+
				ISDELE+" text )";
		
		public static final String DROP_TB = "DROP TABLE "+ TB_NAME;
	}
	
	//------------------法律法规公约表-----------------------------------
	public static class AqptLawConvention{
		public static final String TB_NAME = "AQPT_LAW_CONVENTION";
		
		public static final String ID = "ID";
		public static final String NAME = "NAME";
		public static final String BODYTEXT = "BODY_TEXT";
		public static final String NOTE = "NOTE";
		public static final String CREATOR = "CREATOR";
		public static final String UPDATETIME = "UPDATE_TIME";
		public static final String ISDELE = "IS_DELE";
		
		public static final String CREATE_TB = "CREATE TABLE IF NOT EXISTS "+ TB_NAME +" ( " +
				ID+" INTEGER PRIMARY KEY AUTOINCREMENT, "+
				NAME+" text, "+
				BODYTEXT+" text, "+
				NOTE+" text, "+
				CREATOR+" text, "+
				UPDATETIME+" text, "+
				ISDELE+" text )";
		
		public static final String DROP_TB = "DROP TABLE "+ TB_NAME;
	}
	//------------------安全生产法律基础表-----------------------------------
	public static class AqptLawFoundation{
		public static final String TB_NAME = "AQPT_LAW_FOUNDATION";
		
		public static final String ID = "ID";
		public static final String NAME = "NAME";
		public static final String BODYTEXT = "body_Text";
		public static final String NOTE = "NOTE";
		public static final String CREATOR = "CREATOR";
		public static final String UPDATETIME = "UPDATE_TIME";
		public static final String ISDELE = "IS_DELE";
		
		public static final String CREATE_TB = "CREATE TABLE IF NOT EXISTS "+ TB_NAME +" ( " +
				ID+" INTEGER PRIMARY KEY AUTOINCREMENT, "+
				NAME+" text, "+
				BODYTEXT+" text, "+
				NOTE+" text, "+
				CREATOR+" text, "+
				UPDATETIME+" text, "+
				ISDELE+" text )";
		
		public static final String DROP_TB = "DROP TABLE "+ TB_NAME;
	}
	//------------------安全生产法律解释表-----------------------------------
	public static class AqptLawInterpretation{
		public static final String TB_NAME = "AQPT_LAW_INTERPRETATION";
		
		public static final String ID = "ID";
		public static final String NAME = "NAME";
		public static final String BODYTEXT = "BODY_TEXT";
		public static final String NOTE = "NOTE";
		public static final String CREATOR = "CREATOR";
		public static final String UPDATETIME = "UPDATE_TIME";
		public static final String ISDELE = "IS_DELE";
		
		public static final String CREATE_TB = "CREATE TABLE IF NOT EXISTS "+ TB_NAME +" ( " +
				ID+" INTEGER PRIMARY KEY AUTOINCREMENT, "+
				NAME+" text, "+
				BODYTEXT+" text, "+
				NOTE+" text, "+
				CREATOR+" text, "+
				UPDATETIME+" text, "+
				ISDELE+" text )";
		
		public static final String DROP_TB = "DROP TABLE "+ TB_NAME;
	}
	//------------------企业安全生产规章制度表-----------------------------------
	public static class AqptRegulation{
		public static final String TB_NAME = "AQPT_REGULATION";
		
		public static final String ID = "ID";
		public static final String NAME = "NAME";
		public static final String BODYTEXT = "BODY_TEXT";
		public static final String FILEPATH = "FILE_PATH";
		public static final String FILESIZE = "FILE_SIZE";
		public static final String DOWNLOADCOUNT = "DOWNLOAD_COUNT";
		public static final String NOTE = "NOTE";
		public static final String CREATOR = "CREATOR";
		public static final String ISDEL = "IS_DEL";
		public static final String UPDATETIME = "UPDATE_TIME";
		
		/**
		 * FILE_PATH, FILE_SIZE and DOWNLOAD_COUNT are text, so size and count come back as strings
		 * and need parsing for arithmetic.
		 */
		public static final String CREATE_TB = "CREATE TABLE IF NOT EXISTS "+ TB_NAME +" ( " +
				ID+" INTEGER PRIMARY KEY AUTOINCREMENT, "+
				NAME+" text, "+
				BODYTEXT+" text, "+
				FILEPATH+" text, "+
				FILESIZE+" text, "+
				DOWNLOADCOUNT+" text, "+
				NOTE+" text, "+
				CREATOR+" text, "+
				ISDEL+" text, "+
				UPDATETIME+" text )";
		
		public static final String DROP_TB = "DROP TABLE "+ TB_NAME;
	}
	//------------------企业安全生产规章制度表--------------------------------
	public static class AqptRegulationType{
		public static final String TB_NAME = "AQPT_REGULATIONT_YPE";
		
		public static final String ID = "ID";
		public static final String AQCORPID = "AQCORP_ID";
		public static final String AQNAME = "AQ_NAME";
		public static final String AQBIANZHI = "AQ_BIANZHI";
		public static final String AQBIANHAO = "AQ_BIANHAO";
		public static final String AQPSDEPT = "AQ_PSDEPT";
		public static final String AQPSUSER = "AQ_PSUSER";
		public static final String AQCONTENT = "AQ_CONTENT";
		public static final String AQPZ = "AQ_PZ";
		public static final String AQSH = "AQ_SH";
		public static final String UPDATETIME = "UPDATE_TIME";
		public static final String ISDEL = "IS_DEL";
		
		/**
		 * Everything except the key is text; the deletion flag here is IS_DEL, matching
		 * AqptRegulation rather than the IS_DELE tables.
		 */
		public static final String CREATE_TB = "CREATE TABLE IF NOT EXISTS "+ TB_NAME +" ( " +
				ID+" INTEGER PRIMARY KEY AUTOINCREMENT, "+
				AQCORPID+" text, "+
				AQNAME+" text, "+
				AQBIANZHI+" text, "+
				AQBIANHAO+" text, "+
				AQPSDEPT+" text, "+
				AQPSUSER+" text, "+
				AQCONTENT+" text, "+
				AQPZ+" text, "+
				AQSH+" text, "+
				UPDATETIME+" text, "+
				ISDEL+" text )";
		
		public static final String DROP_TB = "DROP TABLE "+ TB_NAME;
	}
	//------------------事故案例表-----------------------------------
	public static class AQPTSGAL{
		public static final String TB_NAME = "AQPT_SGAL";
		
		public static final String ID = "ID";
		public static final String SGBIAOTI = "SG_BIAOTI";
		public static final String SGCONTENT = "SG_CONTENT";
		public static final String SGDATE = "SGDATE";
		public static final String UPDATETIME = "UPDATE_TIME";
		public static final String IS_DEL = "IS_DEL";
		
		/**
		 * SGDATE is stored as text like UPDATE_TIME, so ordering by date is correct only if every
		 * value has the same fixed-width format.
		 */
		public static final String CREATE_TB = "CREATE TABLE IF NOT EXISTS "+ TB_NAME +" ( " +
				ID+" INTEGER PRIMARY KEY AUTOINCREMENT, "+
				SGBIAOTI+" text, "+
				SGCONTENT+" text, "+
				SGDATE+" text, "+
				UPDATETIME+" text, "+
				IS_DEL+" text )";
		
		public static final String DROP_TB = "DROP TABLE "+ TB_NAME;
	}

}
