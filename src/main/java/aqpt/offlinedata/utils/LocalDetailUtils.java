package aqpt.offlinedata.utils;

import aqpt.offlinedata.module.chemicals.bean.TbAqptChemicals;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Map;

/**
 * 本地数据详情页的数据整理：把实体的各字段按分组整理成 标题 + (名称, 内容) 列表
 */
public class LocalDetailUtils {

	private static LocalDetailUtils instance;

	private LocalDetailUtils() {
	}

	/**
	 * Synchronized so two threads cannot create separate instances; the object holds no state of
	 * its own.
	 */
	public static synchronized LocalDetailUtils getInstance() {
		if (instance == null) {
			instance = new LocalDetailUtils();
		}
		return instance;
	}

	/**
	 * 危化品详情：按分组把各字段追加到 groupList / childList（两者下标一一对应）。
	 * chemicals 为 null（没有该条记录）时不追加任何分组。
	 */
	public void getChemicalsDetails(TbAqptChemicals chemicals,
			ArrayList<String> groupList,
			ArrayList<ArrayList<Map.Entry<String, String>>> childList) {
		if (chemicals == null) {
			return;
		}
		ArrayList<Map.Entry<String, String>> items;

		// Each block appends its title to groupList and its rows to childList together, so index i
		// in both is group i; the order here is display order.
		items = new ArrayList<Map.Entry<String, String>>();
		add(items, "中文名称", chemicals.getName());
		add(items, "英文名称", chemicals.getEnName());
		add(items, "别名", chemicals.getAlias());
		add(items, "英文别名", chemicals.getEnAlias());
		add(items, "分子式", chemicals.getFormula());
		add(items, "分子量", chemicals.getMolecularWeight());
		add(items, "CAS号", chemicals.getCasNo());
		add(items, "危险货物编号", chemicals.getDangerCargoNo());
		add(items, "主要用途", chemicals.getMainUses());
		add(items, "描述", chemicals.getDescr());
		groupList.add("基本信息");
		childList.add(items);

		items = new ArrayList<Map.Entry<String, String>>();
		add(items, "物理性质", chemicals.getPhysicalProperty());
		add(items, "化学性质", chemicals.getChemicalProperty());
		add(items, "熔点", chemicals.getMetlingPoint());
		add(items, "沸点", chemicals.getBoilingPoint());
		add(items, "相对密度", chemicals.getRelativeDensity());
		add(items, "临界温度", chemicals.getCriticalTemperature());
		add(items, "临界压力", chemicals.getCriticalPressure());
		add(items, "闪点", chemicals.getFlashPoint());
		add(items, "熔爆特性", chemicals.getMeltingProperty());
		groupList.add("理化特性");
		childList.add(items);

		items = new ArrayList<Map.Entry<String, String>>();
		add(items, "对健康的危害", chemicals.getHealthyHarm());
		add(items, "个人防护", chemicals.getProtection());
		add(items, "禁忌物", chemicals.getAvoidMaterials());
		groupList.add("危害与防护");
		childList.add(items);

		items = new ArrayList<Map.Entry<String, String>>();
		add(items, "事故、泄漏应急处理", chemicals.getEmgerency());
		add(items, "消防", chemicals.getFireFighting());
		add(items, "自救", chemicals.getSelfHelp());
		groupList.add("应急处理");
		childList.add(items);

		items = new ArrayList<Map.Entry<String, String>>();
		add(items, "储运事项", chemicals.getStore());
		add(items, "运输", chemicals.getTransport());
		groupList.add("储存运输");
		childList.add(items);

		items = new ArrayList<Map.Entry<String, String>>();
		add(items, "相关法律法规", chemicals.getRelatedDocs());
		add(items, "备注", chemicals.getNote());
		groupList.add("其他");
		childList.add(items);
	}

	/**
	 * 分子量的 getter 返回原值，null 和 "null" 在这里统一显示为空
	 */
	private void add(ArrayList<Map.Entry<String, String>> items, String label,
			String value) {
		// Missing values still add a row: add(items, "闪点", null) adds ("闪点", ""). So group sizes
		// are fixed at 10, 9, 3, 3, 2 and 2.
		if (value == null || "null".equals(value)) {
			value = "";
		}
		// Entries are added in call order, which is the row order shown inside the group.
		items.add(new AbstractMap.SimpleEntry<String, String>(label, value));
	}
}
