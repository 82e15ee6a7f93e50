package com.pelderio.smartvideophonemsg;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The session's wire formats against a scripted server: the registration packet and its reply
 * (P-REG, R-REG), the configuration request and reply (R-CFG), and the server's messages (S-MSG),
 * with the refusals each step reports.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionWireTest {

    private static final String IMEI = "860000000000007";
    private static final String IMSI = "460000000000007";
    private final List<String> got = new ArrayList<>();
    private ServerSocket reg, cfg, msg;

    @Before
    public void session() throws IOException {
        // Port 0 takes a free port for each of the three servers.
        reg = new ServerSocket(0);
        cfg = new ServerSocket(0);
        msg = new ServerSocket(0);
        for (ServerSocket s : new ServerSocket[] {reg, cfg, msg}) {
            // accept waits at most 10 s, so a session that never connects fails the test instead
            // of hanging it.
            s.setSoTimeout(10000);
        }
        SessionConfig.setServerIp("127.0.0.1");
        SessionConfig.setBackupServerIp("127.0.0.1");
        SessionConfig.setPort(reg.getLocalPort());
        SessionConfig.setDeviceId("127.0.0.1");
        SessionConfig.setImei(IMEI);
        SessionConfig.setImsi(IMSI);
        SessionConfig.setConnected(true);
        // Every report is kept as "arg1/arg2 obj" once the main looper runs; await idles it.
        SessionConfig.messageSender.setHandler(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message m) {
                got.add(m.arg1 + "/" + m.arg2 + (m.obj == null ? "" : " " + m.obj));
            }
        });
        // The session starts only after every setting points at the local servers.
        new RegisterThread().start();
    }

    @After
    public void end() throws IOException {
        HK_MainInit.getInstance().CloseMsg();
        // SessionConfig is static and shared, so the port and device id are reset for the tests
        // that follow.
        SessionConfig.setPort(22222);
        SessionConfig.setDeviceId(null);
        reg.close();
        cfg.close();
        msg.close();
    }

    /** Reads the registration packet: 01 01 01 01, the total length (LE), the UTF-8 text. */
    private String register(Socket s, String reply) throws IOException {
        DataInputStream in = new DataInputStream(s.getInputStream());
        byte[] head = new byte[8];
        in.readFully(head);
        assertArrayEquals(new byte[] {1, 1, 1, 1}, Arrays.copyOf(head, 4));
        // The total counts the 8-byte head and only its two low bytes are read; a total of 72
        // means 64 bytes of text.
        byte[] text = new byte[(head[4] & 0xff) + ((head[5] & 0xff) << 8) - 8];
        in.readFully(text);
        byte[] r = reply.getBytes(StandardCharsets.UTF_8);
        OutputStream out = s.getOutputStream();
        // Only one length byte is written, so a reply must stay under 248 bytes.
        out.write(new byte[] {0, 0, 0, 0, (byte) (r.length + 8), 0, 0, 0});
        out.write(r);
        out.flush();
        return new String(text, StandardCharsets.UTF_8);
    }

    /** Reads the configuration request ('@', 4 digits, Base64 of 70 01 01 + text); answers state, body. */
    private String configure(Socket s, int state, String body) throws IOException {
        DataInputStream in = new DataInputStream(s.getInputStream());
        byte[] head = new byte[5];
        in.readFully(head);
        assertEquals('@', head[0]);
        // The length is four ASCII digits counting the Base64 text; "@0040" is followed by 40
        // bytes.
        byte[] encoded = new byte[Integer.parseInt(new String(head, 1, 4, StandardCharsets.US_ASCII))];
        in.readFully(encoded);
        // The MIME decoder accepts line breaks in the Base64 text.
        byte[] p = Base64.getMimeDecoder().decode(encoded);
        assertArrayEquals(new byte[] {0x70, 1, 1}, Arrays.copyOf(p, 3));
        byte[] b = body.getBytes("GB2312");
        OutputStream out = s.getOutputStream();
        // The reply is not Base64: the four digits count the 3-byte head plus the body, so a
        // 10-byte body gives "@0013".
        out.write(String.format("@%04d", b.length + 3).getBytes(StandardCharsets.US_ASCII));
        out.write(new byte[] {0x70, 1, (byte) state});
        out.write(b);
        out.flush();
        return new String(p, 3, p.length - 3, "GB2312");
    }

    private static void serverMessage(OutputStream out, int type, int aux, String text) throws IOException {
        byte[] b = text.getBytes("GB2312");
        // The 7-byte head holds the type, aux as 16-bit little-endian, two zeros, a one-byte text
        // length and a zero, so text is at most 255 bytes.
        out.write(new byte[] {(byte) type, (byte) aux, (byte) (aux >> 8), 0, 0, (byte) b.length, 0});
        out.write(b);
        out.flush();
    }

    private void await(String message) throws InterruptedException {
        // Polls for up to 200 × 25 ms = 5 s, idling the main looper so posted reports reach the
        // handler.
        for (int i = 0; i < 200 && !got.contains(message); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(message + " in " + got, got.contains(message));
    }

    @Test
    public void registrationConfigurationAndServerMessagesFollowTheWireFormats() throws Exception {
        try (Socket r = reg.accept()) {
            assertEquals("[" + IMEI + "][123][" + IMEI + "][" + IMSI + "][1.0.0.1]",
                    register(r, "[0][video][127.0.0.1]<" + cfg.getLocalPort() + ">"));
        }
        try (Socket c = cfg.accept()) {
            // The asserts below show the body's fifth field as the quality, the eighth as the
            // message port and the ninth as the channel.
            assertEquals(IMEI + "#" + IMEI + "#123#", configure(c, 2, "a#b#c#d#7001#0#x#" + msg.getLocalPort() + "#7009#"));
        }
        await("101/2");
        assertEquals("127.0.0.1", SessionConfig.serverParams.getIp());
        assertEquals(7001, SessionConfig.serverParams.getQuality());
        assertEquals(msg.getLocalPort(), SessionConfig.serverParams.getPort());
        assertEquals(7009, SessionConfig.serverParams.getChannel());
        try (Socket m = msg.accept()) {
            DataInputStream in = new DataInputStream(m.getInputStream());
            // The hello is a 6-byte head plus the IMEI, the same bytes buildSimplePacket gives for
            // type 11.
            byte[] hello = new byte[6 + IMEI.length()];
            in.readFully(hello);
            assertArrayEquals(VideoMsgManager.getInstance().buildSimplePacket((byte) 11, IMEI), hello);
            // This keep-alive (type 0) must never be reported; that is checked after the socket
            // closes.
            serverMessage(m.getOutputStream(), 0, 0, "");
            serverMessage(m.getOutputStream(), 1, 5000, "10.0.0.1:dev");
            serverMessage(m.getOutputStream(), 8, 0, "F7#videoandauido#start");
            await("130/8 F7#videoandauido#start");
            assertTrue(got.contains("130/1 10.0.0.1:dev:5000"));
            assertEquals("F7", SessionConfig.getFileId());
        }
        // registered (10), configured (2); the keep-alive (type 0) reaches no one
        assertTrue(got.containsAll(Arrays.asList("100/1", "100/10", "100/4", "101/1", "101/2")));
        assertFalse(got.toString().contains("130/0"));
    }

    @Test
    public void refusedRegistrationAndConfigurationReportTheirCodes() throws Exception {
        try (Socket r = reg.accept()) {
            // Code 4 refuses registration; it is reported as 100/4 and 100/14 and it clears the
            // connected flag.
            register(r, "[4]");
        }
        await("100/4");
        assertTrue(got.contains("100/14"));
        assertFalse(SessionConfig.isConnected());

        // The refusal cleared the flag, so it is set again before the session is restarted.
        SessionConfig.setConnected(true);
        new RegisterThread().start();
        try (Socket r = reg.accept()) {
            register(r, "[0][video][127.0.0.1]<" + cfg.getLocalPort() + ">");
        }
        try (Socket c = cfg.accept()) {
            // State 3 refuses configuration; it is reported as 101/3 and then 101/6, and the flag
            // drops again.
            configure(c, 3, "");
        }
        await("101/6");
        assertTrue(got.contains("101/3"));
        assertFalse(SessionConfig.isConnected());
    }
}
