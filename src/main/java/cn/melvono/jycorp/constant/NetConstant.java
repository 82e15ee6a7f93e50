/*
 * Collects server hosts, the service port, URL path suffixes, carrier and network-type codes, and
 * APN names for the network layer. The four host fields read the same system property once, at
 * class initialization, so setting it gives all four one common host.
 */
package cn.melvono.jycorp.constant;

public class NetConstant {
	public static final String NAMESPACE = "http://service.safety.app.vendor.example";
	// The video and registration servers on the private network (APN); -Dpelderio.server=<host> points
	// them at another host, e.g. this machine for tests and runs; without it the given values stay.
	public static final String DEFAULT_VIDEOINFO = System.getProperty("pelderio.server", "192.168.3.163");
	public static final String DEFAULT_SERVERINFO = System.getProperty("pelderio.server", "192.168.3.165");
	public static final String MOBILE_VIDEOINFO = System.getProperty("pelderio.server", "10.101.0.163");
	public static final String MOBILE_SERVERINFO = System.getProperty("pelderio.server", "10.101.0.165");
	/**
	 * Includes the leading colon so it can be appended straight after a host.
	 */
	public static final String port = ":9830";
	public static final String HAND_PIC_SPACE = "http://pic.dao.pelderio.com";

	public static String DB_VERSION_XML = "/jyCorpInterface/upload/aqpt_db_version.xml";
	public static String VERSIONBEAN = ":9830/jyCorpInterface/upload/versionbean.xml";
	public static String CORP_URL = ":9830/jyCorpInterface/service/JyInterface";
	public static String PIC_PATH = ":9830/jysafetyFile/";
	public static String PUBLIC_UPDATE_VERSION = ":9830/jyCorpInterface/upload/publicVersion.xml";
	public static String PRIVATE_UPDATE_VERSION = ":9830/jyCorpInterface/upload/privateVersion.xml";

	/**
	 * Equals 0x1110000.
	 */
	public static final int NET_CHECK = 17891328;
	
	public static final int CHINA_UNICOM = 1;
	public static final int CHINA_MOBILE = 2;
	public static final int CHINA_TELECOM = 3;
	/**
	 * Each WAPN code is its carrier's code plus three.
	 */
	public static final int CHINA_UNICOM_WAPN = 4;
	public static final int CHINA_MOBILE_WAPN = 5;
	public static final int CHINA_TELECOM_WAPN = 6;
	public static final int WIFI = 7;
	public static final int GPRS = 8;
	
	public static final String UNICOM_APN = "jyajj.spjk.jsapn";
	public static final String MOBILE_APN = "WXJYAJJ.JS";
	public static final String TELECOM_APN = "ajj";
	public static final String TELECOM_APN_4G = "wxjyajj.vpdn.js";
}
