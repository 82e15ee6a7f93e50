/*
 * Holds the local SQLite schema as string constants, with one nested class per table. Each nested
 * class names its table in TB_NAME, has one constant per column name, and builds CREATE_TB by
 * joining those constants, so the table definition and any query that uses the same constants
 * spell columns alike. CREATE_TB uses IF NOT EXISTS and can run on every start, while the drop
 * statements carry no IF EXISTS and fail when the table is absent. Running drop and then create
 * therefore rebuilds a table empty, with every earlier row lost. No state is kept beyond the
 * constants and one static reference.
 */
package cn.melvono.jycorp.dao.dbutils;

/**
 * Holds only nested static classes and one static field, so nothing here needs an instance of
 * DBUtil.
 */
public class DBUtil {

	/**
	 * Never assigned here, so it stays null. Reading a static constant through it still works,
	 * because Java resolves static members by the declared type, for example
	 * DBUtil.aqptLawType.TB_NAME.
	 */
	public static AqptLawType aqptLawType;

	/**
	 * Column names for AQPT_LAW_TYPE. PARENT_ID is a plain INTEGER with no REFERENCES clause, so
	 * SQLite does not check it against LAWID.
	 */
	public static class AqptLawType{
		public static final String TB_NAME= "AQPT_LAW_TYPE";	
		public static final String lawId="LAWID";
		public static final String name="NAME";
		public static final String note="NOTE";
		public static final String parentId="PARENT_ID";
		public static final String count="COUNT";
		public static final String updatetime="UPDATE_TIME";
		public static final String isdele="IS_DELE";
		/**
		 * Expands to "CREATE TABLE IF NOT EXISTS AQPT_LAW_TYPE ( LAWID INTEGER PRIMARY KEY
		 * AUTOINCREMENT, NAME text, NOTE text, PARENT_ID INTEGER, COUNT INTEGER, UPDATE_TIME text,
		 * IS_DELE text )". Every fragment but the last ends with ", ", which keeps the list valid.
		 */
		public static final String  CREATE_TB= 
				"CREATE TABLE IF NOT EXISTS "+TB_NAME+
				" ( "+lawId+" INTEGER PRIMARY KEY AUTOINCREMENT, "
					 +name+ " text, "
					 +note+ " text, "
					 +parentId+ " INTEGER, "
					 +count+ " INTEGER, "
					 +updatetime+ " text, "
					 +isdele+ " text "
					 +")";
		
		/**
		 * Throws an SQL error if the table does not exist, because there is no IF EXISTS.
		 */
		public static final String  DROP_TB= "DROP TABLE "+TB_NAME;
	}
	
	/**
	 * LAW_DOC_ID is stored as a plain INTEGER with no REFERENCES clause, so SQLite does not
	 * enforce any link it holds.
	 */
	public static class AqptLawchapter{
		public static final String TB_NAME="AQPT_LAW_CHAPTER";
		public static final String id="ID";
		public static final String dirTitle="DIRTITLE";
		public static final String cycle="CYCLE";
		public static final String lawDocId="LAW_DOC_ID";
		public static final String updateTime="UPDATETIME";
		public static final String isDele="IS_DELE";

		/**
		 * Columns are created in the order CYCLE, then DIRTITLE, which is the reverse of the order
		 * of the constants above. Code that reads a cursor by column index after SELECT * must
		 * follow this order, not the declaration order.
		 */
		public static final String  CREATE_TB= "CREATE TABLE IF NOT EXISTS "+TB_NAME+
				" ( "+id+" INTEGER PRIMARY KEY AUTOINCREMENT, "
				+cycle+ " text, "
				+dirTitle+ " text, "
				+lawDocId+ " INTEGER, "
				+updateTime+ " text, "
				+isDele+ " text "
				+")";
		public static final String  DROP_TB= "DROP TABLE "+TB_NAME;
	}



	
	/**
	 * Describes one row per download piece: the thread number, its start and end positions, bytes
	 * completed so far, and the target path.
	 */
	public static class DownloadInfo{
		public static final String TB_NAME= "DOWNLOAD_INFO";	
		public static final String ID="ID";
		public static final String THREADID="THREAD_ID";
		public static final String STARTPOS="START_POS";
		public static final String ENDPOS="END_POS";
		public static final String COMPELETESIZE="COMPELETE_SIZE";
		public static final String DOWNPATH="DOWN_PATH";
		
