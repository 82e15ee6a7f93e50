package cn.melvono.jycorp.ui.xgjc.bean;

import java.io.Serializable;

/***
 * 三违上报记录(列表显示用)
 * 
 * sanWeiList 返回此对象的列表
 */
public class TbGzdcSanWeiView implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * 三违描述
	 */
	private String remarks;
	/**
	 * 上报时间(服务端格式化好的文字)
	 */
	private String yhTime;

	public String getRemarks() {
		return remarks;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	/**
	 * Display text, not a date value; show it as it is rather than parsing it.
	 */
	public String getYhTime() {
		return yhTime;
	}

	public void setYhTime(String yhTime) {
		this.yhTime = yhTime;
	}

}
