package com.caldelin.jyofflinedata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.HeaderViewListAdapter;
import android.widget.TextView;

import aqpt.offlinedata.dao.ChemicalsDao;
import aqpt.offlinedata.dao.DaoFactory;
import aqpt.offlinedata.dao.LawDao;
import aqpt.offlinedata.module.accidentcase.AccidentDetailActivity;
import aqpt.offlinedata.module.chemicals.ChemicalsDetailActivity;
import aqpt.offlinedata.module.chemicals.bean.TbAqptChemicals;
import aqpt.offlinedata.module.chemicals.bean.TbAqptChemicalsType;
import aqpt.offlinedata.module.emergency.EmergencyDetailActivity;
import aqpt.offlinedata.module.law.LawsCharterActivity;
import aqpt.offlinedata.module.law.LawsDetailActivity;
import aqpt.offlinedata.module.law.bean.AqptLaw;
import aqpt.offlinedata.module.occdisease.OccDiseaseDetailActivity;
import aqpt.offlinedata.module.standard.StandardCharterActivity;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * The six data screens, each reached from the demo list after the DB is on the device: type menu,
 * list, a search with hits and one without, the detail screens.
 */
public class ModulesTest extends DemoTestBase {

    private static final String NOTHING_FOUND = "没有查询到相关数据!请重新输入";

    private void open(String entry) throws Exception {
        putDbOnDevice();
        launchDemoOffline();
        step("click " + entry);
    }

    private void step(String line) throws Exception {
        d.step(line, System.out);
    }

    /** Clicks the row or view showing this text, once it is laid out. */
    private void tap(String shown) throws Exception {
        waitUntil(shown + " on the screen", () -> d.find(shown) != null);
        step("click " + shown);
    }

    /** Data rows of a shown list (headers and footers left out), -1 while it isn't shown. */
    private int rows(String list) {
        View v = d.find(list);
        if (v == null) {
            return -1;
        }
        Adapter a = ((AdapterView<?>) v).getAdapter();
        return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter().getCount() : a.getCount();
    }

    private void waitRows(String list, int n) throws Exception {
        waitUntil(n + " rows in " + list, () -> rows(list) == n);
    }

    private String text(String id) {
        return ((TextView) d.find(id)).getText().toString();
    }

    /** Types a keyword that matches nothing: the code's toast, the box cleared, the list back. */
    private void searchNothing(String box, String list, int all) throws Exception {
        ShadowToast.reset();
        step("type " + box + " 无此关键字");
        assertEquals(NOTHING_FOUND, toast());
        assertEquals("", text(box));
        assertEquals(all, rows(list));
    }

    @Test
    public void chemicals() throws Exception {
        open("危化");
        waitRows("xlistview", 7);
        assertEquals("危险化学品查询", text("aqpt_title"));
        step("click aqpt_left_bt");
        assertEquals(3, ((ExpandableListView) d.find("public_ExpandableListView")).getExpandableListAdapter().getGroupCount());
        tap("中闪点液体");
        waitRows("xlistview", 2);
        // NAME holds the keyword, or ENNAME does whatever the case
        step("type chemical_search_et 甲苯");
        assertEquals(1, rows("xlistview"));
        step("type chemical_search_et BENZ");
        assertEquals(1, rows("xlistview"));
        assertEquals("苯", ((TbAqptChemicals) ((AdapterView<?>) d.find("xlistview")).getItemAtPosition(1)).getName());
        searchNothing("chemical_search_et", "xlistview", 2);
        step("item xlistview 1");
        assertTrue(d.top() instanceof ChemicalsDetailActivity);
        waitUntil("the details", () -> ((ExpandableListView) d.find("public_ExpandableListView")).getExpandableListAdapter().getGroupCount() > 1);
        ExpandableListAdapter details = ((ExpandableListView) d.find("public_ExpandableListView")).getExpandableListAdapter();
        assertEquals("苯", ((Map.Entry<?, ?>) details.getChild(0, 0)).getValue());
        assertEquals("苯", text("aqpt_title"));
    }

    /** The chemicals DAO's bulk inserts store every value as given: a type, a formula with a slash. */
    @Test
    public void chemicalsInsertsKeepTheirValues() throws Exception {
        putDbOnDevice();
        launchDemoOffline();
        ChemicalsDao dao = DaoFactory.getChemicalsDao();
        TbAqptChemicalsType type = new TbAqptChemicalsType();
        type.setId(900);
        type.setMdanger("测试类");
        assertEquals(1, dao.insertListType(Collections.singletonList(type)));
        assertTrue(dao.getChemicalsTypeList().stream().anyMatch(t -> "测试类".equals(t.getMdanger())));
        TbAqptChemicals c = new TbAqptChemicals();
        c.setId(900);
        c.setName("测试品");
        c.setFormula("C6H5/CH3");
        c.setIsDele("0");
        assertEquals(1, dao.insertList(Collections.singletonList(c)));
        assertEquals("C6H5/CH3", dao.getChemicalsDetailList(900).getFormula());
    }

    /** A bulk insert of laws that SQLite refuses (an id already stored) reports it and writes none of the list. */
    @Test
    public void aRefusedLawsInsertReportsItAndWritesNone() throws Exception {
        putDbOnDevice();
        launchDemoOffline();
        LawDao dao = DaoFactory.getLawDao();
        AqptLaw fresh = new AqptLaw();
        fresh.setLawDocID("900");
        fresh.setName("测试法");
        AqptLaw stored = new AqptLaw();
        stored.setLawDocID(dao.qureyDocumentList(0).get(0).getLawDocID());
        stored.setName("重复法");
        assertEquals(-1, dao.insertLawDocumentList(Arrays.asList(fresh, stored)));
        assertFalse(dao.qureyDocumentList(0).stream().anyMatch(l -> "测试法".equals(l.getName())));
    }

