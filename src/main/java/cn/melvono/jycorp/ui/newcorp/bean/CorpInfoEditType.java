/*
 * Pairs an edit flag with an integer type. A constructor that sets no type leaves it at -1, and
 * one that sets no flag leaves it false.
 */
package cn.melvono.jycorp.ui.newcorp.bean;

public class CorpInfoEditType {
	private boolean isEdit;
	private int type = -1;

	public CorpInfoEditType() {
		super();
	}

	public CorpInfoEditType(int type) {
		super();
		this.type = type;
	}

	public CorpInfoEditType(boolean isEdit) {
		super();
		this.isEdit = isEdit;
	}

	public CorpInfoEditType(boolean isEdit, int type) {
		super();
		this.isEdit = isEdit;
		this.type = type;
	}

	public boolean isEdit() {
		return isEdit;
	}

	public void setEdit(boolean isEdit) {
		this.isEdit = isEdit;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

}
