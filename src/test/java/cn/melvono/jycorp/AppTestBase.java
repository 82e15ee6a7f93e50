package cn.melvono.jycorp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import aqpt.offlinedata.HostTestBase;

import cn.melvono.jycorp.bean.FunEnum;
import cn.melvono.jycorp.bean.UrlEnum;
import cn.melvono.jycorp.service.JgjcService;
import cn.melvono.jycorp.ui.GuideActivity;
import cn.melvono.jycorp.ui.MainActivity;
import cn.melvono.jycorp.view.SysMessageFragment;

import com.caldelin.fmlibrary.ext.framework.AppManager;
import com.caldelin.fmlibrary.ext.framework.BaseApplication;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelderio.smartvideophonemsg.HK_MainInit;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import standin.host.Host;

/**
 * The app on the host from its launcher (application SafetyApp), with the stand-in server's accounts.
 * After each test the app's statics go back to their start values.
 */
@RunWith(Host.Runner.class)
public abstract class AppTestBase extends HostTestBase {

    protected static final String COMPANY = "shilihg";
    protected static final String COMPANY_PWD = "123456";
    protected static final String PHONE = "13800000001";
    protected static final String PHONE_PWD = "654321";

    @Override
    protected void resetStatics() throws Exception {
        // a managing phone's push service polls on a timer until it is stopped
        app.stopService(new Intent(app, JgjcService.class));
        d.settle();
        clear(SafetyApp.class);
        SafetyApp.url = UrlEnum.ChinaUnicom.getUrl();
        BaseApplication.netState = false;
        clear(cn.melvono.jycorp.dao.DaoFactory.class);
        clear(cn.melvono.jycorp.utils.DialogUtils.class);
        clear(cn.melvono.jycorp.utils.FloatWindowManager.class);
        MainActivity.type = null;
        MainActivity.type1 = "";
        MainActivity.Systype = "0";
        MainActivity.isForeground = false;
        SysMessageFragment.type = 0;
        homeGridAtStart();
        Field stack = AppManager.class.getDeclaredField("activityStack");
        stack.setAccessible(true);
        ((List<?>) stack.get(null)).clear();
        HK_MainInit.getInstance().CloseMsg();
        if (ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().destroy();
        }
    }

    /** The home grid's functions as the app starts: every one on but 督查视频. */
    protected static void homeGridAtStart() {
        for (FunEnum f : FunEnum.values()) {
            f.setCheck(f != FunEnum.Dcsp);
        }
    }

    protected void step(String line) throws Exception {
        d.step(line, System.out);
    }

    /** Lets the looper's clock pass with no real time (only the app's own delays wait on it). */
    protected void pass(long ms) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        d.settle();
    }

    /** From the launcher to the login screen: the splash's 2 s, on a first run the guide. */
    protected void start() throws Exception {
        d.launch("cn.melvono.jycorp.ui.SplashActivity");
        pass(2000);
        if (d.top() instanceof GuideActivity) {
            step("click guide_start_bt");
        }
    }

    protected void logIn(String user, String pwd) throws Exception {
        step("type login_edit_account " + user);
        step("type login_edit_pswd " + pwd);
        step("click login_btn_login");
    }

    /**
     * From the login screen to the main screen: logs in, picks an enterprise type when asked (first
     * use), and waits for the screen's first load of messages and notices.
     */
    protected MainActivity logInToMain(String user, String pwd) throws Exception {
        Activity login = d.top();
        logIn(user, pwd);
        waitUntil("the main screen", () -> d.top() instanceof MainActivity && login.isDestroyed());
        if (d.find("请选择企业类型") != null) {
            step("click 其他行业");
        }
        MainActivity main = (MainActivity) d.top();
        waitForTheFirstLoad(main);
        return main;
    }

    /** Waits for the main screen's first message load, which builds its tabs again. */
    protected void waitForTheFirstLoad(MainActivity main) throws Exception {
        Field loaded = MainActivity.class.getDeclaredField("temp_list1");
        loaded.setAccessible(true);
        waitUntil("the first load", () -> {
            try {
                return loaded.get(main) != null;
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /** Clicks a tab and waits for its page to turn in. */
    protected void tab(String name, String pageView) throws Exception {
        step("click " + name);
        waitUntil(name + "'s page", () -> d.find(pageView) != null);
    }

    /** Waits for a toast showing this text (others may show after it). */
    protected void waitToast(String text) throws Exception {
        waitUntil("the toast " + text, () -> ShadowToast.showedToast(text));
    }

    protected String text(String id) {
        return String.valueOf(((TextView) d.find(id)).getText());
    }

    /** Closes the top screen as the platform does when it finishes. */
    protected void close() throws Exception {
        d.top().finish();
        d.settle();
    }
}
