package cn.melvono.jycorp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.AdapterView;

import cn.melvono.jycorp.handler.HkHandler;
import cn.melvono.jycorp.ui.dcvideo.PhoneVideoActivity;

import com.alibaba.fastjson.JSONObject;
import com.pelderio.smartvideophonemsg.HK_MainInit;
import com.pelderio.smartvideophone03.TalkUI;
import com.pelderio.smartvideophone03.VideoUI;

import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;

import standin.host.Host.Device;
import standin.server.SecondPhone;
import standin.server.VideoServer;

/**
 * Live video both ways, with the stand-in's second phone (phone 3002) on the video server: the phone account
 * watches it (督查视频) and records the check; it asks the phone account for its video, which is answered.
 */
public class LiveVideoTest extends AppTestBase {

    private SecondPhone other;

    @After
    public void stopOtherPhone() {
        // other stays null when phonesOnline failed before creating it.
        if (other != null) {
            other.stop();
        }
    }

    private VideoServer video() {
        return server.video;
    }

    /** The server up, the second phone's session open, the phone account on its main screen with its session. */
    private void phonesOnline() throws Exception {
        startServer();
        // The order is the server, then the second phone's session, then the app, so the second
        // phone is online before the phone account logs in.
        other = new SecondPhone("127.0.0.1", SecondPhone.IMEI);
        other.start();
        start();
        logInToMain(PHONE, PHONE_PWD);
        // The app's own video session is keyed by the host device's IMEI.
        waitUntil("the video session", () -> video().sessions.containsKey(Device.IMEI));
    }

    /** The check records the stand-in server holds. */
    @SuppressWarnings("unchecked")
    private List<JSONObject> checkRecords() throws Exception {
        // Reads the server's private "records" field and its "all" method by reflection, so
        // renaming either fails here only at run time.
        java.lang.reflect.Field f = server.getClass().getDeclaredField("records");
        f.setAccessible(true);
        Object records = f.get(server);
        java.lang.reflect.Method all = records.getClass().getDeclaredMethod("all", String.class);
        all.setAccessible(true);
        return (List<JSONObject>) all.invoke(records, "checkRecords");
    }

    /** 督查视频 from the home grid, then a tap on the second phone's row, to its video on TalkUI. */
    private TalkUI watchOtherPhone() throws Exception {
        step("click 督查视频");
        assertTrue(d.top() instanceof PhoneVideoActivity);
        waitUntil("the phone online", () -> d.find("李强") != null);
        step("click 李强");
        waitUntil("the talk screen", () -> d.top() instanceof TalkUI);
        return (TalkUI) d.top();
    }

