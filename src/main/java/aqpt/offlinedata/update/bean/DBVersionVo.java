package aqpt.offlinedata.update.bean;

/**
 * 离线数据库版本信息（DB_VERSION表的一行）
 */
public class DBVersionVo {
	private int version_id;
	// 数据库版本号，与版本XML中的versionCode比较
	private int version_code;
	private String version_name;
	private String db_url;
	private String db_Update_Time;

	public void setVersion_id(int version_id) {
		this.version_id = version_id;
	}

	/**
	 * Only version_code has a getter; the other fields are written through setters and read back
	 * only by toString.
	 */
	public int getVersion_code() {
		return version_code;
	}

	public void setVersion_code(int version_code) {
		this.version_code = version_code;
	}

	public void setVersion_name(String version_name) {
		this.version_name = version_name;
	}

	public void setDb_url(String db_url) {
		this.db_url = db_url;
	}

	public void setDb_Update_Time(String db_Update_Time) {
		this.db_Update_Time = db_Update_Time;
	}

	@Override
	public String toString() {
		return "DBVersionVo [version_id=" + version_id + ", version_code=" + version_code + ", version_name="
				+ version_name + ", db_url=" + db_url + ", db_Update_Time=" + db_Update_Time + "]";
	}
}
