package cn.melvono.jycorp.ui.aqzj.bean;

/**
 * 详情列表的一行：名称、值和行类型。
 * The type tells the detail screens which block of the row to show: 0 name and value, 1 and 3 a
 * single text, 2 name and a photo strip, 4 to 6 name and one picture, 9 a pass/fail choice, 11 a
 * value in the risk colour.
 */
public class KeyValueBean {

	private String key;
	private String value;
	private int type;

	public KeyValueBean(String key, String value, int type) {
		this.key = key;
		this.value = value;
		this.type = type;
	}

	public String getKey() {
		return key;
	}

	public String getValue() {
		return value;
	}

	public int getType() {
		return type;
	}
}
