/*
 * Serializable picture record of a corporation. The type is held as a code from "1" to "4";
 * getpicType and setpicype convert between that code and a display label. The path setter stores a
 * full URL rather than the path it is given.
 */
package cn.melvono.jycorp.ui.newcorp.bean;

import cn.melvono.jycorp.SafetyApp;
import cn.melvono.jycorp.constant.NetConstant;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class TbCorpPic implements Serializable{

	private static final long serialVersionUID = 1L;
	private Long id;
	private Long corpId;
	private String picType;
	private String picTitle;
	private String picPath;
	private String picRemark;
	private String isDele;
	
	public TbCorpPic() {
	}
	public TbCorpPic(Long id) {
		this.id = id;
	}
	public TbCorpPic(Long id, Long corpId, String picType, String picTitle, String picPath, String picRemark, String isDele) {
		this.id = id;
		this.corpId = corpId;
		this.picType = picType;
		this.picTitle = picTitle;
		this.picPath = picPath;
		this.picRemark = picRemark;
		this.isDele = isDele;
	}
	
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	
	public Long getCorpId() {
		return corpId;
	}

	public void setCorpId(Long corpId) {
		this.corpId = corpId;
	}

	
	public String getPicType() {
		return picType;
	}

	public void setPicType(String picType) {
		this.picType = picType;
	}
	/**
	 * Maps the stored code "1"–"4" to its display label. Any other code, or null, returns null.
	 * Left out of the JSON, which carries the code under "picType".
	 */
	@JSONField(serialize = false)
	public String getpicType() {
		String s = null;
		if(picType!=null&&picType.equals("1")) {
			s = "企业风貌图";
		}else if(picType!=null&&picType.equals("2")) {
			s = "企业平面图";
		}else if(picType!=null&&picType.equals("3")) {
			s = "工艺流程图";
		}else if(picType!=null&&picType.equals("4")) {
			s = "其他";
		}
		return s;
	}
	/**
	 * Stores the code for one of the four labels; any other value, including a code that is
	 * already numeric, is stored unchanged. For example "其他" becomes "4" and "2" stays "2".
	 */
	public void setpicype(String picType) {
		if(picType!=null&&picType.equals("企业风貌图")) {
			picType = "1";
		}else if(picType!=null&&picType.equals("企业平面图")) {
			picType = "2";
		}else if(picType!=null&&picType.equals("工艺流程图")) {
			picType = "3";
		}else if(picType!=null&&picType.equals("其他")) {
			picType = "4";
		}
		this.picType = picType;
	}

	
	public String getPicTitle() {
		return picTitle;
	}

	public void setPicTitle(String picTitle) {
		this.picTitle = picTitle;
	}

	
	public String getPicPath() {
		return picPath;
	}

	public void setPicPath(String picPath) {
		// Null or "" is kept as is. Any other path gets SafetyApp.url and NetConstant.PIC_PATH put
		// in front and its backslashes turned into slashes, so "a\b.jpg" becomes url + PIC_PATH +
		// "a/b.jpg". Passing a path that already has the prefix adds it a second time.
		this.picPath = picPath==null||picPath.equals("")?
				picPath:SafetyApp.url+NetConstant.PIC_PATH+picPath.replace("\\", "/");
	}

	
	public String getPicRemark() {
		return picRemark;
	}

	public void setPicRemark(String picRemark) {
		this.picRemark = picRemark;
	}

	
	public String getIsDele() {
		return isDele;
	}

	public void setIsDele(String isDele) {
		this.isDele = isDele;
	}

}
