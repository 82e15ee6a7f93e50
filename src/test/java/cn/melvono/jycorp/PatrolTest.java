package cn.melvono.jycorp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.PowerManager;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ListView;

import cn.melvono.jycorp.conn.NetUtil;
import cn.melvono.jycorp.ui.xgjc.GzdcCheckObjActivity;
import cn.melvono.jycorp.ui.xgjc.GzdcCheckObjInfoActivity;
import cn.melvono.jycorp.ui.xgjc.GzdcMainActivity;
import cn.melvono.jycorp.ui.xgjc.GzdcSaveYhActivity;
import cn.melvono.jycorp.ui.xgjc.GzdcYhZgActivity;
import cn.melvono.jycorp.ui.xgjc.bean.TbGzdcYhView2;
import cn.melvono.jycorp.ui.xgjc.histList.GzdcHisYhzgLookActivity;
import cn.melvono.jycorp.ui.xgjc.histList.GzdcHistoryActivity;
import cn.melvono.jycorp.ui.xgjc.histList.GzdcHistoryDetailActivity;
import cn.melvono.jycorp.ui.xgjc.histList.GzdcHistoryPerListActivity;
import cn.melvono.jycorp.ui.xgjc.sanwei.GzdcSanWeiActivity;
import cn.melvono.jycorp.ui.xgjc.sanwei.GzdcSwLookActivity;
import cn.melvono.jycorp.ui.xgjc.wclyh.GzdcWclYhActivity;
import cn.melvono.jycorp.ui.xgjc.wclyh.GzdcWclYhLookActivity;
import cn.melvono.jycorp.ui.xgjc.wclyh.GzdcWclYhZgActivity;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelderio.smartvideophone03.SelfVideoUI;
import com.pelderio.smartvideophone03.ViewShowUI;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.regex.Pattern;

import org.junit.Test;
import org.robolectric.shadows.ShadowPowerManager;

import qrcode.CaptureActivity;

/**
 * 巡更检查 (patrol) from the home grid, against the stand-in server's patrol records: phone 3001 (the
 * managing phone) with points 101-103, phone 3002 with points 101, 102, 104.
 */
public class PatrolTest extends AppTestBase {

    private static final String PICTURE = "stubs/server/data/jysafetyFile/corppic/1001/changqu.png";

    private void patrolHome(String user) throws Exception {
        startServer();
        start();
        logInToMain(user, PHONE_PWD);
        step("click 巡更检查");
        assertTrue(d.top() instanceof GzdcMainActivity);
    }

    /** The scanner, given a point's QR text. */
    private void scan(String objId) throws Exception {
        assertTrue(d.top() instanceof CaptureActivity);
        step("type qrcode_text " + objId);
        step("click qrcode_ok");
        waitUntil("the scan's answer", () -> !(d.top() instanceof CaptureActivity)
                || toast() != null || d.find("gzdcList_xgObj") != null);
    }

    private void startAt(String objId) throws Exception {
        step("click 开始检查");
        scan(objId);
        waitUntil("the point's items", () -> rows("objinfo_listView") > 0);
    }

    /** Row i of the check items: its 有 (have) or 无 radio. */
    private CompoundButton radio(int i, String which) {
        ListView l = (ListView) d.find("objinfo_listView");
        return (CompoundButton) l.getChildAt(i).findViewById(d.top().getResources().getIdentifier(
                "gzdc_mian_" + which, "id", app.getPackageName()));
    }

    private void noHazard(int i) throws Exception {
        radio(i, "no").performClick();
        d.settle();
        step("click 确认");
        waitUntil("the answer", () -> !radio(i, "no").isClickable());
    }

    private static String call(String method, String... kv) throws Exception {
        LinkedHashMap<String, String> p = new LinkedHashMap<String, String>();
        for (int i = 0; i < kv.length; i += 2) {
            p.put(kv[i], kv[i + 1]);
        }
        return NetUtil.getStringFromService(p, method);
    }

    private static TbGzdcYhView2 hazard(String id) throws Exception {
        return JSON.parseObject(call("beginCheckYhEdit", "yhId", id), TbGzdcYhView2.class);
    }

    /** How often a run of bytes occurs in the server's recording of a video id. */
    private int inRecording(String video, String run) {
        byte[] file = server.video.recording(video);
        return file == null ? 0 : new String(file, StandardCharsets.ISO_8859_1).split(Pattern.quote(run), -1).length - 1;
    }

