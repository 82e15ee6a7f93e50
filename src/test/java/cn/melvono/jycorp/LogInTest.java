package cn.melvono.jycorp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.ViewGroup;
import android.widget.CheckBox;

import cn.melvono.jycorp.bean.LoginInfo;
import cn.melvono.jycorp.ui.GuideActivity;
import cn.melvono.jycorp.ui.LoginActivity;
import cn.melvono.jycorp.ui.MainActivity;
import cn.melvono.jycorp.ui.SplashActivity;
import cn.melvono.jycorp.ui.notice.NoticeDetailActivity;

import com.android.anim.DynamicWeatherCloudyView;

import org.junit.Test;

/** The start: splash, guide, log-in with its remembered fields, the push path and the network check. */
public class LogInTest extends AppTestBase {

    @Test
    public void splashOpensTheGuideOnAFirstRunAndTheLoginScreenAfter() throws Exception {
        d.launch("cn.melvono.jycorp.ui.SplashActivity");
        ViewGroup anim = (ViewGroup) d.find("splash_anim");
        assertEquals(3, anim.getChildCount());
        assertTrue(anim.getChildAt(0) instanceof DynamicWeatherCloudyView);
        // The splash holds for 2000 ms: still shown at 1900, gone by 2000.
        pass(1900);
        assertTrue(d.top() instanceof SplashActivity);
        pass(100);
        assertTrue(d.top() instanceof GuideActivity);
        step("click guide_start_bt");
        assertTrue(d.top() instanceof LoginActivity);
        step("back");

        // A second start skips the guide and goes straight to log-in.
        d.launch("cn.melvono.jycorp.ui.SplashActivity");
        pass(2000);
        assertTrue(d.top() instanceof LoginActivity);
    }

    @Test
    public void wrongPasswordShowsTheMessageAndClearsThePassword() throws Exception {
        startServer();
        start();
        logIn(COMPANY, "000000");
        waitToast("用户名或密码错误!");
        // A wrong password clears only the password; the account name stays.
        assertEquals("", text("login_edit_pswd"));
        assertEquals(COMPANY, text("login_edit_account"));
        assertTrue(d.top() instanceof LoginActivity);
    }

    @Test
    public void companyAndPhoneAccountsEachOpenTheMainScreen() throws Exception {
        startServer();
        start();
        MainActivity company = logInToMain(COMPANY, COMPANY_PWD);
        // loginTip is "2" for a company account and "3" for a phone account.
        assertEquals("2", ((LoginInfo) company.getIntent().getSerializableExtra("loginInfo")).getLoginTip());
        assertEquals("主界面", text("title"));

        d.launch("cn.melvono.jycorp.ui.LoginActivity");
        MainActivity phone = logInToMain(PHONE, PHONE_PWD);
        assertEquals("3", ((LoginInfo) phone.getIntent().getSerializableExtra("loginInfo")).getLoginTip());
        // A phone log-in sets the app-wide phoneId.
        assertEquals("3001", SafetyApp.phoneId);
        assertEquals("主界面", text("title"));
    }

    @Test
    public void rememberFillsBothFieldsAtTheNextStartWithoutItOnlyTheName() throws Exception {
        startServer();
        start();
        logInToMain(COMPANY, COMPANY_PWD);
        d.launch("cn.melvono.jycorp.ui.LoginActivity");
        // Without remember checked, only the name is filled at the next start.
        assertEquals(COMPANY, text("login_edit_account"));
        assertEquals("", text("login_edit_pswd"));
        assertFalse(((CheckBox) d.find("login_cb_savepswd")).isChecked());

        step("click login_cb_savepswd");
        logInToMain(COMPANY, COMPANY_PWD);
        d.launch("cn.melvono.jycorp.ui.LoginActivity");
        assertEquals(COMPANY, text("login_edit_account"));
        assertEquals(COMPANY_PWD, text("login_edit_pswd"));
        assertTrue(((CheckBox) d.find("login_cb_savepswd")).isChecked());
    }

    @Test
    public void typeExtraLogsInWithTheSavedAccountAndOpensTheFirstNotice() throws Exception {
        startServer();
        start();
        logInToMain(COMPANY, COMPANY_PWD);
        // as a push opens it
        app.startActivity(new Intent(app, LoginActivity.class).putExtra("type", "1").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        d.settle();
        waitUntil("the first notice", () -> d.top() instanceof NoticeDetailActivity);
        assertEquals("关于开展2015年安全生产月活动的通知", text("msg_detail_head"));
        step("back");
        // The screen beneath the notice carries the Type extra "1".
        assertEquals("1", d.top().getIntent().getStringExtra("Type"));
    }

    @Test
    public void withNoNetworkTheLoginScreenAsksForNetworkSettings() throws Exception {
        // A null active network is the "no network" state the log-in screen checks for.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        start();
        assertTrue(d.top() instanceof LoginActivity);
        assertNotNull(d.find("网络设置"));
        assertNotNull(d.find("移动网络"));
        assertNotNull(d.find("WIFI设置"));
    }
}
