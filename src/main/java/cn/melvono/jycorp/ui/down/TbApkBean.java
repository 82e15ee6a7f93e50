package cn.melvono.jycorp.ui.down;

/**
 * 版本检测结果中的 obj：新版本安装包的下载地址和更新说明
 */
public class TbApkBean {

    private String url;//下载地址
    private String describe;//更新说明

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }
}
