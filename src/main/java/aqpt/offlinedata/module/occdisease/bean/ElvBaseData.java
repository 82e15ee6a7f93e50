package aqpt.offlinedata.module.occdisease.bean;

import java.util.List;
import java.util.Map;

/**
 * ExpandableListView 的一组：组标题和组内的“标签-内容”行
 */
public class ElvBaseData {
	private String title;
	private List<Map.Entry<String, String>> children;

	public ElvBaseData(String title, List<Map.Entry<String, String>> children) {
		this.title = title;
		// The list is stored as given, so its order is the row order inside the group.
		this.children = children;
	}

	public String getTitle() {
		return title;
	}

	public List<Map.Entry<String, String>> getChildren() {
		return children;
	}
}
