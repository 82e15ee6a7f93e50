/*
 * Describes one attachment linked to a hazard through yhId and gzdcId, with a type, title, storage
 * path, size and deletion flag. It is a Serializable bean of store-and-return accessors with no
 * toString or validation.
 */
package cn.melvono.jycorp.ui.xgjc.bean;

import java.io.Serializable;

/**
 * 隐患整改附件
 * 
 * 
 */
public class TbGzdcYhFj implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * 流水号
	 */
	private Long id;
	/**
	 * 隐患ID
	 */
	private Long yhId;
	/**
	 * 隐患信息id
	 */
	private Long gzdcId;

	/**
	 * 扩展2
	 */
	private String fjType;
	/**
	 * 附件标题
	 */
	private String fjTitle;
	/**
	 * 附件路径
	 */
	private String fjPath;
	/**
	 * 扩展1
	 */
	private String fjSize;
	/**
	 * 是否删除y n
	 */
	private String isDele;

	/**
	 * The path is stored exactly as given; nothing here checks that it names an existing file.
	 */
	public String getFjPath() {
		return fjPath;
	}

	public void setFjPath(String fjPath) {
		this.fjPath = fjPath;
	}

	/**
	 * fjSize is a String, so any size arithmetic needs parsing by the caller, and null or
	 * non-numeric text passes through.
	 */
	public String getFjSize() {
		return fjSize;
	}

	public void setFjSize(String fjSize) {
		this.fjSize = fjSize;
	}

	public String getFjTitle() {
		return fjTitle;
	}

	public void setFjTitle(String fjTitle) {
		this.fjTitle = fjTitle;
	}

	public String getFjType() {
		return fjType;
	}

	public void setFjType(String fjType) {
		this.fjType = fjType;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getIsDele() {
		return isDele;
	}

	public void setIsDele(String isDele) {
		this.isDele = isDele;
	}

	public Long getYhId() {
		return yhId;
	}

	public void setYhId(Long yhId) {
		this.yhId = yhId;
	}

	public Long getGzdcId() {
		return gzdcId;
	}

	public void setGzdcId(Long gzdcId) {
		this.gzdcId = gzdcId;
	}
}