		/**
		 * START_POS, END_POS and COMPELETE_SIZE have INTEGER affinity, so they keep their numeric
		 * order in SQL comparisons. The ID primary key comes first and is filled in automatically
		 * when an insert leaves it out.
		 */
		public static final String  CREATE_TB= 
				"CREATE TABLE IF NOT EXISTS "+TB_NAME+
				" ( "+ID+" INTEGER PRIMARY KEY AUTOINCREMENT, "
					 +THREADID+ " INTEGER, "
					 +STARTPOS+ " INTEGER, "
					 +ENDPOS+ " INTEGER, "
					 +COMPELETESIZE+ " INTEGER, "
					 +DOWNPATH+ " text "+
				" )";
		
		/**
		 * Clears every stored download row along with the table itself.
		 */
		public static final String  DROP_TB= "DROP TABLE "+TB_NAME;
	}
	
	/**
	 * The text columns have TEXT affinity, so a number written into any of them is stored and
	 * compared as text.
	 */
	public static class AqptLawConvention{
		public static final String TB_NAME="AQPT_LAW_CONVENTION";	
		public static final String ID="ID";
		public static final String NAME="NAME";
		public static final String BODYTEXT="BODY_TEXT";
		public static final String NOTE="NOTE";
		public static final String CREATOR="CREATOR";
		public static final String UPDATETIME="UPDATE_TIME";
		public static final String ISDELE="IS_DELE";
		/**
		 * AUTOINCREMENT makes SQLite hand out an ID greater than any ID ever used in this table,
		 * so an ID freed by a delete is not given to a new row.
		 */
		public static final String  CREATE_TB= "CREATE TABLE IF NOT EXISTS "+TB_NAME+
				" ( "+ID+" INTEGER PRIMARY KEY AUTOINCREMENT, "
					 +NAME+ " text, "
					 +BODYTEXT+ " text, "
					 +NOTE+ " text, "
					 +CREATOR+ " text, "
					 +UPDATETIME+ " text, "
					 +ISDELE+ " text "
				+")";
		
		public static final String  DROP_TB= "DROP TABLE "+TB_NAME;
	}
	
	/**
	 * Has the same column set as AqptLawConvention and AqptLawInterpretation, but each has its own
	 * table, so rows are never shared between them.
	 */
	public static class AqptLawFoundation{
		public static final String TB_NAME="AQPT_LAW_FOUNDATION";	
		public static final String ID="ID";
		public static final String NAME="NAME";
		/**
		 * SQLite matches column names without regard to case, so this column can also be queried
		 * as BODY_TEXT.
		 */
		public static final String BODYTEXT="body_Text";
		public static final String NOTE="NOTE";
		public static final String CREATOR="CREATOR";
		public static final String UPDATETIME="UPDATE_TIME";
		public static final String ISDELE="IS_DELE";
		/**
		 * Creates the column under the mixed-case spelling held in BODYTEXT.
		 */
		public static final String  CREATE_TB= "CREATE TABLE IF NOT EXISTS "+TB_NAME+
				" ( "+ID+" INTEGER PRIMARY KEY AUTOINCREMENT, "
					 +NAME+ " text, "
					 +BODYTEXT+ " text, "
					 +NOTE+ " text, "
					 +CREATOR+ " text, "
					 +UPDATETIME+ " text, "
					 +ISDELE+ " text "
				+")";
		
		public static final String  DROP_TB= "DROP TABLE "+TB_NAME;
	}
	
	/**
	 * Has the same seven columns and types as the two tables above.
	 */
	public static class AqptLawInterpretation{
		public static final String TB_NAME="AQPT_LAW_INTERPRETATION";	
		public static final String ID="ID";
		public static final String NAME="NAME";
		public static final String BODYTEXT="BODY_TEXT";
		public static final String NOTE="NOTE";
		public static final String CREATOR="CREATOR";
		public static final String UPDATETIME="UPDATE_TIME";
		public static final String ISDELE="IS_DELE";
		public static final String  CREATE_TB= "CREATE TABLE IF NOT EXISTS "+TB_NAME+
				" ( "+ID+" INTEGER PRIMARY KEY AUTOINCREMENT, "
					 +NAME+ " text, "
					 +BODYTEXT+ " text, "
					 +NOTE+ " text, "
					 +CREATOR+ " text, "
					 +UPDATETIME+ " text, "
					 +ISDELE+ " text "
				+")";
		
		public static final String  DROP_TB= "DROP TABLE "+TB_NAME;
	}
	
