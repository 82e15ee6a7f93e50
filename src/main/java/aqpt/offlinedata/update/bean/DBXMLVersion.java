package aqpt.offlinedata.update.bean;

import com.caldelin.fmlibrary.ext.framework.update.bean.IXMLBean;

/**
 * 服务器上离线数据库版本XML（aqpt_db_version.xml）的内容，由XMLParser按元素名填入：
 * <pre>
 * &lt;dbVersion&gt;
 *     &lt;versionCode&gt;数据库版本号，与数据库DB_VERSION表的version_code相同&lt;/versionCode&gt;
 *     &lt;fileUrl&gt;数据库文件的地址（相对路径或完整URL）&lt;/fileUrl&gt;
 *     &lt;isOpenDownload&gt;1:开启下载&lt;/isOpenDownload&gt;
 * &lt;/dbVersion&gt;
 * </pre>
 * 根元素的名称不读取。
 */
public class DBXMLVersion implements IXMLBean {
	private static final long serialVersionUID = 1L;

	/**
	 * Fields the parser does not fill keep Java defaults: 0 for versionCode and isOpenDownload,
	 * null for fileUrl.
	 */
	private int versionCode;
	private String fileUrl;
	private int isOpenDownload;

	public int getVersionCode() {
		return versionCode;
	}

	public String getFileUrl() {
		return fileUrl;
	}

	/**
	 * The only setter, so fileUrl can be replaced after parsing.
	 */
	public void setFileUrl(String fileUrl) {
		this.fileUrl = fileUrl;
	}

	public int getIsOpenDownload() {
		return isOpenDownload;
	}

	@Override
	public String toString() {
		return "DBXMLVersion [versionCode=" + versionCode + ", fileUrl=" + fileUrl + ", isOpenDownload="
				+ isOpenDownload + "]";
	}
}
