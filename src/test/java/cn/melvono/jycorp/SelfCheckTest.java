package cn.melvono.jycorp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.melvono.jycorp.conn.LoadListRunnable;
import cn.melvono.jycorp.conn.NetUtil;
import cn.melvono.jycorp.handler.CustomHandler;
import cn.melvono.jycorp.ui.MainActivity;
import cn.melvono.jycorp.ui.zczb.SimZczbMainActivity;
import cn.melvono.jycorp.ui.zczb.adapter.ZczbListAdapter;
import cn.melvono.jycorp.ui.zczb.bean.SimWclListBean;
import cn.melvono.jycorp.ui.zczb.bean.TbZczbBzhInfoView;
import cn.melvono.jycorp.ui.zczb.bean.TbZczbYh;
import cn.melvono.jycorp.ui.zczb.histList.SimHisDetailActivity;
import cn.melvono.jycorp.ui.zczb.histList.SimHisListActivity2;
import cn.melvono.jycorp.ui.zczb.histList.SimHisListAllActivity;
import cn.melvono.jycorp.ui.zczb.histList.SimPicActivity;
import cn.melvono.jycorp.ui.zczb.newzczb.SelectPersonActivity;
import cn.melvono.jycorp.ui.zczb.newzczb.SimZczbNewActivity2;
import cn.melvono.jycorp.ui.zczb.newzczb.ZczbBFHActivity;
import cn.melvono.jycorp.ui.zczb.newzczb.ZczbBFHGLActivity;
import cn.melvono.jycorp.ui.zczb.newzczb.ZczbListActivity;
import cn.melvono.jycorp.ui.zczb.newzczb.ZczbListAdapter2;
import cn.melvono.jycorp.ui.zczb.newzczb.ZczbListActivity2;
import cn.melvono.jycorp.ui.zczb.yhwcl.SimDahuiActivity;
import cn.melvono.jycorp.ui.zczb.yhwcl.SimGuanLiActivity;
import cn.melvono.jycorp.ui.zczb.yhwcl.SimWclDetailActivity;
import cn.melvono.jycorp.ui.zczb.yhwcl.SimWclListActivity2;
import cn.melvono.jycorp.ui.zczb.yhwcl.SimYanShouActivity;
import cn.melvono.jycorp.ui.zczb.yhwcl.SimZhengGaiActivity;
import cn.melvono.jycorp.utils.DialogUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * 自查自报: the training before a check, both check lists, reporting a non-compliant item; the pending
 * dangers with the action each row offers the logged-in department, managing, rectifying, accepting and sending
 * back; a danger's detail and pictures; the history by department.
 */
public class SelfCheckTest extends AppTestBase {

    static final String PICTURE = "stubs/server/data/jysafetyFile/zczb/1001/601-1.png";

    /** From the log-in to 自查自报's screen, once it knows which check list the company uses. */
    void openSelfCheck(String user, String pwd) throws Exception {
        startServer();
        start();
        logIn(user, pwd);
        waitUntil("the main screen", () -> d.top() instanceof MainActivity);
        if (d.find("请选择企业类型") != null) {
            step("click 其他行业");
        }
        step("click 自查自报");
        waitUntil("自查自报", () -> d.top() instanceof SimZczbMainActivity);
        d.waitFor(500);
    }

    void waitTop(Class<?> screen) throws Exception {
        waitUntil(screen.getSimpleName(), () -> screen.isInstance(d.top()));
    }

    int rows(String list) {
        return ((ListView) d.find(list)).getAdapter().getCount();
    }

    boolean checked(String id) {
        return ((CompoundButton) d.find(id)).isChecked();
    }

    /** Clicks the save button, expecting the toast of the first empty required field. */
    void required(String save, String toast) throws Exception {
        step("click " + save);
        waitToast(toast);
    }

    /** The date picker opened from a field writes the picked time into it. */
    void pickDate(String field) throws Exception {
        step("click " + field);
        step("click 设置");
        assertTrue(text(field).matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}"));
    }

    void pickPicture(String button) throws Exception {
        step("click " + button);
        step("click selectpic_pick_bt");
        step("pick " + PICTURE);
    }

    /** Saves the check list: the confirmation, then the toast, and the screen closes. */
    void saveList() throws Exception {
        Activity list = d.top();
        step("click right_tv");
        step("click 确定");
        waitToast("保存成功");
        waitUntil("the list closed", list::isDestroyed);
    }