	/**
	 * TB_NAME is used exactly as spelled here in both CREATE_TB and DROP_TB, so any query must use
	 * this constant rather than a retyped name.
	 */
	public static class AqptRegulationType{
		public static final String TB_NAME="AQPT_REGULATIONT_YPE";
		public static final String ID="ID";
		public static final String AQCORPID="AQCORP_ID";
		public static final String AQNAME="AQ_NAME";
		public static final String AQBIANZHI="AQ_BIANZHI";
		public static final String AQBIANHAO="AQ_BIANHAO";
		public static final String AQPSDEPT="AQ_PSDEPT";
		public static final String AQPSUSER="AQ_PSUSER";
		public static final String AQCONTENT="AQ_CONTENT";
		public static final String AQPZ="AQ_PZ";
		public static final String AQSH="AQ_SH";
		public static final String UPDATETIME="UPDATE_TIME";
		public static final String ISDEL="IS_DEL";
		
		/**
		 * AQCORP_ID is declared text, so a numeric corp id written here is stored as text, and
		 * comparing it to an integer column follows SQLite affinity rules rather than plain
		 * equality.
		 */
		public static final String  CREATE_TB= "CREATE TABLE IF NOT EXISTS "+TB_NAME+
				" ( "+ID+" INTEGER PRIMARY KEY AUTOINCREMENT, "
					 +AQCORPID+ " text, "
					 +AQNAME+ " text, "
					 +AQBIANZHI+ " text, "
					 +AQBIANHAO+ " text, "
					 +AQPSDEPT+ " text, "
					 +AQPSUSER+ " text, "
					 +AQCONTENT+ " text, "
					 +AQPZ+ " text, "
					 +AQSH+ " text, "
					 +UPDATETIME+ " text, "
					 +ISDEL+ " text "
				+")";
		
		public static final String  DROP_TB= "DROP TABLE "+TB_NAME;
	}
	
	/**
	 * FILE_SIZE and DOWNLOAD_COUNT hold numbers as text, so ORDER BY on them sorts by characters:
	 * "10" comes before "9".
	 */
	public static class AqptRegulation{
		public static final String TB_NAME="AQPT_REGULATION";
		public static final String ID="ID";
		public static final String NAME="NAME";
		public static final String BODYTEXT="BODY_TEXT";
		public static final String FILEPATH="FILE_PATH";
		public static final String FILESIZE="FILE_SIZE";
		public static final String DOWNLOADCOUNT="DOWNLOAD_COUNT";
		public static final String NOTE="NOTE";
		public static final String CREATOR="CREATOR";
		public static final String UPDATETIME="UPDATE_TIME";
		public static final String ISDEL="IS_DEL";
		
		/**
		 * IS_DEL is created before UPDATE_TIME, which is the reverse of the constant order.
		 * Index-based cursor reads must follow the order in this statement.
		 */
		public static final String  CREATE_TB= "CREATE TABLE IF NOT EXISTS "+TB_NAME+
				" ( "+ID+" INTEGER PRIMARY KEY AUTOINCREMENT, "
					 +NAME+ " text, "
					 +BODYTEXT+ " text, "
					 +FILEPATH+ " text, "
					 +FILESIZE+ " text, "
					 +DOWNLOADCOUNT+ " text, "
					 +NOTE+ " text, "
					 +CREATOR+ " text, "
					 +ISDEL+ " text, "
					 +UPDATETIME+ " text "
				+")";
		
		public static final String  DROP_TB= "DROP TABLE "+TB_NAME;
	}
	
	/**
	 * The key column is CRITID. Every other column, including COUNT and the two date fields, is
	 * text, so date ranges only compare correctly when the stored strings share one sortable
	 * format.
	 */
	public static class AqptStandard{
		 public static final String TB_NAME="AQPT_STANDARD";
		 public static final String critId="CRITID";
		 public static final String name="NAME";
		 public static final String bodyText="BODY_TEXT";
		 public static final String promulGator="PROMULGATOR";
		 public static final String DRAFTER="DRAFTER";
		 public static final String INDUSTRY="INDUSTRY";
		 public static final String CATEGORY="CATEGORY";
		 public static final String DOCSN="DOC_SN";
		 public static final String REDOCSN="RE_DOC_SN";
		 public static final String ICSTYPE="ICSTYPE";
		 public static final String EFFECTIVEDATE="EFFECTIVEDATE";
		 public static final String PROMULGATEDATE="PROMULGATEDATE";
		 public static final String NOTE="NOTE";
		 public static final String DOCSTATUS="DOC_STATUS";
		 public static final String CRITTYPE="CRIT_TYPE";
		 public static final String ENTERPRISETYPE="ENTERPRISE_TYPE";
		 public static final String CREATOR="CREATOR";
		 public static final String RANGE="RANGE";
		 public static final String REFERENCES="RE_FERENCES";
		 public static final String TEXTTAG="TEXTTAG";
		 public static final String COUNT="COUNT";
		 public static final String filePath="FILE_PATH";
		 public static final String fileSize="FILE_SIZE";
		 public static final String UPDATETIME="UPDATE_TIME";
		 public static final String ISDELE="IS_DELE";
		