    @Test
    public void laws() throws Exception {
        open("法规");
        waitRows("xlistview", 4);
        step("click aqpt_left_bt");
        assertEquals(3, ((ExpandableListView) d.find("public_ExpandableListView")).getExpandableListAdapter().getGroupCount());
        tap("法律");
        waitRows("xlistview", 2);
        step("type law_search_et 职业病");
        assertEquals(1, rows("xlistview"));
        searchNothing("law_search_et", "xlistview", 2);
        step("item xlistview 1");
        assertTrue(d.top() instanceof LawsCharterActivity);
        assertEquals("中华人民共和国安全生产法", text("aqpt_title"));
        waitRows("public_listview", 3);
        waitUntil("the list's header", () -> d.find("law_detail_doc_sn") != null);
        assertEquals("主席令第13号", text("law_detail_doc_sn"));
        step("item public_listview 1");
        assertTrue(d.top() instanceof LawsDetailActivity);
        waitUntil("the articles", () -> text("laws_detail_text").contains("第三条 安全生产工作应当以人为本"));
        assertEquals("第一章 总则", text("aqpt_title"));
    }

    @Test
    public void standards() throws Exception {
        open("标准");
        waitRows("standard_main_listview", 4);
        step("click aqpt_left_bt");
        waitRows("public_listview", 2);
        step("item public_listview 0");
        waitRows("standard_main_listview", 2);
        step("type standard_search_et 贮存");
        assertEquals(1, rows("standard_main_listview"));
        searchNothing("standard_search_et", "standard_main_listview", 2);
        step("item standard_main_listview 1");
        assertTrue(d.top() instanceof StandardCharterActivity);
        assertEquals("危险化学品重大危险源辨识", text("aqpt_title"));
        waitRows("public_listview", 2);
        waitUntil("the list's header", () -> d.find("law_detail_doc_sn") != null);
        assertEquals("GB 18218-2009", text("law_detail_doc_sn"));
        step("item public_listview 2");
        assertEquals("2 术语和定义", text("aqpt_title"));
        waitUntil("the articles", () -> text("laws_detail_text").contains("危险化学品：具有易燃、易爆"));
    }

    @Test
    public void accidentCases() throws Exception {
        open("事故案例");
        waitRows("accident_main_listview", 4);
        step("click aqpt_left_bt");
        waitRows("public_listview", 3);
        tap("火灾爆炸");
        waitRows("accident_main_listview", 2);
        step("type accident_search_et 火灾");
        assertEquals(1, rows("accident_main_listview"));
        searchNothing("accident_search_et", "accident_main_listview", 2);
        step("item accident_main_listview 1");
        assertTrue(d.top() instanceof AccidentDetailActivity);
        assertEquals("某化工厂储罐检修动火爆炸事故", text("aqpt_title"));
        waitUntil("the case", () -> text("accident_detail_text").contains("未清洗置换的储罐上动火作业"));
    }

    @Test
    public void emergencyPlans() throws Exception {
        open("应急预案");
        waitRows("xlistview", 4);
        assertEquals("应急预案查询(4)", text("aqpt_title"));
        step("click aqpt_left_bt");
        waitRows("public_listview", 3);
        // the rows show their type names too: the menu row by position
        step("item public_listview 1");
        waitRows("xlistview", 2);
        step("type search_cet 火灾");
        assertEquals(1, rows("xlistview"));
        assertEquals("应急预案查询(1)", text("aqpt_title"));
        // no toast here: the list and the count go to none
        step("type search_cet 无此关键字");
        assertEquals(0, rows("xlistview"));
        assertEquals("应急预案查询(0)", text("aqpt_title"));
        step("type search_cet ");
        step("item xlistview 1");
        assertTrue(d.top() instanceof EmergencyDetailActivity);
        assertEquals("危险化学品泄漏事故专项应急预案", text("aqpt_title"));
        waitUntil("the plan", () -> text("laws_detail_text").startsWith("发布时间：2014-03-01"));
        assertTrue(text("laws_detail_text").contains("先控制后处置"));
    }

    @Test
    public void occupationalDiseases() throws Exception {
        open("职业病");
        waitRows("disease_lv", 5);
        assertEquals("职业病查询(5)", text("aqpt_title"));
        step("click aqpt_left_bt");
        waitRows("public_listview", 2);
        step("item public_listview 0");
        waitRows("disease_lv", 3);
        step("type search_cet 尘肺");
        assertEquals(1, rows("disease_lv"));
        assertEquals("职业病查询(1)", text("aqpt_title"));
        step("type search_cet 无此关键字");
        assertEquals(0, rows("disease_lv"));
        assertEquals("职业病查询(0)", text("aqpt_title"));
        step("type search_cet ");
        step("item disease_lv 2");
        assertTrue(d.top() instanceof OccDiseaseDetailActivity);
        waitUntil("the details", () -> ((ExpandableListView) d.find("elv")).getExpandableListAdapter().getGroupCount() == 1);
        ExpandableListAdapter details = ((ExpandableListView) d.find("elv")).getExpandableListAdapter();
        assertEquals(15, details.getChildrenCount(0));
        assertEquals("职业性哮喘", ((Map.Entry<?, ?>) details.getChild(0, 0)).getValue());
    }
}