    @Test
    public void supervisionWatchesThePhoneWithItsVoiceAndSavesTheCheckRecord() throws Exception {
        phonesOnline();
        TalkUI talk = watchOtherPhone();
        // its frames shown, its voice (a tone) played, this phone's microphone sent
        waitUntil("a frame shown", () -> d.find("talkui_imageview") != null
                && ((android.widget.ImageView) d.find("talkui_imageview")).getDrawable() != null);
        // More than half a second played, with a peak above 1000, tells the tone apart from
        // silence.
        waitUntil("its voice played", () -> d.playedMs > 500 && d.loudest > 1000);
        // Microphone audio counts as sent only once more than 420 bytes have arrived under
        // voice/IMEI.
        waitUntil("the microphone sent", () -> video().uploads.containsKey("voice/" + Device.IMEI)
                && video().uploads.get("voice/" + Device.IMEI).size() > 42 * 10);
        step("back");
        step("click 确定");
        // Confirming the exit finishes the talk screen.
        assertTrue(talk.isFinishing() || talk.isDestroyed());
        // back on the list: the check record's dialog
        assertNotNull(d.find("督查记录"));
        step("click phone_video_is");
        step("type phone_video_beizhu 现场情况属实");
        step("click 确定");
        // waitUntil's condition cannot throw checked exceptions, so the reflection's are wrapped.
        waitUntil("the record saved", () -> {
            try {
                // isSs "1" follows the phone_video_is choice; phone_video_no gives "0", as the
                // last test checks.
                return "1".equals(checkRecords().get(0).getString("isSs"));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        JSONObject record = checkRecords().get(0);
        assertEquals("3002", record.getString("phoneId"));
        assertEquals("3001", record.getString("userId"));
        assertEquals("现场情况属实", record.getString("remark"));
        // a second watch from the same screen: one talk screen, and Back from it opens the record again
        step("click 李强");
        // A new TalkUI instance, not the one already closed.
        waitUntil("the talk screen again", () -> d.top() instanceof TalkUI && d.top() != talk);
        step("back");
        step("click 确定");
        waitUntil("the second record's dialog", () -> d.top() instanceof PhoneVideoActivity && d.find("督查记录") != null);
    }

    @Test
    public void anAcceptedRequestStreamsCameraAndMicrophoneAndUploadsAPhoto() throws Exception {
        phonesOnline();
        other.call(Device.IMEI);
        waitUntil("the request", () -> d.find("对方请求查看实时视频") != null);
        step("click 接受请求");
        waitUntil("the video screen", () -> d.top() instanceof VideoUI);
        // the live video under the file id the server gave (8002: after the seeded 8001), watched by the other phone
        waitUntil("the camera's frames watched", () -> other.framesSeen > 2);
        assertTrue(video().uploads.get("video/8002").size() > 0);
        waitUntil("the microphone sent", () -> video().uploads.containsKey("voice/" + Device.IMEI)
                && video().uploads.get("voice/" + Device.IMEI).size() > 42 * 10);
        waitUntil("the other side's voice played", () -> d.playedMs > 500 && d.loudest > 1000);
        // a tap on the picture: a photo
        step("click hk_videoui_videoView");
        waitUntil("the photo", () -> video().uploads.containsKey("photo/" + Device.IMEI)
                && video().uploads.get("photo/" + Device.IMEI).toString().endsWith("LXWJ"));
        byte[] photo = video().uploads.get("photo/" + Device.IMEI).toByteArray();
        // ISO-8859-1 maps each byte to one char, so binary data cannot break the decoding; the
        // photo must be at least 40 bytes.
        String head = new String(photo, 0, 40, "ISO-8859-1");
        assertTrue(head, head.startsWith(Device.IMEI + "#" + Device.IMEI + "#"));
        // its trailer: time, place (the host's GPS: longitude-latitude) and signal (dBm)
        String trailer = new String(photo, photo.length - 100, 100, "ISO-8859-1");
        // These values come from the host's location and signal settings, so both must stay as set
        // up for the test.
        assertTrue(trailer, trailer.contains("#120.31-31.49#-83#"));
        step("back");
        step("click 确定");
        waitUntil("the video screen closed", () -> !(d.top() instanceof VideoUI));
    }

    @Test
    public void requestTextsTakeTheirBranchesOnEachHandler() throws Exception {
        phonesOnline();
        // the main screen's JgjcHandler: a request shows the popup; refusing answers "#failed" to the asking phone
        other.call(Device.IMEI);
        waitUntil("the request", () -> d.find("对方请求查看实时视频") != null);
        step("click 拒绝请求");
        assertNull(d.find("对方请求查看实时视频"));
        waitUntil("the refusal", () -> other.texts.contains(Device.IMEI + "#videoandauido#failed"));
        // 督查视频's handler: a refusal of its request is told
        step("click 督查视频");
        // The refusal is sent straight down the app's session, as the second phone would send it.
        video().sessions.get(Device.IMEI).send(8, 0, SecondPhone.IMEI + "#videoandauido#failed");
        waitToast("对方拒绝音视频通话");
        // back on the main screen, requests reach its handler again
        step("click left_bt");
        other.call(Device.IMEI);
        waitUntil("the request again", () -> d.find("对方请求查看实时视频") != null);
        step("click 拒绝请求");
        // Both refusals, the first and this one, must have reached the second phone.
        waitUntil("the refusal again", () -> Collections.frequency(other.texts, Device.IMEI + "#videoandauido#failed") == 2);
        // the patrol screens' HkHandler: accepting, for a phone the server does not know, fails
        HK_MainInit.getInstance().mSetUserHandler(new HkHandler(HK_MainInit.getInstance(), app, "3999"));
        other.call(Device.IMEI);
        waitUntil("the request to HkHandler", () -> d.find("对方请求查看实时视频") != null);
        step("click 接受请求");
        waitToast("初始化视频失败,请重新请求");
        assertTrue(d.top() instanceof cn.melvono.jycorp.ui.MainActivity);
    }

    @Test
    public void theOnlineListFollowsThePhonesSessions() throws Exception {
        phonesOnline();
        step("click 督查视频");
        waitUntil("the phone online", () -> d.find("李强") != null);
        // the asking phone is not listed, though online
        AdapterView<?> list = (AdapterView<?>) d.find("dc_listview");
        // Only the second phone; the phone account itself is left out.
        assertEquals(1, list.getCount());
        // its session closed, the next poll (every 10 s) clears the list
        other.stop();
        waitUntil("the session's end", () -> !video().sessions.containsKey(SecondPhone.IMEI));
        // Half of the 10 s poll interval passes first, so the wait below only has to cover the
        // rest.
        d.waitFor(5000);
        waitUntil("the list cleared", () -> list.getCount() == 0);
    }

    @Test
    public void aRecordIsSentOnlyWithA属实Choice() throws Exception {
        phonesOnline();
        watchOtherPhone();
        step("back");
        step("click 确定");
        // Confirming without choosing 属实 or not.
        step("click custom_dialog_positive");
        waitToast("请选择是否属实");
        // Gives any send time to reach the server before checking that nothing was recorded.
        d.waitFor(500);
        assertNull(checkRecords().get(0).getString("remark"));
        assertNotNull(d.find("督查记录"));
        step("click phone_video_no");
        step("click custom_dialog_positive");
        waitUntil("the record sent", () -> {
            try {
                return "0".equals(checkRecords().get(0).getString("isSs"));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }
}