		/**
		 * Lists the 25 columns in the same order as the constants above, with CRITID first.
		 */
		public static final String  CREATE_TB= "CREATE TABLE IF NOT EXISTS "+TB_NAME+
				" ( "+critId+" INTEGER PRIMARY KEY AUTOINCREMENT, "
					 +name+ " text, "
					 +bodyText+ " text, "
					 +promulGator+ " text, "
					 +DRAFTER+ " text, "
					 +INDUSTRY+ " text, "
					 +CATEGORY+ " text, "
					 +DOCSN+ " text, "
					 +REDOCSN+ " text, "
					 +ICSTYPE+ " text, "
					 +EFFECTIVEDATE+ " text, "
					 +PROMULGATEDATE+ " text, "
					 +NOTE+ " text, "
					 +DOCSTATUS+ " text, "
					 +CRITTYPE+ " text, "
					 +ENTERPRISETYPE+ " text, "
					 +CREATOR+ " text, "
					 +RANGE+ " text, "
					 +REFERENCES+ " text, "
					 +TEXTTAG+ " text, "
					 +COUNT+ " text, "
					 +filePath+ " text, "
					 +fileSize+ " text, "
					 +UPDATETIME+ " text, "
					 +ISDELE+ " text "
				+")";
		
		public static final String  DROP_TB= "DROP TABLE "+TB_NAME;
	}
	
	/**
	 * CRI_CRITID, CHAPTER, ARTICLE and COUNT are INTEGER, so sorting by chapter and then article
	 * gives numeric order, with 2 before 10.
	 */
	public static class AqptStandardArticle{
		public static final String TB_NAME="AQPT_STANDARD_ARTICLE";
		public static final String id="ID";
		public static final String criCritId="CRI_CRITID";
		public static final String chapter="CHAPTER";
		public static final String article="ARTICLE";
		public static final String section="SECTION";
		public static final String content="CONTENT";
		public static final String count="COUNT";
		public static final String updateTime="UPDATE_TIME";
		public static final String isdele="IS_DELE";
		
		
		/**
		 * SECTION is the one text column among the positional fields. Its values compare as
		 * strings, unlike CHAPTER and ARTICLE.
		 */
		public static final String  CREATE_TB= "CREATE TABLE IF NOT EXISTS "+TB_NAME+
				" ( "+id+" INTEGER PRIMARY KEY AUTOINCREMENT, "
					 +criCritId+ " INTEGER, "
					 +chapter+ " INTEGER, "
					 +article+ " INTEGER, "
					 +section+ " text, "
					 +content+ " text, "
					 +count+ " INTEGER, "
					 +updateTime+ " text, "
					 +isdele+ " text "
				+")";
		
		public static final String  DROP_TB= "DROP TABLE "+TB_NAME;
	}
	
	/**
	 * COUNT is text here, unlike the INTEGER COUNT in AqptStandardType, so sums or comparisons on
	 * it rely on SQLite converting the strings.
	 */
	public static class AqptStandardAbc{
		public static final String TB_NAME="AQPT_STANDARD_ABC";
		public static final String ID="ID";
		public static final String NAME="NAME";
		public static final String BODYTEXT="BODY_TEXT";
		public static final String NOTE="NOTE";
		public static final String CREATOR="CREATOR";
		public static final String COUNT="COUNT";
		public static final String UPDATETIME="UPDATE_TIME";
		public static final String ISDELE="IS_DELE";
		/**
		 * Columns follow the constant order: ID, NAME, BODY_TEXT, NOTE, CREATOR, COUNT,
		 * UPDATE_TIME, IS_DELE.
		 */
		public static final String  CREATE_TB= "CREATE TABLE IF NOT EXISTS "+TB_NAME+
				" ( "+ID+" INTEGER PRIMARY KEY AUTOINCREMENT, "
					 +NAME+ " text, "
					 +BODYTEXT+ " text, "
					 +NOTE+ " text, "
					 +CREATOR+ " text, "
					 +COUNT+ " text, "
					 +UPDATETIME+ " text, "
					 +ISDELE+ " text "
				+")";
		
		public static final String  DROP_TB= "DROP TABLE "+TB_NAME;
	}
	
	/**
	 * The key column is CTID. The update column is UPDATETIME without an underscore, unlike most
	 * other tables here.
	 */
	public static class AqptStandardType{
		
