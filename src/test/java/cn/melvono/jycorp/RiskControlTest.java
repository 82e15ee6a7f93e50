package cn.melvono.jycorp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Color;
import android.view.View;
import android.widget.Adapter;
import android.widget.DatePicker;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.melvono.jycorp.conn.NetUtil;
import cn.melvono.jycorp.ui.fxgk.activity.FxgkDahuiActivity;
import cn.melvono.jycorp.ui.fxgk.activity.FxgkMainActivity;
import cn.melvono.jycorp.ui.fxgk.activity.FxgkOneMinuteActivity;
import cn.melvono.jycorp.ui.fxgk.activity.GkDateilActivity;
import cn.melvono.jycorp.ui.fxgk.activity.KsgkActivity;
import cn.melvono.jycorp.ui.fxgk.activity.LsjlDetailActivity;
import cn.melvono.jycorp.ui.fxgk.activity.LsjlListActivity;
import cn.melvono.jycorp.ui.fxgk.activity.WclgkActivity;
import cn.melvono.jycorp.ui.fxgk.adapter.WclgkAdapter;
import cn.melvono.jycorp.ui.fxgk.bean.RiskControlBillBean;
import cn.melvono.jycorp.ui.fxgk.bean.TbRiskYh;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * 风险管控 with the company account (a company-level department, 2001): the training, a control round over
 * the seeded points, and the seeded risk dangers through 管理, 整改, 验收 and 打回, then the history.
 */
public class RiskControlTest extends AppTestBase {

    /**
     * By default the tests use the company account, whose department manages dangers.
     */
    private void openRiskControl() throws Exception {
        openRiskControl(COMPANY, COMPANY_PWD);
    }

    private void openRiskControl(String user, String pwd) throws Exception {
        startServer();
        start();
        logInToMain(user, pwd);
        step("click 风险管控");
        assertTrue(d.top() instanceof FxgkMainActivity);
    }

    /** 开始管控 through the training to the round's list of the department's six points. */
    private ListView round() throws Exception {
        // The training must be closed with bt_close before the round's list opens.
        step("click 开始管控");
        waitUntil("关闭", () -> d.find("bt_close") != null);
        step("click bt_close");
        // The points load after KsgkActivity opens, so the wait needs both the screen on top and
        // rows in the list.
        waitUntil("the points", () -> d.top() instanceof KsgkActivity && d.find("zczn_list") != null
                && ((ListView) d.find("zczn_list")).getCount() > 0);
        return (ListView) d.find("zczn_list");
    }

    private static RiskControlBillBean point(ListView list, int i) {
        return (RiskControlBillBean) list.getItemAtPosition(i);
    }

    private static int icon(ListView list, int i) {
        // i is an adapter position, and subtracting the first visible position turns it into a
        // child index. The row must be on screen, or getChildAt returns null.
        ImageView v = (ImageView) list.getChildAt(i - list.getFirstVisiblePosition()).findViewById(R.id.img_bs);
        // Robolectric's shadow gives the resource the drawable came from, which tells the grey,
        // green and red icons apart.
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    /** The row's text shown by a view of a list row drawn by the list's own adapter. */
    private static String rowText(ListView list, int i, int id) {
        // The row is drawn fresh with no convertView, so it works for rows off screen and never
        // reads a recycled view.
        return String.valueOf(((TextView) list.getAdapter().getView(i, null, list).findViewById(id)).getText());
    }

    /** The shown key/value rows of a detail list. */
    private List<String> details() {
        ListView list = (ListView) d.find("list_rygl_info");
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < list.getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            // Rows come in two kinds: key and value, read as for example "风险级别 重大风险", or a single
            // text. Rows showing neither kind are skipped.
            if (row.findViewById(R.id.l1).getVisibility() == View.VISIBLE) {
                rows.add(((TextView) row.findViewById(R.id.textView1)).getText() + " " + ((TextView) row.findViewById(R.id.textView2)).getText());
            } else if (row.findViewById(R.id.l6).getVisibility() == View.VISIBLE) {
                rows.add(String.valueOf(((TextView) row.findViewById(R.id.textView5)).getText()));
            }
        }
        return rows;
    }

