package cn.melvono.jycorp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;

import aqpt.offlinedata.module.accidentcase.AccidentMainActivity;
import aqpt.offlinedata.module.chemicals.ChemicalsMainActivity;
import aqpt.offlinedata.module.emergency.EmergencyMainActivity;
import aqpt.offlinedata.module.law.LawsMainActivity;
import aqpt.offlinedata.module.standard.StandardMainActivity;

import cn.melvono.jycorp.bean.FunEnum;
import cn.melvono.jycorp.ui.MainActivity;
import cn.melvono.jycorp.ui.dcvideo.PhoneVideoActivity;
import cn.melvono.jycorp.ui.fxgk.activity.AqzjListActivity;
import cn.melvono.jycorp.ui.fxgk.activity.FxgkMainActivity;
import cn.melvono.jycorp.ui.newcorp.CorpMainActivity;
import cn.melvono.jycorp.ui.xgjc.GzdcMainActivity;
import cn.melvono.jycorp.ui.zczb.SimZczbMainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The main screen: its tabs, the home grid and the modules it opens, the first-use dialog, the exit. */
public class MainScreenTest extends AppTestBase {

    /** Opens a grid item by position and checks the screen it starts, with the log-in handed on. */
    private void open(int item, Class<? extends Activity> screen) throws Exception {
        // Items are addressed by grid position, so reordering the grid breaks the positions used
        // below.
        step("item fragment_home_gv " + item);
        assertEquals(screen, d.top().getClass());
        assertNotNull(d.top().getIntent().getSerializableExtra("loginInfo"));
    }

    @Test
    public void theFourTabsTurnToTheirPages() throws Exception {
        startServer();
        start();
        logInToMain(COMPANY, COMPANY_PWD);
        String[][] tabs = {{"系统提醒", "sysmsg_refresh_list"}, {"公告通知", "public_ExpandableListView"},
            {"设置", "setting_list_function"}, {"主界面", "fragment_home_gv"}};
        for (String[] t : tabs) {
            tab(t[0], t[1]);
            assertEquals(t[0], text("title"));
        }
    }

    @Test
    public void companyGridShowsItsFlagsAndADisabledFunctionToasts() throws Exception {
        startServer();
        start();
        logInToMain(COMPANY, COMPANY_PWD);
        // loginTip 2, loginFlag 2, isSanJi 5: patrol and video off
        AdapterView<?> grid = (AdapterView<?>) d.find("fragment_home_gv");
        assertEquals(11, grid.getCount());
        for (int i = 0; i < grid.getCount(); i++) {
            FunEnum f = (FunEnum) grid.getItemAtPosition(i);
            // Every function is checked except 巡更检查 and 督查视频; the name is the failure message.
            assertEquals(f.getFunName(), !f.getFunName().equals("巡更检查") && !f.getFunName().equals("督查视频"), f.isCheck());
        }
        assertFalse(d.find("巡更检查").isEnabled());
        assertTrue(d.find("自查自报").isEnabled());
        // A disabled function still takes the click but only toasts and stays on the main screen.
        step("click 巡更检查");
        assertTrue(ShadowToast.showedToast("无此权限"));
        assertTrue(d.top() instanceof MainActivity);
    }

    @Test
    public void phoneAccountOpensEachOnlineModule() throws Exception {
        startServer();
        start();
        logInToMain(PHONE, PHONE_PWD);
        Class<?>[] modules = {FxgkMainActivity.class, SimZczbMainActivity.class, GzdcMainActivity.class,
            PhoneVideoActivity.class, AqzjListActivity.class};
        for (int i = 0; i < modules.length; i++) {
            // For the phone account, positions 0 to 4 open these modules in order, and position 10
            // opens company info.
            open(i, modules[i].asSubclass(Activity.class));
            close();
        }
        open(10, CorpMainActivity.class);
    }

    @Test
    public void offlineModulesOpenOnTheDownloadedDb() throws Exception {
        startServer();
        start();
        logInToMain(COMPANY, COMPANY_PWD);
        // The offline modules need the downloaded DB, so the download must finish first.
        waitToast("下载完成，现在可以查看离线数据了~");
        Class<?>[] modules = {LawsMainActivity.class, StandardMainActivity.class, AccidentMainActivity.class,
            EmergencyMainActivity.class};
        for (int i = 0; i < modules.length; i++) {
            // The offline modules sit at positions 6 to 9, with chemicals at 5.
            open(6 + i, modules[i].asSubclass(Activity.class));
            close();
        }
        open(5, ChemicalsMainActivity.class);
        waitUntil("the chemicals' rows", () -> d.find("xlistview") != null
                && ((HeaderViewListAdapter) ((AdapterView<?>) d.find("xlistview")).getAdapter()).getWrappedAdapter().getCount() == 7);
    }

    @Test
    public void enterpriseTypeIsAskedOnFirstUseOnly() throws Exception {
        startServer();
        start();
        logIn(COMPANY, COMPANY_PWD);
        waitUntil("the dialog", () -> d.find("请选择企业类型") != null);
        assertTrue(d.top() instanceof MainActivity);
        step("back");
        // Back does not dismiss the type dialog; only a choice does.
        assertNotNull(d.find("请选择企业类型"));
        step("click 危化行业");
        assertNull(d.find("请选择企业类型"));

        Activity first = d.top();
        d.launch("cn.melvono.jycorp.ui.LoginActivity");
        logIn(COMPANY, COMPANY_PWD);
        // Waits for a new MainActivity, not the one from the first log-in.
        waitUntil("the next main screen", () -> d.top() instanceof MainActivity && d.top() != first);
        assertNull(d.find("请选择企业类型"));
    }

    @Test
    public void backTwiceExits() throws Exception {
        startServer();
        start();
        MainActivity main = logInToMain(COMPANY, COMPANY_PWD);
        // The download must have finished so that nothing is still loading when back is pressed.
        waitUntil("the offline DB's download", () -> ShadowToast.showedToast("下载完成，现在可以查看离线数据了~") && !downloading());
        step("back");
        assertTrue(ShadowToast.showedToast("再按一次退出"));
        // The first back only toasts; the second within the window exits.
        assertFalse(main.isFinishing());
        step("back");
        assertTrue(main.isDestroyed());
        // No activity is left after the exit.
        assertNull(d.top());
    }
}