		public static final String TB_NAME="AQPT_STANDARD_TYPE";
		public static final String ctId="CTID";
		public static final String name="NAME";
		public static final String note="NOTE";
		public static final String count="COUNT";
		public static final String updateTime="UPDATETIME";
		public static final String isDele="IS_DELE";
		
		/**
		 * COUNT is INTEGER, so ORDER BY COUNT gives numeric order.
		 */
		public static final String  CREATE_TB= "CREATE TABLE IF NOT EXISTS "+TB_NAME+
				" ( "+ctId+" INTEGER PRIMARY KEY AUTOINCREMENT, "
				+name+ " text, "
				+note+ " text, "
				+count+ " INTEGER, "
				+updateTime+ " text, "
				+isDele+ " text "
				+")";
		
		public static final String  DROP_TB= "DROP TABLE "+TB_NAME;
	}
	
	/**
	 * Same layout as AqptStandardType except for the key name and a COUNT column stored as text.
	 */
	public static class AqptStandardIndustry{
		public static final String TB_NAME="AQPT_STANDARD_INDUSTRY";	
		public static final String ID="ID";
		public static final String NAME="NAME";
		public static final String NOTE="NOTE";
		public static final String COUNT="COUNT";
		public static final String UPDATETIME="UPDATE_TIME";
		public static final String ISDELE="IS_DELE";
		
		/**
		 * With COUNT as text, a value such as 100 sorts before 20 when ordered.
		 */
		public static final String  CREATE_TB= "CREATE TABLE IF NOT EXISTS "+TB_NAME+
				" ( "+ID+" INTEGER PRIMARY KEY AUTOINCREMENT, "
					 +NAME+ " text, "
					 +NOTE+ " text, "
					 +COUNT+ " text, "
					 +UPDATETIME+ " text, "
					 +ISDELE+ " text "
				+")";
		
		public static final String  DROP_TB= "DROP TABLE "+TB_NAME;
	}
	
	/**
	 * PARENT_ID is text, so it holds the parent's ID as a string. Matching it against the INTEGER
	 * ID column of another row depends on SQLite converting one side.
	 */
	public static class AqptChinaStandard{
		public static final String TB_NAME="AQPT_CHINA_STANDARD";	
		public static final String ID="ID";
		public static final String NAME="NAME";
		public static final String PARENTID="PARENT_ID";
		public static final String NOTE="NOTE";
		public static final String COUNT="COUNT";
		public static final String UPDATETIME="UPDATE_TIME";
		public static final String ISDELE="IS_DELE";
		
		/**
		 * Creates the table with seven columns in the declared order.
		 */
		public static final String  CREATE_TB= "CREATE TABLE IF NOT EXISTS "+TB_NAME+
				" ( "+ID+" INTEGER PRIMARY KEY AUTOINCREMENT, "
					 +NAME+ " text, "
					 +PARENTID+ " text, "
					 +NOTE+ " text, "
					 +COUNT+ " text, "
					 +UPDATETIME+ " text, "
						+ISDELE+ " text "
				+")";
		
		public static final String  DROP_TB= "DROP TABLE "+TB_NAME;
	}
	
	/**
	 * The update column is spelled UPDA_TETIME in the database, so queries must use UPDATETIME
	 * rather than a typed name.
	 */
	public static class AQPTEMERGENCYPLAN{
		public static final String TB_NAME="AQPT_EMERGENCY_PLAN";	
		public static final String ID="ID";
		public static final String CORPID="CORP_ID";
		public static final String FILENUMBER="FILE_NUMBER";
		public static final String UNIT="UNIT";
		public static final String RELEASEDATE="RELEASE_DATE";
		public static final String VERSION="VERSION";
		public static final String NAME="NAME";
		public static final String TYPE="TYPE";
		public static final String GRADE="GRADE";
		public static final String TARGET="TARGET";
		public static final String FIELD="FIELD";
		public static final String EVENT="EVENT";
		public static final String FOUNDATION="FOUNDATION";
		public static final String REFERENCENUMBER="REFERENCE_NUMBER";
		public static final String RELEASEUNIT="RELEASE_UNIT";
		public static final String SIGNMAN="SIGN_MAN";
		public static final String UPDATETIME="UPDA_TETIME";
		public static final String ISDEL="IS_DEL";
		/**
		 * CORP_ID is the only INTEGER column besides the key. The other sixteen, including
		 * RELEASE_DATE, are text.
		 */
		public static final String CREATE_TB = "CREATE TABLE IF NOT EXISTS "+TB_NAME+
				" ( "+ID+" INTEGER PRIMARY KEY AUTOINCREMENT, "
				+CORPID+ " INTEGER, "
					 +FILENUMBER+ " text, "
					 +UNIT+ " text, "
					 +RELEASEDATE+ " text, "
					 +VERSION+ " text, "
					 +NAME+ " text, "
					 +TYPE+ " text, "
					 +GRADE+ " text, "
					 +TARGET+ " text, "
					 +FIELD+ " text, "
					 +EVENT+ " text, "
					 +FOUNDATION+ " text, "
					 +REFERENCENUMBER+ " text, "
					 +RELEASEUNIT+ " text, "
					 +SIGNMAN+ " text, "
					 +UPDATETIME+ " text, "
					 +ISDEL+ " text "
				+")";
		/**
		 * The table name is repeated here as a literal, so renaming TB_NAME also needs this string
		 * changed to match.
		 */
		public static final String DROP_TB= "DROP TABLE AQPT_EMERGENCY_PLAN";
		
	}
	
