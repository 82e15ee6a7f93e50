package cn.melvono.jycorp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.melvono.jycorp.conn.NetUtil;
import cn.melvono.jycorp.ui.MainActivity;
import cn.melvono.jycorp.ui.zczb.SimZczbMainActivity;
import cn.melvono.jycorp.ui.zczb.adapter.ZczbListAdapter;
import cn.melvono.jycorp.ui.zczb.bean.SimWclListBean;
import cn.melvono.jycorp.ui.zczb.bean.TbZczbBzhInfoView;
import cn.melvono.jycorp.ui.zczb.newzczb.SelectPersonActivity;
import cn.melvono.jycorp.ui.zczb.newzczb.SimZczbNewActivity2;
import cn.melvono.jycorp.ui.zczb.newzczb.ZczbBFHActivity;
import cn.melvono.jycorp.ui.zczb.newzczb.ZczbBFHGLActivity;
import cn.melvono.jycorp.ui.zczb.newzczb.ZczbListActivity;
import cn.melvono.jycorp.ui.zczb.newzczb.ZczbListAdapter2;
import cn.melvono.jycorp.ui.zczb.newzczb.ZczbListActivity2;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.junit.Test;

/** 自查自报's check lists (Z1–Z6): the training before a check, both lists, reporting a non-compliant item. */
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
        assertTrue(text(field).matches("\\d{4}年\\d{2}月\\d{2}日 \\d{2}:\\d{2}"));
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

    @Test
    public void trainingThenOwnListByPeriodReportsADangerWithPersonsAndSaves() throws Exception {
        openSelfCheck(COMPANY, COMPANY_PWD);
        // Z1: the training, 关闭 once shown, then the list that toZc names
        step("click 开始检查");
        waitTop(SimZczbNewActivity2.class);
        waitUntil("the training", () -> d.find("检查前一分钟：动火作业安全要点") != null && d.find("bt_close") != null);
        step("click bt_close");
        waitTop(ZczbListActivity2.class);
        waitUntil("the department's items", () -> rows("zczn_list") == 8);
        // Z3: the period spinner reloads and replaces the rows
        step("click sp_data");
        step("click 月");
        waitUntil("the month's items", () -> rows("zczn_list") == 1);
        assertEquals("灭火器每月检查，压力正常", text("tv_zczb_zcbz"));
        step("click rb_zczb_yes");
        assertTrue(checked("rb_zczb_yes"));
        // Z5: the manager's form, each required field empty once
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
        // Z6: the rectify person found by name, the accept person from the whole list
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
        // Z2: no training for this company: straight to the standard list
        step("click 开始检查");
        waitTop(ZczbListActivity.class);
        waitUntil("the company's items", () -> rows("zczn_list") == 3);
        // Z4: the ordinary form, each required field empty once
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
