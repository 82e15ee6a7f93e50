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

import cn.melvono.jycorp.ui.LoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNotificationManager;

/** The network-change receivers, and the supervision push service of a managing phone. */
public class BackgroundPartsTest extends AppTestBase {

    /** How often the line was chosen (NetUtil.initNet logs the address it takes). */
    private static int linesChosen() {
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
        d.waitFor(300);
        assertTrue(d.top() instanceof LoginActivity);

        int lines = linesChosen();
        step("network on");
        assertTrue(SafetyApp.netState);
        assertEquals(lines + 1, linesChosen());
        logInToMain(COMPANY, COMPANY_PWD);
    }

    @Test
    public void supervisionMessagesReachAManagingPhoneWhileTheMainScreenIsNotInFront() throws Exception {
        startServer();
        start();
        logInToMain(PHONE, PHONE_PWD);
        ShadowNotificationManager nm = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        d.waitFor(500);
        assertNull(nm.getNotification(11111111));

        tab("设置", "setting_list_function");
        step("click 关于我们");
        for (int i = 0; i < 300 && nm.getNotification(11111111) == null; i++) {
            d.waitFor(50); // the service asks every 10 s
        }
        Notification n = nm.getNotification(11111111);
        assertEquals("公告通知", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("关于开展2015年安全生产月活动的通知", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(LoginActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("1", tap.getStringExtra("type"));
    }
}
