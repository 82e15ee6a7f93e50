package cn.melvono.jycorp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.melvono.jycorp.ui.newcorp.CorpInfoChangeActivity;
import cn.melvono.jycorp.ui.newcorp.CorpMainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** 企业信息's info tab (the sections from the server, the fail view) and its edit screen. */
public class CorpInfoTest extends AppTestBase {

    private void openCorpInfo(String user, String pwd) throws Exception {
        startServer();
        start();
        logInToMain(user, pwd);
        // Item 10 of the home grid opens 企业信息.
        step("item fragment_home_gv 10");
        assertTrue(d.top() instanceof CorpMainActivity);
    }

    private boolean shown(String id) {
        View v = d.find(id);
        // A view can be found but hidden, so it must also be shown.
        return v != null && v.isShown();
    }

    @Test
    public void infoTabShowsTheSectionsWithTheTablesAsTables() throws Exception {
        openCorpInfo(COMPANY, COMPANY_PWD);
        waitUntil("the sections", () -> d.find("corp_corpinfo_group_header") != null);
        // the first section open, as key/value rows
        assertEquals("企业名称", text("corp_corpinfo_header"));
        assertEquals("示例化工有限公司", text("corp_corpinfo_content"));
        step("click 基本信息");
        // Clicking the open section closes it.
        assertNull(d.find("corp_corpinfo_header"));
        // the gas section: two columns under one header row
        step("click 煤气发生、储存、使用装置设备信息");
        assertEquals("设备名称", text("corp_corpinfo_child_head1"));
        assertEquals("主要参数", text("corp_corpinfo_child_head2"));
        // Only two columns here, so the third header view is not there.
        assertNull(d.find("corp_corpinfo_child_head3"));
        assertEquals("煤气发生炉", text("corp_corpinfo_child_content1"));
        // opening another closes it; the hazard table's rows take its views back with three columns
        step("click 重大危险源列表");
        // The gas section has closed.
        assertNull(d.find("设备名称"));
        assertEquals("具体位置简要描述", text("corp_corpinfo_child_head3"));
        assertEquals("甲醇储罐", text("corp_corpinfo_child_content1"));
        assertEquals("厂区东北角罐区", text("corp_corpinfo_child_content3"));
        // The table's later rows are shown too, not only the first.
        assertTrue(d.find("液氨钢瓶").isShown());
        step("click 特种设备信息（含建筑特种设备）");
        assertEquals("是否检验检测", text("corp_corpinfo_child_head2"));
        assertEquals("2015-03-12", text("corp_corpinfo_child_content3"));
    }

    @Test
    public void failViewsRefreshButtonLoadsAgain() throws Exception {
        startServer();
        start();
        logInToMain(COMPANY, COMPANY_PWD);
        // The offline data download must finish before the server stops.
        waitToast("下载完成，现在可以查看离线数据了~");
        // With the server down, the info tab's first load fails.
        stopServer();
        step("item fragment_home_gv 10");
        waitUntil("the fail view", () -> shown("view_load_fail"));
        assertFalse(shown("corpinfo_expListView"));
        startServer();
        step("click refresh_bt");
        waitUntil("the sections", () -> shown("corpinfo_expListView"));
        assertFalse(shown("view_load_fail"));
        assertEquals("示例化工有限公司", text("corp_corpinfo_content"));
    }

    @Test
    public void titleButtonOpensTheEditScreenAndItsReturnComesBack() throws Exception {
        openCorpInfo(COMPANY, COMPANY_PWD);
        CorpMainActivity info = (CorpMainActivity) d.top();
        waitUntil("the sections", () -> d.find("corp_corpinfo_group_header") != null);
        step("click 修改");
        assertTrue(d.top() instanceof CorpInfoChangeActivity);
        assertEquals("企业信息修改", text("title"));
        // the sliding menu of sections, open
        assertEquals(13, ((AdapterView<?>) d.find("menu_infochange_listview")).getCount());
        step("click 安全管理组织信息");
        // A company login may edit, so no refusal shows.
        assertFalse(ShadowToast.showedToast("无此权限!"));
        // the base-info rows: free-text ones editable, 注册类型 marked for a pick, 企业名称 read-only
        AdapterView<?> rows = (AdapterView<?>) d.find("baseinfo_listview");
        assertEquals(13, rows.getCount());
        // Row 0 (企业名称) has no edit field, so it is read-only.
        assertEquals(View.GONE, row(rows, 0, "infochang_base_et").getVisibility());
        assertEquals(View.VISIBLE, row(rows, 1, "infochang_base_et").getVisibility());
        assertEquals("示例市经济开发区化工路8号", ((TextView) row(rows, 1, "infochang_base_et")).getText().toString());
        // Index 2 is the right-hand drawable, which marks a row filled by a pick.
        assertTrue(((TextView) row(rows, 2, "infochang_base_tv")).getCompoundDrawables()[2] != null);
        step("back");
        // Back returns to the same info screen instance, not a new one.
        assertTrue(d.top() == info);
        step("click 修改");
        step("click 返回");
        assertTrue(d.top() == info);
        assertEquals("企业信息", text("title"));
    }

    @Test
    public void phoneLoginMayNotEdit() throws Exception {
        openCorpInfo(PHONE, PHONE_PWD);
        waitUntil("the sections", () -> d.find("corp_corpinfo_group_header") != null);
        step("click 修改");
        step("click 安全管理组织信息");
        assertTrue(ShadowToast.showedToast("无此权限!"));
    }

    private static View row(AdapterView<?> list, int position, String id) {
        // getChildAt counts only the rows on screen, so the first visible position is taken off:
        // position 2 with row 0 first is child 2.
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        // Ids are looked up by name in the app's own package.
        return row.findViewById(row.getResources().getIdentifier(id, "id", row.getContext().getPackageName()));
    }
}
