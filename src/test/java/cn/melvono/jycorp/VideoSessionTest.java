package cn.melvono.jycorp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.pelderio.smartvideophone03.UserRegUI;

import org.junit.Test;

import standin.host.Host.Device;
import standin.server.VideoServer;

/**
 * The video module's session with the video server, from the phone account's log-in: registration,
 * configuration, heartbeats, a server text reaching the app's handler, the session's end; and 视频注册.
 */
public class VideoSessionTest extends AppTestBase {

    private VideoServer video;

    /**
     * Sessions are keyed by this device's IMEI. The test waits until the phone account's log-in
     * has opened one.
     */
    private VideoServer.Session session() throws Exception {
        startServer();
        video = server.video;
        start();
        logInToMain(PHONE, PHONE_PWD);
        waitUntil("the video session", () -> video.sessions.containsKey(Device.IMEI));
        return video.sessions.get(Device.IMEI);
    }

    @Test
    public void phoneLogInRegistersAndKeepsASessionThatCarriesTheServersText() throws Exception {
        VideoServer.Session s = session();
        assertTrue(video.registered.contains(Device.IMEI));
        // the first heartbeat comes within one period (8 s) of the session's start
        for (int i = 0; i < 200 && s.heartbeats == 0; i++) {
            // 200 waits of 50 ms allow 10 s, more than the 8 s period.
            d.waitFor(50);
        }
        assertTrue(s.heartbeats > 0);
        // The text begins with this device's IMEI; the app answers it with the request popup.
        s.send(8, 0, Device.IMEI + "#videoandauido#start");
        waitUntil("the request popup", () -> d.find("对方请求查看实时视频") != null);
        assertNotNull(d.find("接受请求"));
    }

    @Test
    public void leavingTheMainScreenClosesTheSession() throws Exception {
        VideoServer.Session s = session();
        // Closing the app leaves the main screen, which must end the server's session.
        close();
        waitUntil("the session's end", () -> s.closed);
    }

    @Test
    public void videoRegistrationRefusesAnEmptyFieldAndKeepsTheRegisteredId() throws Exception {
        session();
        tab("设置", "setting_list_function");
        step("click 视频注册");
        assertTrue(d.top() instanceof UserRegUI);
        step("type hk_userregui_txt_RandNum 1234");
        // With the phone number box still empty, registration is refused with a toast.
        step("click 注册");
        assertEquals("注册号不能为空", toast());
        step("type hk_userregui_txt_TelNum 13900000009");
        step("click 注册");
        waitToast("注册成功！");
        assertEquals("1234", video.users.get("13900000009"));
        // The registered number is kept in prefs "VideoPara" under "ID".
        assertEquals("13900000009", app.getSharedPreferences("VideoPara", 0).getString("ID", null));
    }
}
