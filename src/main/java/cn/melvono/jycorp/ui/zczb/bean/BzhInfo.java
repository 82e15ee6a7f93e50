package cn.melvono.jycorp.ui.zczb.bean;

import java.io.Serializable;

/**
 * 隐患标准（两级分类）：本级标准和它的上级分类。
 * Serializable, as Util keeps the list in the shared preferences as serialized bytes. The ids are
 * numeric text.
 */
public class BzhInfo implements Serializable {

	/**
	 * Lists of this type are stored serialized; changing this id or a field's type can make stored
	 * lists unreadable.
	 */
	private static final long serialVersionUID = 1L;

	private String id;// 标准标识
	private String typeName;// 标准名称
	/**
	 * Links this standard to its parent category; it is text, like id.
	 */
	private String typeParentId;// 上级分类标识
	private String typeParentName;// 上级分类名称

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public String getTypeParentId() {
		return typeParentId;
	}

	public void setTypeParentId(String typeParentId) {
		this.typeParentId = typeParentId;
	}

	public String getTypeParentName() {
		return typeParentName;
	}

	public void setTypeParentName(String typeParentName) {
		this.typeParentName = typeParentName;
	}
}