    /** A company's pending dangers as the server lists them for a department. */
    static List<SimWclListBean> pending(String corpId, String deptId) throws Exception {
        LinkedHashMap<String, String> p = new LinkedHashMap<String, String>();
        p.put("corpId", corpId);
        p.put("bgdId", "");
        p.put("corpDeptId", deptId);
        return JSON.parseArray(NetUtil.getStringFromService(p, "yhpcqd_yhList"), SimWclListBean.class);
    }

    static JSONObject stored(Long yhId) throws Exception {
        LinkedHashMap<String, String> p = new LinkedHashMap<String, String>();
        p.put("yhId", "" + yhId);
        return JSON.parseObject(NetUtil.getStringFromService(p, "yhpcqd_zcjl_lookList"));
    }

    /** 自查自报's pending dangers, loaded. */
    void openPending(String user, String pwd) throws Exception {
        openSelfCheck(user, pwd);
        step("click 未处理隐患");
        waitTop(SimWclListActivity2.class);
        waitUntil("the pending dangers", () -> rows() > 0);
    }

    ListAdapter pendingRows() {
        return ((HeaderViewListAdapter) ((PullToRefreshListView) d.find("list")).getRefreshableView().getAdapter()).getWrappedAdapter();
    }

    int rows() {
        return pendingRows().getCount();
    }

    /** The action each pending row offers, by its description: 0 管理, 1 整改, 2 验收, -1 the detail (查看). */
    Map<String, Integer> actions() {
        Map<String, Integer> actions = new HashMap<String, Integer>();
        for (int i = 0; i < rows(); i++) {
            SimWclListBean yh = (SimWclListBean) pendingRows().getItem(i);
            actions.put(yh.getYhQk(), yh.getQuanxian());
        }
        return actions;
    }

    /** Submits a workflow form, then waits for its toast and the pending list's reload. */
    void submitStep(String toast) throws Exception {
        step("click sumbit_bt");
        waitToast(toast);
        waitTop(SimWclListActivity2.class);
        d.waitFor(500);
    }

    /** The full-screen pictures: one page each, each loaded from the server, opened once the first has shown. */
    void seePictures(int count) throws Exception {
        waitUntil("the first picture", () -> shadowOf(((ImageView) d.find("im_pic")).getDrawable()).getCreatedFromResId() != R.drawable.image_loading);
        step("click im_pic");
        waitTop(SimPicActivity.class);
        ViewPager pager = (ViewPager) d.find("VIEW1");
        assertEquals(count, pager.getAdapter().getCount());
        waitUntil("the picture", () -> ((ImageView) pager.getChildAt(0).findViewById(R.id.im_pic)).getDrawable() != null);
    }

    @Test
    public void trainingThenOwnListByPeriodReportsADangerWithPersonsAndSaves() throws Exception {
        openSelfCheck(COMPANY, COMPANY_PWD);
        // the training, 关闭 once shown, then the list that toZc names
        step("click 开始检查");
        waitTop(SimZczbNewActivity2.class);
        waitUntil("the training", () -> d.find("检查前一分钟：动火作业安全要点") != null && d.find("bt_close") != null);
        // a pull loads the training again
        step("pulldown list");
        d.waitFor(1000);
        waitUntil("the training again", () -> d.find("检查前一分钟：动火作业安全要点") != null);
        step("click bt_close");
        waitTop(ZczbListActivity2.class);
        waitUntil("the department's items", () -> rows("zczn_list") == 8);
        // the period spinner reloads and replaces the rows
        step("click sp_data");
        step("click 月");
        waitUntil("the month's items", () -> rows("zczn_list") == 1);
        assertEquals("灭火器每月检查，压力正常", text("tv_zczb_zcbz"));
        step("click rb_zczb_yes");
        assertTrue(checked("rb_zczb_yes"));
        // the manager's form, each required field empty once
        step("click rb_zczb_no");
        waitTop(ZczbBFHGLActivity.class);
        assertEquals("厂区", text("et_glr_dangerPlace"));
        required("sumbit_bt", "请填写整改措施！");
        step("type et_glr_zgcs 更换压力不足的灭火器");
        step("type et_glr_dangerPlace ");
        required("sumbit_bt", "请填写隐患地点！");
        step("type et_glr_dangerPlace 危化品仓库");
        step("type et_glr_yinHuanBuWei ");
        required("sumbit_bt", "请填写隐患部位！");
        step("type et_glr_yinHuanBuWei 灭火器");
        step("type et_glr_dangerDescribe ");
        required("sumbit_bt", "请填写隐患描述！");
        step("type et_glr_dangerDescribe 仓库2具灭火器过期");
        // the rectify person found by name, the accept person from the whole list
        step("click tv_zgzrr");
        waitTop(SelectPersonActivity.class);
        waitUntil("the persons", () -> rows("listview") == 4);
        step("type et_name 周");
        step("click btn_search");
        waitUntil("the persons named 周", () -> rows("listview") == 1);
        step("item listview 0");
        assertEquals("周明", text("tv_zgzrr"));
        step("click tv_yszrr");
        waitUntil("the persons", () -> d.find("listview") != null && rows("listview") == 4);
        step("item listview 0");
        assertEquals("陈立", text("tv_yszrr"));
        pickDate("cet_gl_zgqx");
        pickPicture("btn_glr_addPhoto");
        step("click sumbit_bt");
        waitToast("保存成功");
        waitTop(ZczbListActivity2.class);
        assertTrue(checked("rb_zczb_no"));
        // stored with its persons and picture, 待整改 (the company account's department manages)
        SimWclListBean yh = pending("1001", "2001").stream().filter(b -> "仓库2具灭火器过期".equals(b.getYhQk())).findFirst().get();
        assertEquals("1", yh.getYhCorpStatus());
        assertEquals("2002", yh.getYhZgZrrId());
        assertEquals("2001", yh.getYhYsZrrId());
        assertEquals(1, stored(yh.getId()).getJSONArray("zgFj").size());
        saveList();
    }

