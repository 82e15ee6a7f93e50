package cn.melvono.jycorp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import android.provider.Settings;

import cn.melvono.jycorp.conn.NetUtil;
import cn.melvono.jycorp.ui.LoginActivity;
import cn.melvono.jycorp.ui.sysmessage.SysMessageDetailActivity;

import java.util.LinkedHashMap;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNotificationManager;

/** The network-change receivers, and the supervision push service of a managing phone. */
public class BackgroundPartsTest extends AppTestBase {

    /** How often the line was chosen (NetUtil.initNet logs the address it takes). */
    private static int linesChosen() {
        // Counts every log entry under the tag, so the tests compare counts taken before and after
        // a change.
        return ShadowLog.getLogsForTag("netUtils").size();
    }

    @Test
    public void networkOffAndOnAtTheLoginScreenSetsTheStateAndChoosesTheLineAgain() throws Exception {
        startServer();
        start();
        assertTrue(SafetyApp.netState);
        step("network off");
        assertFalse(SafetyApp.netState);
        logIn(COMPANY, COMPANY_PWD);
        // With the network off, the login does not leave the login screen.
        d.waitFor(300);
        assertTrue(d.top() instanceof LoginActivity);

        int lines = linesChosen();
        step("network on");
        assertTrue(SafetyApp.netState);
        // Exactly one new choice per change.
        assertEquals(lines + 1, linesChosen());
        logInToMain(COMPANY, COMPANY_PWD);
    }

    @Test
    public void thePrivateNetworkToggleOnMobileDataAsksForItsApnThenChoosesTheLineAgain() throws Exception {
        startServer();
        start();
        step("network mobile CMNET");
        step("click login_tb_apn");
        assertEquals("网络已切换到专网模式", toast());
        // The last intent handed to the platform opens the APN settings.
        assertEquals(Settings.ACTION_APN_SETTINGS, d.handedOver.get(d.handedOver.size() - 1).getAction());
        // the private APN chosen in the settings: back at the login screen, the line is chosen again
        int lines = linesChosen();
        // Switching mobile data to the private APN is what the screen reacts to.
        step("network mobile WXJYAJJ.JS");
        assertEquals(lines + 1, linesChosen());
        logInToMain(COMPANY, COMPANY_PWD);
    }

    @Test
    public void supervisionMessagesReachAManagingPhoneWhileTheMainScreenIsNotInFront() throws Exception {
        startServer();
        start();
        logInToMain(PHONE, PHONE_PWD);
        ShadowNotificationManager nm = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        // While the main screen is in front, no notification is posted.
        d.waitFor(500);
        assertNull(nm.getNotification(11111111));

        tab("设置", "setting_list_function");
        step("click 关于我们");
        // Up to 300 waits of 50 ms (15 s), more than one poll.
        for (int i = 0; i < 300 && nm.getNotification(11111111) == null; i++) {
            d.waitFor(50); // the service asks every 10 s
        }
        Notification n = nm.getNotification(11111111);
        assertEquals("公告通知", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("关于开展2015年安全生产月活动的通知", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        // A tap goes through the login screen, with type "1" for a notice.
        assertEquals(LoginActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("1", tap.getStringExtra("type"));

        // the other notices read: the next poll announces a system message, which the first one found too
        for (String[] read : new String[][] {{"302", "202"}, {"303", "203"}}) {
            // A LinkedHashMap keeps the parameters in the order they are put.
            LinkedHashMap<String, String> p = new LinkedHashMap<String, String>();
            p.put("noticeUserID", read[0]);
            p.put("noticeId", read[1]);
            NetUtil.getStringFromService(p, "selectANotice");
        }
        // Waits until the next poll has replaced the title.
        for (int i = 0; i < 300 && "公告通知".equals(nm.getNotification(11111111).extras.getCharSequence(Notification.EXTRA_TITLE).toString()); i++) {
            d.waitFor(50);
        }
        n = nm.getNotification(11111111);
        assertEquals("系统提醒", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // a tap logs the phone in again and opens its system messages, the newest first
        n.contentIntent.send();
        d.settle();
        waitUntil("the system message", () -> d.top() instanceof SysMessageDetailActivity && d.find("您单位有2条隐患将于3日内到期，请及时整改。") != null);
    }
}