    private void waitFor(Class<? extends Activity> screen) throws Exception {
        waitUntil(screen.getSimpleName(), () -> screen.isInstance(d.top()));
    }

    /** A list's rows (with its header and footer); 0 while it is hidden behind its empty view. */
    private int rows(String listId) {
        AdapterView<?> list = (AdapterView<?>) d.find(listId);
        return list == null ? 0 : list.getCount();
    }

    /** A point not bound to this phone gets the message and the scanner again; a bound one its items. */
    @Test
    public void scanningAPointOpensItsItemsWithTheUploadServiceRunning() throws Exception {
        patrolHome(PHONE);
        step("click 开始检查");
        scan("104");
        waitToast("该手机未绑定巡查点,请联系管理员");
        scan("101");
        waitUntil("the items", () -> rows("objinfo_listView") == 4);
        assertEquals("甲醇储罐", text("gzdcList_xgObj"));
        assertEquals("罐区", text("gzdcList_area"));
        assertEquals("罐区东侧", text("gzdcList_codeArea"));
        assertFalse(radio(0, "have").isChecked() || radio(0, "no").isChecked());
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(lock.isHeld());
        step("back");
        assertFalse(lock.isHeld());
        assertTrue(d.top() instanceof GzdcMainActivity);
    }

    /** 无隐患, confirmed, locks the item; the point scanned again shows it answered. */
    @Test
    public void noHazardLocksTheItem() throws Exception {
        patrolHome(PHONE);
        startAt("101");
        noHazard(1);
        assertTrue(radio(1, "no").isChecked());
        assertFalse(radio(1, "have").isClickable());
        step("click gzdc_objinfo_erweima");
        step("click 继续巡查");
        scan("101");
        waitUntil("the reload", () -> radio(1, "no").isChecked() && !radio(0, "no").isChecked());
    }