    @Test
    public void standardListReportsADangerWithAPictureAndSaves() throws Exception {
        openSelfCheck("shilijx", "123456");
        // no training for this company: straight to the standard list
        step("click 开始检查");
        waitTop(ZczbListActivity.class);
        waitUntil("the company's items", () -> rows("zczn_list") == 3);
        // the ordinary form, each required field empty once
        step("click rb_zczb_no");
        waitTop(ZczbBFHActivity.class);
        required("btn_save", "请填写隐患描述！");
        step("type et_yhms 车床卡盘防护罩缺失");
        required("btn_save", "请填写隐患地点！");
        step("type et_yhdd 机加工车间");
        required("btn_save", "请填写整改措施！");
        step("type edt_zgcs 加装防护罩");
        required("btn_save", "请填写整改责任人！");
        step("type edt_zgzrr 孙磊");
        required("btn_save", "请填写责任人电话！");
        step("type edt_zrr_phone 13800000022");
        required("btn_save", "请填写发现时间！");
        pickDate("tv_timecheck");
        pickPicture("btn_zczb_new_check_yhms_upload_pic");
        assertEquals(1, ((GridView) d.find("gv_picshow")).getCount());
        step("click btn_save");
        waitToast("保存成功");
        waitTop(ZczbListActivity.class);
        assertTrue(checked("rb_zczb_no"));
        SimWclListBean yh = pending("1002", "2101").get(0);
        assertEquals("车床卡盘防护罩缺失", yh.getYhQk());
        assertEquals("0", yh.getYhCorpStatus());
        assertEquals(1, stored(yh.getId()).getJSONArray("zgFj").size());
        saveList();
    }

