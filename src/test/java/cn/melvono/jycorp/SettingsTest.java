package cn.melvono.jycorp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.view.ViewGroup;

import cn.melvono.jycorp.ui.about.AboutActivity;
import cn.melvono.jycorp.ui.about.FeedBackActivity;
import cn.melvono.jycorp.ui.setting.PasswordActivity;

import com.android.anim.SnowSurfaceView;

import java.io.File;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The settings tab: password change, About, Feedback and the offline data update. */
public class SettingsTest extends AppTestBase {

    /**
     * The server starts before the app so the log-in has something to reach. Every test here then
     * begins on the settings tab.
     */
    private void settings() throws Exception {
        startServer();
        start();
        logInToMain(COMPANY, COMPANY_PWD);
        tab("设置", "setting_list_function");
    }

    @Test
    public void passwordChangeRefusesAMismatchThenTheServerTakesTheNewOne() throws Exception {
        settings();
        step("click 密码修改");
        assertTrue(d.top() instanceof PasswordActivity);
        step("type psw_agin " + COMPANY_PWD);
        step("type psw_new1 abc123");
        step("type psw_new2 abc124");
        step("click psw_btn_submit");
        assertTrue(ShadowToast.showedToast("两次密码输入不一致"));
        // A mismatch empties both new-password boxes but keeps the old password, so only those two
        // are retyped below.
        assertEquals("", text("psw_new1"));
        assertEquals("", text("psw_new2"));

        step("type psw_new1 abc123");
        step("type psw_new2 abc123");
        step("click psw_btn_submit");
        waitToast("修改成功");
        // A successful change also empties the old-password box.
        assertEquals("", text("psw_agin"));

        // Logging in again with abc123 checks that the server took the new password, not just the
        // screen.
        d.launch("cn.melvono.jycorp.ui.LoginActivity");
        logInToMain(COMPANY, "abc123");
    }

    @Test
    public void aRefusedPasswordChangeIsReportedAsAFailure() throws Exception {
        settings();
        step("click 密码修改");
        assertEquals("密码修改", text("title"));
        step("type psw_agin wrong");
        step("type psw_new1 abc123");
        step("type psw_new2 abc123");
        step("click psw_btn_submit");
        waitToast("修改不成功");
        assertFalse(ShadowToast.showedToast("修改成功"));
        // A refused change leaves the typed old password in its box.
        assertEquals("wrong", text("psw_agin"));
        step("click left_bt");
        assertFalse(d.top() instanceof PasswordActivity);
    }

    @Test
    public void aboutShowsTheCompanyPage() throws Exception {
        settings();
        step("click 关于我们");
        assertTrue(d.top() instanceof AboutActivity);
        assertEquals("示例企业", text("title"));
        assertTrue(((ViewGroup) d.find("about_anim")).getChildAt(0) instanceof SnowSurfaceView);
    }

    @Test
    public void feedbackThanksAfterSubmitting() throws Exception {
        settings();
        step("click 意见反馈");
        assertTrue(d.top() instanceof FeedBackActivity);
        step("click 提交");
        assertEquals("提交中....", text("id_tv_loadingmsg"));
        waitToast("感谢您的宝贵意见!");
        assertNull(d.find("id_tv_loadingmsg"));
    }

    @Test
    public void dataUpdateDownloadsTheOfflineDbAgain() throws Exception {
        settings();
        File db = new File(Environment.getExternalStorageDirectory(), "JyCorp/jyinsafety.db");
        // The app starts its own download of this DB at start-up. Waiting for that download to end
        // keeps it from rewriting the file after the delete.
        waitUntil("the start's download", () -> db.isFile() && !downloading());
        assertTrue(db.delete());
        // The start's download shows the same message, so old toasts are cleared before waiting
        // for this one.
        ShadowToast.reset();
        step("click 数据更新");
        waitToast("下载完成，现在可以查看离线数据了~");
        assertTrue(db.isFile());
        // No .temp file may be left beside the finished DB.
        assertFalse(new File(db.getParent(), "jyinsafety.temp").exists());
    }
}