    /** A point's detail opened from the round's row, scrolled to its 管控结果. */
    private void detail(int row) throws Exception {
        ListView list = (ListView) d.find("zczn_list");
        list.getChildAt(row).findViewById(R.id.btn_gk).performClick();
        d.settle();
        waitUntil("the detail", () -> d.top() instanceof GkDateilActivity && d.find("list_rygl_info") != null
                && ((ListView) d.find("list_rygl_info")).getCount() > 0);
        step("scroll list_rygl_info");
    }

    /** A date field filled through its picker; days from today (negative: before). */
    private void pickDate(String field, int days) throws Exception {
        step("click " + field);
        Calendar c = Calendar.getInstance();
        // Calendar rolls over month and year. For example, -1 gives yesterday and 7 gives a week
        // from today.
        c.add(Calendar.DAY_OF_MONTH, days);
        DatePicker picker = (DatePicker) ((AlertDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.datetime_pick_date);
        // Calendar's months start at 0, as DatePicker.updateDate expects, so they are passed
        // unchanged.
        picker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        step("click 设置");
    }

    private void pickPerson(String field, int row) throws Exception {
        step("click " + field);
        waitUntil("the persons", () -> d.find("listview") != null && ((ListView) d.find("listview")).getCount() > 0);
        step("item listview " + row);
    }

    /** 未处理隐患, loaded: its adapter. */
    private WclgkAdapter pending() throws Exception {
        // The list is opened only when it is not already on top, so calling this after a reload
        // does not click again.
        if (!(d.top() instanceof WclgkActivity)) {
            step("click 未处理隐患");
        }
        waitUntil("the pending dangers", () -> d.top() instanceof WclgkActivity && adapter("list").getCount() > 0);
        return (WclgkAdapter) adapter("list");
    }

    /** The adapter of a pull-to-refresh list. */
    private Adapter adapter(String list) {
        // The header view wrapper is removed to reach the WclgkAdapter itself.
        return ((HeaderViewListAdapter) ((PullToRefreshListView) d.find(list)).getRefreshableView().getAdapter()).getWrappedAdapter();
    }

    /** The pending row of a danger as its list draws it, or null when it is not listed. */
    private View pendingRow(long yhId) throws Exception {
        WclgkAdapter a = pending();
        for (int i = 0; i < a.getCount(); i++) {
            if (((TbRiskYh) a.getItem(i)).getId() == yhId) {
                return a.getView(i, null, ((PullToRefreshListView) d.find("list")).getRefreshableView());
            }
        }
        // Null means the danger is no longer pending, as after acceptance.
        return null;
    }

    /** A danger as the server holds it, with its pictures, read through the app's SOAP client. */
    private static JSONObject serverDanger(long yhId) throws Exception {
        LinkedHashMap<String, String> p = new LinkedHashMap<String, String>();
        p.put("yhId", String.valueOf(yhId));
        return JSON.parseObject(NetUtil.getStringFromService(p, "riskyhpcqd_zcjl_lookList"));
    }

    private static String serverStatus(long yhId) throws Exception {
        // The statuses these tests read are "0" before management, "1" for 待整改, "2" for 待验收 and
        // "3" once accepted.
        return serverDanger(yhId).getJSONObject("TbRiskYh").getString("yhCorpStatus");
    }

    @Test
    public void theTrainingIsReadBeforeTheRound() throws Exception {
        openRiskControl();
        step("click 开始管控");
        waitUntil("the training", () -> d.top() instanceof FxgkOneMinuteActivity && d.find("检查前一分钟：动火作业安全要点") != null);
        waitUntil("关闭", () -> d.find("bt_close") != null);
        step("click bt_close");
        assertTrue(d.top() instanceof KsgkActivity);
        waitUntil("the training screen's end", () -> !(d.top() instanceof FxgkOneMinuteActivity));
    }

    @Test
    public void theRoundShowsLevelsAndPeriodsFiltersByPeriodAndSaveClosesIt() throws Exception {
        openRiskControl();
        ListView list = round();
        assertEquals(6, list.getCount());
        // The sixth point shows 暂无 and its colour is not checked, so only five colours are listed
        // and the colour check runs only for i < 5.
        String[] levels = {"重大风险", "较大风险", "一般风险", "低风险", "低风险", "暂无"};
        int[] colours = {Color.parseColor("#FF0000"), Color.parseColor("#FF9224"), Color.parseColor("#E1E100"),
            Color.parseColor("#0e1ab7"), Color.parseColor("#0e1ab7")};
        String[] periods = {"日", "周", "月份", "季度", "半年", "年"};
        for (int i = 0; i < 6; i++) {
            assertEquals(levels[i], rowText(list, i, R.id.tv_zczb_zcbz));
            if (i < 5) {
                View row = list.getAdapter().getView(i, null, list);
                assertEquals(colours[i], ((TextView) row.findViewById(R.id.tv_zczb_zcbz)).getCurrentTextColor());
            }
            assertEquals(periods[i], rowText(list, i, R.id.tv_gkzq));
        }
        // Before any result the icon is grey. It turns green on pass and red on fail.
        assertEquals(R.drawable.icon_gray, icon(list, 0));
        step("click sp_data");
        step("click 月");
        waitUntil("the month's points", () -> ((ListView) d.find("zczn_list")).getCount() == 1);
        assertEquals("合成塔压力容器", point((ListView) d.find("zczn_list"), 0).getRiskPointName());
        KsgkActivity ksgk = (KsgkActivity) d.top();
        step("click right_tv");
        step("click 确定");
        waitToast("保存成功");
        // Saving finishes the round screen and returns to the main screen.
        assertTrue(ksgk.isFinishing() || ksgk.isDestroyed());
        assertTrue(d.top() instanceof FxgkMainActivity);
    }

    @Test
    public void aPointMarkedPassTurnsGreen() throws Exception {
        openRiskControl();
        round();
        detail(0);
        List<String> rows = details();
        assertTrue(rows.toString(), rows.contains("风险级别 重大风险"));
        assertTrue(rows.toString(), rows.contains("管控周期 日"));
        assertTrue(rows.toString(), rows.contains("警示标志"));
        step("click rb_zczb_yes");
        waitUntil("the round", () -> d.top() instanceof KsgkActivity);
        ListView list = (ListView) d.find("zczn_list");
        // isHg "0" marks a pass, and "1" marks a fail, as checked in the test below.
        assertEquals("0", point(list, 0).getIsHg());
        assertEquals(R.drawable.icon_green, icon(list, 0));
    }

    @Test
    public void aPointMarkedFailReportsADangerAndTurnsRed() throws Exception {
        openRiskControl();
        round();
        detail(1);
        step("click rb_zczb_no");
        waitUntil("the report form", () -> d.find("et_glr_dangerDescribe") != null);
        step("click sumbit_bt");
        // The refusal is read right after the click, and the form checks the description before
        // the persons.
        assertEquals("请填写隐患描述！", toast());
        step("type et_glr_dangerDescribe 钢瓶库通风机损坏");
        step("click sumbit_bt");
        assertEquals("请选择整改责任人", toast());
        pickPerson("tv_zgzrr", 1);
        pickDate("cet_gl_zgqx", 7);
        pickPerson("tv_yszrr", 0);
        pickDate("cet_gl_ysqx", 10);
        step("click btn_glr_addPhoto");
        step("click 从相册选择");
        step("pick stubs/server/data/jysafetyFile/risk/yh.png");
        step("click sumbit_bt");
        waitToast("保存成功");
        waitUntil("the round", () -> d.top() instanceof KsgkActivity);
        ListView list = (ListView) d.find("zczn_list");
        assertEquals("1", point(list, 1).getIsHg());
        assertEquals(R.drawable.icon_red, icon(list, 1));
        // The round row's yhIdmain is the id of the danger just reported. With persons and
        // deadlines given it is at 待整改 ("1"), and the picked photo is its one attachment.
        long yhId = Long.parseLong(point(list, 1).getYhIdmain());
        assertEquals("1", serverStatus(yhId));
        assertEquals(1, serverDanger(yhId).getJSONArray("yhFj").size());
    }

    @Test
    public void pendingDangersOfferTheActionOfTheirStatus() throws Exception {
        openRiskControl();
        // Each pending status shows exactly one action view, and the other two stay GONE.
        String[][] expected = {{"501", "待管理", "tv_gl"}, {"502", "待整改", "tv_zg"}, {"503", "待整改", "tv_zg"},
            {"504", "待验收", "tv_ys"}, {"505", "待验收", "tv_ys"}};
        for (String[] e : expected) {
            View row = pendingRow(Long.parseLong(e[0]));
            assertEquals(e[1], ((TextView) row.findViewById(R.id.tv_yhtype)).getText());
            for (String action : new String[] {"tv_gl", "tv_zg", "tv_ys"}) {
                int id = app.getResources().getIdentifier(action, "id", app.getPackageName());
                assertEquals(e[0] + " " + action, action.equals(e[2]) ? View.VISIBLE : View.GONE, row.findViewById(id).getVisibility());
            }
        }
        // 502's deadline has passed, 503's has not
        assertEquals(-65536, ((TextView) pendingRow(502).findViewById(R.id.tv_ysqx)).getCurrentTextColor());
        assertEquals(Color.parseColor("#BFBFBF"), ((TextView) pendingRow(503).findViewById(R.id.tv_ysqx)).getCurrentTextColor());
    }

    @Test
    public void managingADangerGivesItPersonsAndDeadlines() throws Exception {
        openRiskControl();
        pendingRow(501).findViewById(R.id.tv_gl).performClick();
        d.settle();
        waitUntil("the danger", () -> "装卸站台静电接地夹损坏".equals(String.valueOf(((TextView) d.find("et_gl_dangerDescribe")).getText())));
        step("click sumbit_bt");
        assertEquals("请填写完整信息！", toast());
        pickPerson("tv_zgzrr", 1);
        pickDate("cet_gl_zgqx", 7);
        pickPerson("tv_yszrr", 0);
        pickDate("cet_gl_ysqx", 10);
        step("click sumbit_bt");
        waitToast("保存成功");
        // pendingRowNow is used because the lambda cannot throw a checked exception.
        waitUntil("the reloaded list", () -> d.top() instanceof WclgkActivity
                && "待整改".equals(String.valueOf(((TextView) pendingRowNow(501).findViewById(R.id.tv_yhtype)).getText())));
        assertEquals("1", serverStatus(501));
    }

    @Test
    public void aNonManagingDepartmentManagesADangerWithoutPersonsOrDeadlines() throws Exception {
        // The phone account belongs to a department that does not manage dangers. Its form has no
        // person or deadline fields, and the danger stays at "0".
        openRiskControl(PHONE, PHONE_PWD);
        pendingRow(501).findViewById(R.id.tv_gl).performClick();
        d.settle();
        waitUntil("the danger", () -> "装卸站台静电接地夹损坏".equals(String.valueOf(((TextView) d.find("et_gl_dangerDescribe")).getText())));
        assertNull(d.find("tv_zgzrr"));
        step("click sumbit_bt");
        waitToast("保存成功");
        assertEquals("0", serverStatus(501));
    }

    /**
     * This wraps pendingRow so it can be used inside waits. Checked exceptions are rethrown
     * unchecked, and a missing row becomes a blank view instead of null.
     */
    private View pendingRowNow(long yhId) {
        try {
            View row = pendingRow(yhId);
            return row != null ? row : new TextView(app);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void rectifyingADangerSendsItToAcceptanceButNotWithAFutureDate() throws Exception {
        openRiskControl();
        pendingRow(502).findViewById(R.id.tv_zg).performClick();
        d.settle();
        waitUntil("the danger", () -> "氨气报警仪超期未校验".equals(String.valueOf(((TextView) d.find("et_glr_dangerDescribe")).getText())));
        step("click sumbit_bt");
        assertEquals("请填写完整信息！", toast());
        step("type et_glr_zgcs 已送检并更换报警仪");
        // Tomorrow is refused, and the server status staying "1" shows nothing was sent.
        pickDate("cet_gl_fxsj", 1);
        step("click sumbit_bt");
        assertEquals("只能选择今天及之前日期！", toast());
        assertEquals("1", serverStatus(502));
        pickDate("cet_gl_fxsj", 0);
        step("click sumbit_bt");
        waitToast("保存成功");
        waitUntil("the reloaded list", () -> d.top() instanceof WclgkActivity
                && "待验收".equals(String.valueOf(((TextView) pendingRowNow(502).findViewById(R.id.tv_yhtype)).getText())));
        assertEquals("2", serverStatus(502));
    }

    @Test
    public void acceptingADangerEndsItButNotWithAFutureDate() throws Exception {
        openRiskControl();
        pendingRow(504).findViewById(R.id.tv_ys).performClick();
        d.settle();
        waitUntil("the danger", () -> "已更换绝缘垫".equals(String.valueOf(((TextView) d.find("tv_ys_yhzgms")).getText())));
        step("click sumbit_bt");
        assertEquals("请填写验收时间！", toast());
        // The checks run in order: time, then opinion, then whether the date is in the future. So
        // a future date is reported only once an opinion is given.
        pickDate("cet_ys_yssj", 1);
        step("click sumbit_bt");
        assertEquals("请填写验收意见！", toast());
        step("type et_ys_ysyj 绝缘垫已更换，合格");
        step("click sumbit_bt");
        assertEquals("请选择今天或之前的验收时间！", toast());
        pickDate("cet_ys_yssj", -1);
        step("click sumbit_bt");
        waitToast("保存成功");
        // Five pending dangers less the accepted one leave 4.
        waitUntil("the reloaded list", () -> d.top() instanceof WclgkActivity && adapter("list").getCount() == 4);
        assertEquals(null, pendingRow(504));
        assertEquals("3", serverStatus(504));
    }

    @Test
    public void sendingBackADangerReturnsItToRectification() throws Exception {
        openRiskControl();
        pendingRow(505).findViewById(R.id.tv_ys).performClick();
        d.settle();
        waitUntil("the danger", () -> "已更换压力表".equals(String.valueOf(((TextView) d.find("tv_ys_yhzgms")).getText())));
        step("click 打回");
        assertTrue(d.top() instanceof FxgkDahuiActivity);
        step("click sumbit_bt");
        assertEquals("请填写完整信息！", toast());
        step("type cet_yanshou_ysyj 压力表未铅封");
        // Sending back needs an opinion and a new rectification deadline, and it returns the
        // danger to "1".
        pickDate("cet_gl_zgqx", 5);
        step("click sumbit_bt");
        waitToast("打回成功");
        waitUntil("the reloaded list", () -> d.top() instanceof WclgkActivity
                && "待整改".equals(String.valueOf(((TextView) pendingRowNow(505).findViewById(R.id.tv_yhtype)).getText())));
        assertEquals("1", serverStatus(505));
    }

    @Test
    public void historyShowsDepartmentsThenRecordsOfAKindThenADetailWithPictures() throws Exception {
        openRiskControl();
        step("click 历史记录");
        waitUntil("the departments", () -> d.find("陈立") != null);
        ListView depts = (ListView) d.find("zczn_list");
        View first = depts.getChildAt(0);
        // The first department's counts: 5 added, 1 rectification and 2 acceptances. Clicking the
        // first count opens its 5 records.
        assertEquals("5", ((TextView) first.findViewById(R.id.tv_hisall_add)).getText());
        assertEquals("1", ((TextView) first.findViewById(R.id.tv_hisall_change)).getText());
        assertEquals("2", ((TextView) first.findViewById(R.id.tv_hisall_check)).getText());
        first.findViewById(R.id.tv_hisall_add).performClick();
        d.settle();
        waitUntil("the records", () -> d.top() instanceof LsjlListActivity && adapter("list").getCount() == 5);
        // The list is scrolled so the record's row is on screen before it is clicked by its text.
        step("scroll list");
        step("click 罐区围堰排水阀未关闭");
        // The picture rows appear only once the pictures have loaded, so the wait checks for the
        // 整改后 row.
        waitUntil("the detail with both pictures", () -> d.top() instanceof LsjlDetailActivity
                && d.find("list_rygl_info") != null && details().contains("隐患整改后图片"));
        List<String> rows = details();
        assertTrue(rows.toString(), rows.contains("危险因素名称 甲醇储罐区"));
        assertTrue(rows.toString(), rows.contains("验收意见 整改到位，同意验收"));
        assertTrue(rows.toString(), rows.contains("检查周期 日"));
        // the 整改后 row comes once the danger's picture has loaded from the server
        assertTrue(rows.toString(), rows.contains("隐患图片"));
    }
}
