/*
 * Maps line types 1 to 6 to carrier entries and publishes the chosen entry's URL through the
 * static SafetyApp.url field, which other code reads after initUrl runs. Each constant holds a
 * carrier name, a URL and its type number; the last three reuse the first three names with types 4
 * to 6.
 */
package cn.melvono.jycorp.bean;

import cn.melvono.jycorp.SafetyApp;

public enum UrlEnum {
    ChinaUnicom("中国联通","http://www.portal.example",1),
    ChinaMobile("中国移动","http://www.portal.example",2),
    ChinaTelecom("中国电信","http://www.portal.example",3),
    ChinaUnicomWVPN("中国联通","http://www.portal.example",4),
    ChinaMobileWVPN("中国移动","http://www.portal.example",5),
    ChinaTelecomWVPN("中国电信","http://www.portal.example",6);

    String operatorName;//运营商名称
    String url;//访问接口路径
    /**
     * Equals the case label initUrl uses to pick this constant.
     */
    private int netType;//线路类型 1~6

    private UrlEnum(String operatorName, String url, int netType){
        this.operatorName = operatorName;
        this.url = url;
        this.netType = netType;
    }

    public int getNetType() {
        return netType;
    }

    /**
     * Setters change the single shared constant, so every user of the enum sees the new value.
     */
    public void setNetType(int netType) {
        this.netType = netType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    /**
     * 根据线路类型初始化访问接口的路径
     * @param netType
     */
    public static void initUrl(int netType){
        // Example: netType 5 selects ChinaMobileWVPN; any value outside 1..6 falls to default and
        // leaves SafetyApp.url as it was.
        switch (netType) {
            case 1:
                SafetyApp.url = ChinaUnicom.getUrl();
                break;
            case 2:
                SafetyApp.url = ChinaMobile.getUrl();
                break;
            case 3:
                SafetyApp.url = ChinaTelecom.getUrl();
                break;
            case 4:
                SafetyApp.url = ChinaUnicomWVPN.getUrl();
                break;
            case 5:
                SafetyApp.url = ChinaMobileWVPN.getUrl();
                break;
            case 6:
                SafetyApp.url = ChinaTelecomWVPN.getUrl();
                break;
            default:
                break;
        }
    }
}
