/*
 * Holds three String values and one int value for one list entry, read and written through plain
 * getters and setters that do no checks, so any String field may be null.
 */
package cn.melvono.jycorp.ui.zczb.bean;

public class ZczbListBean {
    private String num;
    private String zcbz;
    private String zq;
    private int cz;

    public ZczbListBean() {

    }

    public ZczbListBean(String num, String zcbz, String zq, int cz) {
        this.num = num;
        this.zcbz = zcbz;
        this.zq = zq;
        this.cz = cz;
    }

    /**
     * Leaves cz at the int default 0, so a bean built this way returns 0 from getCz until setCz is
     * called.
     */
    public ZczbListBean(String num, String zcbz, String zq) {
        this.num = num;
        this.zcbz = zcbz;
        this.zq = zq;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getZcbz() {
        return zcbz;
    }

    public void setZcbz(String zcbz) {
        this.zcbz = zcbz;
    }

    public String getZq() {
        return zq;
    }

    public void setZq(String zq) {
        this.zq = zq;
    }

    public int getCz() {
        return cz;
    }

    public void setCz(int cz) {
        this.cz = cz;
    }
}