	/**
	 * The key column is LAWDOCID. TYPE_LAWID and TYPEPID are text even though AQPT_LAW_TYPE keys
	 * are INTEGER.
	 */
	public static class AqptLaw{
		public static final String TB_NAME="AQPT_LAW";
		public static final String lawDocId="LAWDOCID";
		public static final String typeLawId="TYPE_LAWID";
		public static final String typepId="TYPEPID";
		public static final String name="NAME";
		public static final String bodyText="BODYTEXT";
		public static final String filePath="FILEPATH";
		public static final String promulGator="PROMULGATOR";
		public static final String docsn="DOC_SN";
		public static final String htmlUrl="HTMLURL";
		public static final String effectiveDate="EFFECTIVEDATE";
		public static final String promulgateDate="PROMULGATEDATE";
		public static final String fileSize="FILESIZE";
		public static final String downLoadCount="DOWNLOADCOUNT";
		public static final String note="NOTE";
		public static final String docStatus="DOCSTATUS";
		public static final String creator="CREATOR";
		public static final String createTime="CREATETIME";
		public static final String enterpriseTypeId="ENTERPRISETYPEID";
		public static final String textTag="TEXTTAG";
		public static final String updateTime="UPDATE_TIME";
		public static final String isDele="IS_DELE";

		/**
		 * Twenty-one columns, key first, with every column after the key typed text, so FILESIZE
		 * and DOWNLOADCOUNT sort as strings.
		 */
		public static final String  CREATE_TB= "CREATE TABLE IF NOT EXISTS "+TB_NAME+
				" ( "+lawDocId+" INTEGER PRIMARY KEY AUTOINCREMENT, "
				+typeLawId+ " text, "
				+typepId+ " text, "
				+name+ " text, "
				+bodyText+ " text, "
				+filePath+ " text, "
				+promulGator+ " text, "
				+docsn+ " text, "
				+htmlUrl+ " text, "
				+effectiveDate+ " text, "
				+promulgateDate+ " text, "
				+fileSize+ " text, "
				+downLoadCount+ " text, "
				+note+ " text, "
				+docStatus+ " text, "
				+creator+ " text, "
				+createTime+ " text, "
				+enterpriseTypeId+ " text, "
				+textTag+ " text, "
				+updateTime+ " text, "
				+isDele+ " text "
				+")";

		public static final String  DROP_TB= "DROP TABLE "+TB_NAME;
	}


	/**
	 * Six columns: an autoincrement key, SG_BIAOTI, SG_CONTENT, SGDATE, UPDATE_TIME and IS_DEL,
	 * with the last five all text.
	 */
	public static class AQPTSGAL{
		public static final String TB_NAME="AQPT_SGAL";
		public static final String ID="ID";
		public static final String SGBIAOTI="SG_BIAOTI";
		public static final String SGCONTENT="SG_CONTENT";
		public static final String SGDATE="SGDATE";
		public static final String UPDATETIME="UPDATE_TIME";
		public static final String IS_DEL="IS_DEL";
		/**
		 * The IS_DEL constant shares its name with the column string, unlike the ISDEL style used
		 * elsewhere.
		 */
		public static final String CREATE_TB = "CREATE TABLE IF NOT EXISTS "+TB_NAME+
				" ( "+ID+" INTEGER PRIMARY KEY AUTOINCREMENT, "
				+SGBIAOTI+" text, "
				+SGCONTENT+" text, "
				+SGDATE +" text, "
				+UPDATETIME+" text, "
				+IS_DEL +" text "
				+")";
		/**
		 * Spells out the table name rather than using TB_NAME, so the two must be kept equal by
		 * hand.
		 */
		public static final String DROP_TB="DROP TABLE AQPT_SGAL";
	}
	