    @Test
    public void companyManagesThenRectifies() throws Exception {
        openPending(COMPANY, COMPANY_PWD);
        // 待管理 to anyone; 待整改 / 待验收 to the department named; else the detail
        Map<String, Integer> expected = new HashMap<String, Integer>();
        expected.put("配电室2号柜前绝缘垫缺失", 0);
        expected.put("仓库3具灭火器压力不足", 1);
        expected.put("合成车间二层平台护栏松动", 2);
        expected.put("回流泵机封渗漏", -1);
        expected.put("精馏车间入口缺少安全警示标志", -1);
        assertEquals(expected, actions());
        // 管理, each required choice missing once
        step("click 管理");
        waitTop(SimGuanLiActivity.class);
        waitUntil("the danger", () -> "配电室2号柜前绝缘垫缺失".equals(text("cet_gl_dangerDescribe")));
        required("sumbit_bt", "请选择整改责任人！");
        waitUntil("the persons", () -> ((AdapterView<?>) d.find("sp_zzr")).getAdapter() != null
                && ((AdapterView<?>) d.find("cet_gl_yszrr")).getAdapter() != null);
        step("click sp_zzr");
        step("click 周明");
        required("sumbit_bt", "请选择整改时间！");
        pickDate("cet_gl_zgqx");
        required("sumbit_bt", "请选择验收时间！");
        pickDate("cet_gl_ysqx");
        required("sumbit_bt", "请选择验收责任人！");
        step("click cet_gl_yszrr");
        step("click 陈立");
        submitStep("管理成功");
        assertEquals(-1, (int) actions().get("配电室2号柜前绝缘垫缺失"));
        SimWclListBean managed = pending("1001", "2001").stream().filter(b -> b.getId() == 601L).findFirst().get();
        assertEquals("1", managed.getYhCorpStatus());
        assertEquals("2002", managed.getYhZgZrrId());
        assertEquals("2001", managed.getYhYsZrrId());
        // 整改 with a picture after the rectification
        step("click 整改");
        waitTop(SimZhengGaiActivity.class);
        required("sumbit_bt", "请选择整改时间！");
        pickDate("cet_zhenggai_changeTime");
        required("sumbit_bt", "请选择整改措施！");
        step("type cet_zhenggai_zgcs 更换3具灭火器");
        pickPicture("btn_zhenggai_addChangedPhoto");
        submitStep("整改成功");
        assertEquals(-1, (int) actions().get("仓库3具灭火器压力不足"));
        JSONObject rectified = stored(602L);
        assertEquals("2", rectified.getJSONObject("TbZczbYh").getString("yhCorpStatus"));
        assertEquals(1, rectified.getJSONArray("zgFj").size());
    }

    @Test
    public void companyAccepts() throws Exception {
        openPending(COMPANY, COMPANY_PWD);
        step("click 验收");
        waitTop(SimYanShouActivity.class);
        waitUntil("the pictures", () -> ((AdapterView<?>) d.find("imageGallery_zhenggai_gallery")).getCount() == 2);
        required("sumbit_bt", "请选择完成时间！");
        pickDate("cet_yanshou_ysTime");
        required("sumbit_bt", "请选择验收意见！");
        step("type cet_yanshou_ysyj 护栏已加固，验收合格");
        submitStep("验收成功");
        assertFalse(actions().containsKey("合成车间二层平台护栏松动"));
        JSONObject accepted = stored(603L).getJSONObject("TbZczbYh");
        assertEquals("3", accepted.getString("yhCorpStatus"));
        assertEquals("护栏已加固，验收合格", accepted.getString("yhCorpYsReason"));
    }

    /** The server gone before 自查自报 opens: its first load tells it and closes the progress dialog. */
    @Test
    public void openingWithTheServerGoneTellsItAndClosesTheDialog() throws Exception {
        startServer();
        start();
        logInToMain(COMPANY, COMPANY_PWD);
        stopServer();
        step("click 自查自报");
        waitTop(SimZczbMainActivity.class);
        waitToast("网络异常!请检查网络!");
        assertNull(DialogUtils.progressDialog);
    }

    /** The server gone once the list is shown: 验收 tells it and submits nothing. */
    @Test
    public void acceptingWithTheServerGoneTellsItAndSubmitsNothing() throws Exception {
        openPending(COMPANY, COMPANY_PWD);
        stopServer();
        step("click 验收");
        waitTop(SimYanShouActivity.class);
        waitToast("网络异常，请稍后重试！");
        step("click sumbit_bt");
        waitToast("数据未加载，请稍后重试！");
        assertTrue(d.top() instanceof SimYanShouActivity);
    }

    @Test
    public void companySendsBack() throws Exception {
        openPending(COMPANY, COMPANY_PWD);
        // 打回 from the acceptance; the list reloads once the danger is sent back
        step("click 验收");
        waitTop(SimYanShouActivity.class);
        step("click 打回");
        waitTop(SimDahuiActivity.class);
        required("sumbit_bt", "请选择打回时间！");
        pickDate("cet_gl_zgqx");
        step("type cet_yanshou_ysyj 护栏仍有松动");
        submitStep("打回成功");
        assertEquals(-1, (int) actions().get("合成车间二层平台护栏松动"));
        JSONObject back = stored(603L).getJSONObject("TbZczbYh");
        assertEquals("1", back.getString("yhCorpStatus"));
        assertEquals("护栏仍有松动", back.getString("yhCorpBackReason"));
    }