    /** A hazard with photo, video and a listed safety officer; 限期 marks the item. */
    @Test
    public void hazardWithPhotoVideoAndOfficerMarksTheItem() throws Exception {
        patrolHome(PHONE);
        startAt("102");
        radio(0, "have").performClick();
        d.settle();
        waitFor(GzdcSaveYhActivity.class);
        step("type gzdc_yhinfo_head_yhms 压力表玻璃破裂");
        step("type gzdc_yhinfo_writePerson 周明");
        step("click 重大隐患");
        step("click gzdc_yhinfo_pic_iv");
        step("click 从相册选择");
        step("pick " + PICTURE);
        Activity form = d.top();
        Field officers = GzdcSaveYhActivity.class.getDeclaredField("tbgzdcFzrs");
        officers.setAccessible(true);
        waitUntil("the server's officers", () -> {
            try {
                return officers.get(form) != null;
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        });
        step("click gzdc_yhinfo_safeter");
        step("click gzdc_yhinfo_pop_SMS");
        step("click 陈立");
        assertEquals("陈立", text("gzdc_yhinfo_safeter"));
        step("click gzdc_yhinfo_shipin_iv");
        waitFor(SelfVideoUI.class);
        String video = d.top().getIntent().getStringExtra("currentFileID");
        assertEquals("0", d.top().getIntent().getStringExtra("historyFileID"));
        waitUntil("the recording's frames and sound on the server", () -> inRecording(video, "\u00ff\u00d8\u00ff") > 3
                && inRecording(video, "&&&&") > 3);
        step("back");
        step("click 确定");
        waitFor(GzdcSaveYhActivity.class);
        step("click 限期整改");
        step("click gzdc_yhinfo_submit_bt");
        waitFor(GzdcCheckObjInfoActivity.class);
        assertTrue(radio(0, "have").isChecked());
        assertFalse(radio(0, "no").isClickable());
        TbGzdcYhView2 yh = hazard("17");
        assertEquals("压力表玻璃破裂", yh.getYhQk());
        assertEquals("1", yh.getZgYhLevel());
        assertEquals(video, yh.getSpTitle());
        assertNotNull(yh.getImagePath());
        assertTrue(call("getFzrByCorpId", "corpId", "1001").contains("陈立"));
    }

    /** 立即整改 opens the rectification; its record marks the item and rectifies the hazard. */
    @Test
    public void rectifyingAtOnceMarksTheItemRectified() throws Exception {
        patrolHome(PHONE);
        startAt("103");
        radio(1, "have").performClick();
        d.settle();
        waitFor(GzdcSaveYhActivity.class);
        step("type gzdc_yhinfo_head_yhms 应急灯电池失效");
        step("type gzdc_yhinfo_writePerson 周明");
        step("click 立即整改");
        step("click gzdc_yhinfo_submit_bt");
        waitFor(GzdcYhZgActivity.class);
        step("type gzdc_yhzg_zgqk 已更换电池");
        step("type gzdc_yhzg_zgPerson 李强");
        step("click gzdc_yhzg_shipin_iv");
        waitFor(SelfVideoUI.class);
        String video = d.top().getIntent().getStringExtra("historyFileID");
        step("back");
        step("click 确定");
        waitFor(GzdcYhZgActivity.class);
        step("click gzdc_yhzg_submit_bt");
        waitFor(GzdcCheckObjInfoActivity.class);
        waitToast("隐患整改成功!");
        assertTrue(radio(1, "have").isChecked());
        TbGzdcYhView2 yh = hazard("17");
        assertEquals("1", yh.getYhIsZg());
        assertEquals("李强", yh.getZgPersonName());
        assertEquals(video, yh.getZgSpTitle());
    }

    /** Ending with no item answered is refused; another point, one answer, then the end. */
    @Test
    public void continuingWithAnotherPointThenEnding() throws Exception {
        patrolHome(PHONE);
        startAt("101");
        step("click gzdc_objinfo_erweima");
        assertTrue(text("custom_dialog_message").startsWith("1.共4项.\r\n2.检查了0项."));
        step("click 巡更结束");
        waitToast("未检查任何隐患,如需结束界面请按返回!");
        step("click gzdc_objinfo_erweima");
        step("click 继续巡查");
        scan("102");
        waitUntil("the other point", () -> "合成塔".equals(text("gzdcList_xgObj")));
        noHazard(0);
        step("click gzdc_objinfo_erweima");
        step("click 巡更结束");
        waitToast("此次巡更结束!");
        waitFor(GzdcMainActivity.class);
        assertEquals("1", call("checkEnd", "phoneId", "3001"));
    }

    /** The phone's points, 已巡查 for one with an item answered in this patrol. */
    @Test
    public void myPointsShowWhichWerePatrolled() throws Exception {
        patrolHome(PHONE);
        startAt("102");
        noHazard(1);
        step("click 查看");
        waitFor(GzdcCheckObjActivity.class);
        waitUntil("the points", () -> rows("public_listview") == 3);
        ListView l = (ListView) d.find("public_listview");
        String[] shown = new String[3];
        for (int i = 0; i < 3; i++) {
            shown[i] = String.valueOf(((android.widget.TextView) l.getChildAt(i).findViewById(
                    app.getResources().getIdentifier("gzdc_xgarrea_item_patrolstatus", "id", app.getPackageName()))).getText());
        }
        assertEquals("[未巡查, 已巡查, 未巡查]", java.util.Arrays.toString(shown));
    }

    private int wclRows() {
        return ((PullToRefreshListView) d.find("gzdc_refresh_list")).getRefreshableView().getAdapter().getCount() - 2;
    }

    /** The unrectified list by date range; one rectified leaves it; one viewed plays its video. */
    @Test
    public void unrectifiedHazardsListRectifyAndView() throws Exception {
        patrolHome(PHONE);
        step("click 未整改信息");
        waitFor(GzdcWclYhActivity.class);
        waitUntil("the first page", () -> wclRows() == 10);
        step("type public_auxisearch_cbtime 2015-07-10");
        step("type public_auxisearch_cetime 2015-07-10");
        step("click 查询");
        waitUntil("the range", () -> wclRows() == 3);
        step("item list 1");
        waitFor(GzdcWclYhZgActivity.class);
        step("click 查看");
        waitFor(GzdcWclYhLookActivity.class);
        waitUntil("the hazard", () -> "应急灯不亮".equals(text("gzdc_wclyhlook_zgqk")));
        step("click gzdc_wclyhlook_shipin_iv");
        waitFor(ViewShowUI.class);
        assertEquals("9003", d.top().getIntent().getStringExtra("fileID"));
        waitUntil("its frames shown and its sound played", () -> d.playedMs > 500 && d.loudest > 1000
                && ((android.widget.ImageView) d.find("recshowui_showui_imageview")).getDrawable() != null);
        close();
        close();
        step("type gzdc_wclyhzg_zgqk 已更换应急灯");
        step("type gzdc_wclyhzg_zgPerson 周明");
        step("click sumbit_bt");
        waitFor(GzdcWclYhActivity.class);
        assertEquals(2, wclRows());
        assertEquals("1", hazard("10").getYhIsZg());
    }

    /** This phone's patrols, a patrol's items and hazards, a hazard's rectification with its video. */
    @Test
    public void ownHistoryToARectificationAndItsVideo() throws Exception {
        patrolHome("13800000002");
        step("click 巡更历史记录");
        waitFor(GzdcHistoryActivity.class);
        waitUntil("the patrols", () -> rows("gzdc_his_xlistview") == 4);
        assertEquals("2015-07-14", text("gzdc_wcl_item_date"));
        step("click gzdc_wcl_item_checkNumber");
        waitFor(GzdcHistoryDetailActivity.class);
        waitUntil("the items", () -> rows("histlook_listview") == 3);
        close();
        ListView l = (ListView) d.find("gzdc_his_xlistview");
        l.getChildAt(2).findViewById(app.getResources().getIdentifier("gzdc_wcl_item_yhNumber", "id", app.getPackageName())).performClick();
        d.settle();
        waitFor(GzdcHistoryDetailActivity.class);
        waitUntil("the hazards", () -> rows("histlook_listview") == 2);
        step("item histlook_listview 0");
        waitFor(GzdcHisYhzgLookActivity.class);
        waitUntil("the rectification", () -> "已更换排风扇电机".equals(text("gzdc_hiszgyh_look_zgqk")));
        assertEquals("王芳", text("gzdc_hiszgyh_look_person"));
        step("click gzdc_hiszgyh_look_shipin_iv");
        waitFor(ViewShowUI.class);
        assertEquals("9002", d.top().getIntent().getStringExtra("fileID"));
    }

    /** The managing phone sees each of the company's phones and opens one's history. */
    @Test
    public void unitHistoryOpensOnePersonsHistory() throws Exception {
        patrolHome(PHONE);
        step("click 巡更历史记录");
        waitFor(GzdcHistoryPerListActivity.class);
        waitUntil("the phones", () -> rows("gzdc_his_xlistview") == 5);
        ListView l = (ListView) d.find("gzdc_his_xlistview");
        android.view.View row = l.getChildAt(2);
        assertEquals("李强", String.valueOf(((android.widget.TextView) row.findViewById(
                app.getResources().getIdentifier("gzdc_wcl_item_date", "id", app.getPackageName()))).getText()));
        row.findViewById(app.getResources().getIdentifier("gzdc_wcl_item_yhNumber", "id", app.getPackageName())).performClick();
        d.settle();
        waitFor(GzdcHistoryActivity.class);
        assertEquals("3002", d.top().getIntent().getStringExtra("phoenId"));
        waitUntil("that phone's patrols", () -> rows("gzdc_his_xlistview") == 4);
    }

    /** A 三违 with type, photo and video, after the form refused it without a type. */
    @Test
    public void sanWeiRecordWithTypePhotoAndVideo() throws Exception {
        patrolHome(PHONE);
        step("click 三违检查");
        waitFor(GzdcSanWeiActivity.class);
        step("type gzdc_sw_remarks 吊装区域未设警戒");
        step("click gzdc_sw_submit");
        waitToast("请填写三违类型");
        step("click gzdc_sw_zhihui");
        step("click gzdc_sw_pic");
        step("click 从相册选择");
        step("pick " + PICTURE);
        step("click gzdc_sw_ship");
        waitFor(SelfVideoUI.class);
        String video = d.top().getIntent().getStringExtra("currentFileID");
        step("back");
        step("click 确定");
        waitFor(GzdcSanWeiActivity.class);
        step("click gzdc_sw_submit");
        waitToast("三违检查上报成功!");
        waitFor(GzdcMainActivity.class);
        String first = call("sanWeiList", "phoneId", "3001", "pageNum", "1");
        assertTrue(first, first.startsWith("[{\"corpId\":\"1001\",\"phoneId\":\"3001\",\"remarks\":\"吊装区域未设警戒\",\"swType\":\"2\",\"lxId\":\"" + video + "\""));
        assertTrue(first.contains("\"tpPath\":\"gzdc/"));
    }

    /** The phone's 三违 records, ten a page, the next page on load-more, then the end. */
    @Test
    public void sanWeiListPagesToItsEnd() throws Exception {
        patrolHome(PHONE);
        step("click 三违检查");
        step("click 查看");
        waitFor(GzdcSwLookActivity.class);
        waitUntil("the first page", () -> rows("xlistview") == 12);
        step("scroll xlistview");
        step("pullup xlistview");
        waitUntil("the second page", () -> rows("xlistview") == 13);
        step("scroll xlistview");
        step("pullup xlistview");
        waitToast("已加载至最后一条");
        // a pull-down starts again at page 1, and the next page can be reached again
        ((ListView) d.find("xlistview")).setSelection(0);
        d.settle();
        step("pulldown xlistview");
        waitUntil("the first page again", () -> rows("xlistview") == 12);
        step("scroll xlistview");
        step("pullup xlistview");
        waitUntil("the second page again", () -> rows("xlistview") == 13);
    }

    /** The hazard, rectification and 三违 forms send nothing until their required fields are filled. */
    @Test
    public void formsRefuseMissingRequiredFields() throws Exception {
        patrolHome(PHONE);
        startAt("101");
        radio(0, "have").performClick();
        d.settle();
        waitFor(GzdcSaveYhActivity.class);
        String[][] hazard = {{"gzdc_yhinfo_head_yhms", "罐体渗漏", "请填写隐患信息"},
            {"gzdc_yhinfo_writePerson", "周明", "请填写隐患发现人!"}, {null, null, "隐患整改类型未选择!"}};
        for (String[] f : hazard) {
            step("click gzdc_yhinfo_submit_bt");
            waitToast(f[2]);
            if (f[0] != null) {
                step("type " + f[0] + " " + f[1]);
            }
        }
        step("click 立即整改");
        step("click gzdc_yhinfo_submit_bt");
        waitFor(GzdcYhZgActivity.class);
        step("click gzdc_yhzg_submit_bt");
        waitToast("请填写整改情况!");
        step("type gzdc_yhzg_zgqk 已修复");
        step("click gzdc_yhzg_submit_bt");
        waitToast("请填写整改责任人!");
        assertEquals("0", hazard("17").getYhIsZg());
        step("back");
        waitFor(GzdcCheckObjInfoActivity.class);
        step("back");
        step("click 三违检查");
        step("click gzdc_sw_submit");
        waitToast("请填写三违描述!!!");
    }

    /** The unrectified list: a page past the last ("-31"), a date range with none ("-30"), then a search that pages again. */
    @Test
    public void listsTellNoneAndTheEnd() throws Exception {
        patrolHome(PHONE);
        step("click 未整改信息");
        waitUntil("the first page", () -> wclRows() == 10);
        step("scroll gzdc_refresh_list");
        step("pullup gzdc_refresh_list");
        waitUntil("the second page", () -> wclRows() == 12);
        step("scroll gzdc_refresh_list");
        step("pullup gzdc_refresh_list");
        waitToast("已加载至最后一条!");
        step("type public_auxisearch_cbtime 2016-01-01");
        step("click 查询");
        waitToast("暂无数据");
        assertEquals(0, wclRows());
        step("click public_auxisearch_cbtime");
        step("click 查询");
        waitUntil("the first page again", () -> wclRows() == 10);
        step("scroll gzdc_refresh_list");
        step("pullup gzdc_refresh_list");
        waitUntil("the second page again", () -> wclRows() == 12);
    }

    /** A history search that finds none ("2") says so and empties the list. */
    @Test
    public void historySearchWithNoneTellsIt() throws Exception {
        patrolHome("13800000002");
        step("click 巡更历史记录");
        waitUntil("the patrols", () -> rows("gzdc_his_xlistview") == 4);
        step("click 查询");
        step("click gzdc_his_yhqk_no");
        step("click gzdc_his_dc_chaxun");
        waitToast("没有查询到相关信息!");
        assertNotNull(d.find("xlistview_empty"));
    }
}