	/**
	 * Every column is text, and ID is not a primary key.
	 */
	public static class LoginInfoDB{
		public static final String TB_NAME="LOGIN_INFO";
		public static final String ID="ID";
		public static final String USERNAME="USER_NAME";
		public static final String PWD="PWD";
		public static final String LOGINTIP="LOGIN_TIP";
		public static final String LOGINCORPID="LOGIN_CORP_ID";
		public static final String ISREMEMBER="IS_REMEMBER";
		public static final String PHONETYPE="PHONE_TYPE";
		public static final String isAuto="IS_AUTO";
		public static final String LOGINPHONEID="LOGIN_PHONE_ID";
		/**
		 * With no PRIMARY KEY and no UNIQUE clause, SQLite allows several rows with the same ID or
		 * USER_NAME. Rows are identified only by SQLite's hidden rowid.
		 */
		public static final String CREATE_TB = "CREATE TABLE IF NOT EXISTS "+TB_NAME+
				" ( "+ID+" text, "
				+USERNAME+" text, "
				+PWD+" text, "
				+LOGINTIP+" text, "
				+LOGINCORPID+" text, "
				+ISREMEMBER+" text, "
				+PHONETYPE+" text, "
				+isAuto+" text, "
				+LOGINPHONEID+" text "
				+")";
		/**
		 * Dropping this table removes every stored login row.
		 */
		public static final String DROP_TB="DROP TABLE LOGIN_INFO";
	}
	
	/**
	 * Holds a name and version per row, keyed by an autoincrement ID.
	 */
	public static class UpdateInfo{
		public static final String TB_NAME="UPDATE_INFO";
		public static final String ID="ID";
		public static final String NAME="NAME";
		public static final String VERSION="VERSION";
		public static final String UPDATETIME="UPDATE_TIME";
		/**
		 * UPDATE_TIME is created second, before NAME and VERSION, so a cursor from SELECT *
		 * returns it at index 1.
		 */
		public static final String CREATE_TB = "CREATE TABLE IF NOT EXISTS "+TB_NAME+
				" ( "+ID+" INTEGER PRIMARY KEY AUTOINCREMENT, "
				+UPDATETIME+" text, "
				+NAME+" text, "
				+VERSION +" text "
				+" )";
		
		public static final String DROP_TB="DROP TABLE UPDATE_INFO";
	}
	
	
	/**
	 * Thirty-four columns: an autoincrement ID, with every other column text, including
	 * MOLECULARWEIGHT, BOILINGPOINT and FLASHPOINT. Numeric ranges on those columns therefore
	 * compare as strings.
	 */
	public static class AqptChemicals{
		public static final String TB_NAME="AQPT_CHEMICALS";
		public static final String ID="ID";
		public static final String TYPEID="TYPE_ID";
		public static final String TYPEPID="TYPE_P_ID";
		public static final String NAME="NAME";
		public static final String ENNAME="ENNAME";
		public static final String FORMULA="FORMULA";
		public static final String MOLECULARWEIGHT="MOLECULARWEIGHT";
		public static final String ALIAS="ALIAS";
		public static final String ENALIAS="ENALIAS";
		public static final String DESCR="DESCR";
		public static final String EMGERENCY="EMGERENCY";
		public static final String PROTECTION="PROTECTION";
		public static final String PHYSICALPROPERTY="PHYSICALPROPERTY";
		public static final String CHEMICALPROPERTY="CHEMICALPROPERTY";
		public static final String HEALTHYHARM="HEALTHYHARM";
		public static final String CASNO="CASNO";
		public static final String DANGERCARGONO="DANGERCARGONO";
		public static final String STORE="STORE";
		public static final String TRANSPORT="TRANSPORT";
		public static final String METLINGPOINT="METLINGPOINT";
		public static final String BOILINGPOINT="BOILINGPOINT";
		public static final String RELATIVEDENSITY="RELATIVEDENSITY";
		public static final String CRITICALTEMPERATURE="CRITICALTEMPERATURE";
		public static final String CRITICALPRESSURE="CRITICALPRESSURE";
		public static final String FLASHPOINT="FLASHPOINT";
		public static final String MELTINGPROPERTY="MELTINGPROPERTY";
		public static final String AVOIDMATERIALS="AVOIDMATERIALS";
		public static final String FIREFIGHTING="FIREFIGHTING";
		public static final String NOTE="NOTE";
		public static final String MAINUSES="MAINUSES";
		public static final String SELFHELP="SELFHELP";
		public static final String RELATEDDOCS="RELATEDDOCS";
		public static final String UPDATETIME="UPDATETIME";
		public static final String ISDELE="IS_DELE";
		/**
		 * The table name is written as a literal rather than built from TB_NAME, so changing
		 * TB_NAME leaves this statement creating AQPT_CHEMICALS. There is no space before the
		 * opening parenthesis, which SQLite accepts.
		 */
		public static final String  CREATE_TB= 
  "CREATE TABLE IF NOT EXISTS AQPT_CHEMICALS( "+ID+" INTEGER PRIMARY KEY AUTOINCREMENT, "
		+TYPEID+" text, "
		+TYPEPID+" text, "
		+NAME+" text, "
		+ENNAME+" text, "
		+FORMULA+" text, "
		+MOLECULARWEIGHT+" text, "
		+ALIAS+" text, "
		+ENALIAS+" text, "
		+DESCR+" text, "
		+EMGERENCY+" text, "
		+PROTECTION+" text, "
		+PHYSICALPROPERTY+" text, "
		+CHEMICALPROPERTY+" text, "
		+HEALTHYHARM+" text, "
		+CASNO+" text, "
		+DANGERCARGONO+" text, "
		+STORE+" text, "
		+TRANSPORT+" text, "
		+METLINGPOINT+" text, "
		+BOILINGPOINT+" text, "
		+RELATIVEDENSITY+" text, "
		+CRITICALTEMPERATURE+" text, "
		+CRITICALPRESSURE+" text, "
		+FLASHPOINT+" text, "
		+MELTINGPROPERTY+" text, "
		+AVOIDMATERIALS+" text, "
		+FIREFIGHTING+" text, "
		+NOTE+" text, "
		+MAINUSES+" text, "
		+SELFHELP+" text, "
		+RELATEDDOCS+" text, "
		+UPDATETIME+" text, "
		+ISDELE+" text "
			+")";
	/**
	 * This class exposes its drop statement as DORP_TB, so callers must use that name here.
	 */
	public static final String DORP_TB="DROP TABLE AQPT_CHEMICALS";
	}
	