    @Test
    public void phoneSeesItsDepartmentsActionsAndADangersDetailWithPictures() throws Exception {
        openPending(PHONE, PHONE_PWD);
        // the dangers naming 生产部 and those 待管理; one 待验收 with no accept person named offers the detail
        Map<String, Integer> expected = new HashMap<String, Integer>();
        expected.put("配电室2号柜前绝缘垫缺失", 0);
        expected.put("合成车间二层平台护栏松动", -1);
        expected.put("回流泵机封渗漏", 1);
        expected.put("精馏车间入口缺少安全警示标志", -1);
        assertEquals(expected, actions());
        // 查看 of the first such row
        step("click 查看");
        waitTop(SimWclDetailActivity.class);
        waitUntil("the detail", () -> d.find("合成车间二层平台护栏松动") != null);
        step("scroll list_rygl_info");
        // 整改责任人: the rectifier (周明), not the reporter (陈立)
        assertNotNull(d.find("周明"));
        seePictures(2);
    }

    @Test
    public void historyByDepartmentThenRecordsThenDetail() throws Exception {
        openSelfCheck(COMPANY, COMPANY_PWD);
        // each department's counts of dangers reported, to rectify, to accept
        step("click 历史上报");
        waitTop(SimHisListAllActivity.class);
        waitUntil("the departments", () -> rows("zczn_list") == 4);
        assertEquals("陈立", text("tv_hisall_name"));
        assertEquals("2", text("tv_hisall_add"));
        assertEquals("1", text("tv_hisall_change"));
        assertEquals("1", text("tv_hisall_check"));
        step("click tv_hisall_check");
        waitTop(SimHisListActivity2.class);
        waitUntil("the records", () -> rows() == 1);
        step("click 合成车间二层平台护栏松动");
        waitTop(SimHisDetailActivity.class);
        waitUntil("the detail", () -> d.find("上报责任人") != null);
        step("scroll list_rygl_info");
        seePictures(2);
    }

    /** The list loader's replies: rows 114 (with them), none 121, a failed call 115; the handler's toasts. */
    @Test
    public void listLoaderReplies() throws Exception {
        startServer();
        final List<Message> got = new ArrayList<Message>();
        CustomHandler handler = new CustomHandler(app) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                got.add(Message.obtain(msg));
            }
        };
        String[][] asks = {{"2001", "yhAdd", "yhpcqd_zcjl_yhList"}, {"2003", "yhAdd", "yhpcqd_zcjl_yhList"}, {"2001", "yhAdd", "noSuchMethod"}};
        for (String[] ask : asks) {
            LinkedHashMap<String, String> p = new LinkedHashMap<String, String>();
            p.put("corpDeptId", ask[0]);
            p.put("lookType", ask[1]);
            new LoadListRunnable<TbZczbYh>(p, handler, TbZczbYh.class, ask[2]).run();
            pass(0);
        }
        assertEquals(114, got.get(0).what);
        assertEquals(2, ((List<?>) got.get(0).obj).size());
        assertEquals(121, got.get(1).what);
        assertTrue(ShadowToast.showedToast("暂无相关数据!"));
        assertEquals(115, got.get(2).what);
        assertTrue(ShadowToast.showedToast("发生错误,请与技术支持联系,感谢您的支持!"));
    }

    /** Both check lists' adapters label an item's period by its code; no code, "" or -1: 无周期. */
    @Test
    public void periodLabels() throws Exception {
        String[] codes = {"1", "2", "3", "4", "5", "6", "7", "-1", "", null};
        String[] labels = {"年", "季度", "月份", "半月", "日", "半年", "周", "无周期", "无周期", "无周期"};
        ArrayList<TbZczbBzhInfoView> items = new ArrayList<TbZczbBzhInfoView>();
        for (String code : codes) {
            TbZczbBzhInfoView item = new TbZczbBzhInfoView();
            item.setInfoZcPeriod(code);
            items.add(item);
        }
        BaseAdapter[] adapters = {new ZczbListAdapter(app, items, (h, p) -> { }), new ZczbListAdapter2(app, items, (h, p) -> { })};
        for (BaseAdapter adapter : adapters) {
            for (int i = 0; i < codes.length; i++) {
                View row = adapter.getView(i, null, new LinearLayout(app));
                assertEquals(codes[i], labels[i], ((TextView) row.findViewById(R.id.tv_zczb_zq)).getText().toString());
            }
        }
    }
}
