/*
 * Holds one group label and its child labels for a two-level tree, and getLeftTreeData fills a
 * caller's list with two fixed groups of three children each.
 */
package aqpt.offlinedata.module.chemicals.adapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @des 这个类具体写数据的填充：二级列表的数据的填充
 */
public class LeftTreeAdapterManager {

	private String groupNodeName;
	/**
	 * Stays null until setChildNodeNameList is called, because the constructor sets only the group
	 * name.
	 */
	private List<String> childNodeNameList;

	public LeftTreeAdapterManager(String groupNodeName) {
		this.groupNodeName = groupNodeName;
	}

	public String getGroupNodeName() {
		return groupNodeName;
	}

	public void setGroupNodeName(String groupNodeName) {
		this.groupNodeName = groupNodeName;
	}

	public List<String> getChildNodeNameList() {
		return childNodeNameList;
	}

	public void setChildNodeNameList(List<String> childNodeNameList) {
		this.childNodeNameList = childNodeNameList;
	}

	/**
	 * Appends to the given list without clearing it, so calling this twice on the same list gives
	 * four groups. The list must be non-null and modifiable, and "基本数据" always comes before
	 * "特殊数据".
	 */
	public static void getLeftTreeData(List<LeftTreeAdapterManager> leftTreeDatas) {

		LeftTreeAdapterManager leftTreeAdapterManager1 = new LeftTreeAdapterManager("基本数据");
		List<String> childNodeNameList1 = new ArrayList<>();
		childNodeNameList1.add("第一条");
		childNodeNameList1.add("第二条");
		childNodeNameList1.add("第三条");
		leftTreeAdapterManager1.setChildNodeNameList(childNodeNameList1);
		leftTreeDatas.add(leftTreeAdapterManager1);

		LeftTreeAdapterManager leftTreeAdapterManager2 = new LeftTreeAdapterManager("特殊数据");
		List<String> childNodeNameList2 = new ArrayList<>();
		childNodeNameList2.add("No1");
		childNodeNameList2.add("No2");
		childNodeNameList2.add("No3");
		leftTreeAdapterManager2.setChildNodeNameList(childNodeNameList2);
		leftTreeDatas.add(leftTreeAdapterManager2);
	}
}