	/**
	 * PARENT_ID is text while ID is INTEGER, so a parent lookup compares a string to a number
	 * under SQLite affinity rules.
	 */
	public static class AqptChemicalsType{
		public static final String TB_NAME="AQPT_CHEMICALS_TYPE";	
		public static final String ID="ID";
		public static final String MDANGER="MDANGER";
		public static final String NOTE="NOTE";
		public static final String PARENTID="PARENT_ID";
		public static final String COUNT="COUNT";
		public static final String UPDATETIME="UPDATE_TIME";
		public static final String ISDELE="IS_DELE";
		/**
		 * COUNT is declared in lowercase "integer", which SQLite treats the same as INTEGER.
		 */
		public static final String  CREATE_TB= "CREATE TABLE IF NOT EXISTS "+TB_NAME+
				" ( "+ID+" INTEGER PRIMARY KEY AUTOINCREMENT, "
					 +MDANGER+" text, "
					 +NOTE+" text, "
					 +PARENTID+" text, "
					 +COUNT+" integer, "
					 +UPDATETIME+" text, "
				+ISDELE+" text "
				+")";
		/**
		 * Like AqptChemicals, this class names its drop statement DORP_TB and repeats the table
		 * name as a literal.
		 */
		public static final String DORP_TB="DROP TABLE AQPT_CHEMICALS_TYPE";
	}

	/**
	 * LAW_CHAPTER_ID is text, while the ID column of AQPT_LAW_CHAPTER is INTEGER.
	 */
	public static class AqptLawArticle{
        public static final String TB_NAME="AQPT_LAW_ARTICLE";
        public static final String ID="ID";
        public static final String CONTENT="CONTENT";
        public static final String LAWCHAPTERID="LAW_CHAPTER_ID";
        public static final String UPDATETIME="UPDATE_TIME";
        public static final String ISDELE="IS_DELE";
        /**
         * Five columns in the declared order, with no REFERENCES clause on LAW_CHAPTER_ID.
         */
        public static final String CREATE_TB = "CREATE TABLE IF NOT EXISTS "+TB_NAME+
                " ( "+ID+" INTEGER PRIMARY KEY AUTOINCREMENT, "
                +CONTENT+" text, "
                +LAWCHAPTERID+" text, "
                +UPDATETIME+" text, "
                +ISDELE+" text "
                +")";
        /**
         * The literal name must match TB_NAME above for the drop to hit the same table.
         */
        public static final String DROP_TB="DROP TABLE AQPT_LAW_ARTICLE";
    }
}
