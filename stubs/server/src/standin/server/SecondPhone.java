/*
 * A second phone for the stand-in video server (written for this project), so that the phone on the host has
 * another phone to watch or to be watched by. It dials VideoServer's ports with the wire formats the video
 * module uses: it opens its session under its IMEI (default 860000000003002, the server's phone 3002, 李强), and
 *   - answers each request for its video ("<its IMEI>#videoandauido#start") with "#videoandauido#ok"; from the
 *     first on it streams its camera (JPEG frames drawn here, 5 a second) and its microphone (a 440 Hz tone as
 *     Speex frames, "HDTK" and 38 bytes, 50 a second) to the upload port, until it stops;
 *   - after "call <IMEI>", asks that phone for its video (again every 15 s until it answers); once accepted it
 *     asks the server for the video and voice ports, watches the video (counting the frames) and talks (its
 *     tone) to that phone.
 *
 *   java -cp <test class path> standin.server.SecondPhone [IMEI] [call <IMEI>]        (server on 127.0.0.1)
 */
package standin.server;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

import javax.imageio.ImageIO;

import org.xiph.speex.SpeexEncoder;

public class SecondPhone {

    public static final String IMEI = "860000000003002";

    interface Job {
        void run() throws Exception;
    }

    public final String imei;
    private final String host;
    private final List<Socket> sockets = Collections.synchronizedList(new ArrayList<Socket>());
    private DataOutputStream out;
    private volatile boolean running;
    private volatile boolean streaming;
    /** the phone asked for its video, until it answers */
    private volatile String calling;
    private String watched;
    /** the texts (type 8) the server brought this phone */
    public final List<String> texts = Collections.synchronizedList(new ArrayList<String>());
    /** JPEG frames received of the phone it watches */
    public volatile int framesSeen;
    private int frame;
    private final SpeexEncoder encoder = new SpeexEncoder();
    private final byte[] pcm = new byte[320];
    private long samples;

    public SecondPhone(String host, String imei) {
        this.host = host;
        this.imei = imei;
        encoder.init(0, 8, 8000, 1);
    }

    public static void main(String[] args) throws Exception {
        int call = args.length > 0 && args[0].equals("call") ? 0 : 1;
        SecondPhone phone = new SecondPhone("127.0.0.1", call == 1 && args.length > 0 ? args[0] : IMEI);
        phone.start();
        if (args.length > call + 1 && args[call].equals("call")) {
            phone.call(args[call + 1]);
        }
        Thread.currentThread().join();
    }

    /** Opens the session (type 11, the IMEI) and listens to it. */
    public void start() throws IOException {
        running = true;
        Socket s = open(VideoServer.MESSAGE_PORT);
        out = new DataOutputStream(s.getOutputStream());
        send(11, imei);
        log("session opened");
        thread(() -> listen(new DataInputStream(s.getInputStream())));
    }

    public void call(String target) {
        calling = target;
        thread(() -> {
            while (running && target.equals(calling)) {
                send(8, target + "#videoandauido#start");
                log("asked " + target + " for its video");
                Thread.sleep(15000);
            }
        });
    }

    public void stop() {
        running = false;
        synchronized (sockets) {
            for (Socket s : sockets) {
                try {
                    s.close();
                } catch (IOException e) {
                    // closed already
                }
            }
        }
    }

    private Socket open(int port) throws IOException {
        Socket s = new Socket(host, port);
        sockets.add(s);
        return s;
    }

    private void thread(Job job) {
        Thread t = new Thread(() -> {
            try {
                job.run();
            } catch (Exception e) {
                if (running) {
                    log("ended: " + e);
                }
            }
        });
        t.setDaemon(true);
        t.start();
    }

    private void log(String line) {
        System.out.println("(phone " + imei + ") " + line);
    }

    /** '@', type, 1, 0, 2-byte length, the GB2312 text. */
    private void send(int type, String text) throws IOException {
        send(packet(type, text));
    }

    private synchronized void send(byte[] packet) throws IOException {
        out.write(packet);
        out.flush();
    }

    static byte[] packet(int type, String text) {
        byte[] b = text.getBytes(VideoServer.GB2312);
        byte[] p = new byte[6 + b.length];
        p[0] = '@';
        p[1] = (byte) type;
        p[2] = 1;
        p[4] = (byte) b.length;
        p[5] = (byte) (b.length >> 8);
        System.arraycopy(b, 0, p, 6, b.length);
        return p;
    }

    /** Server messages: type, 4-byte number (a port), 2-byte length, GB2312 text. */
    private void listen(DataInputStream in) throws Exception {
        while (running) {
            byte[] head = new byte[7];
            in.readFully(head);
            byte[] b = new byte[(head[5] & 0xff) | (head[6] & 0xff) << 8];
            in.readFully(b);
            String text = new String(b, VideoServer.GB2312);
            if (head[0] == 1 && watched != null) {
                int port = VideoServer.leInt(head, 1);
                thread(() -> watch(port));
            } else if (head[0] == 8) {
                texts.add(text);
                log("got " + text);
                answer(text);
            }
        }
    }

    private void answer(String text) throws IOException {
        if (text.contains("#videoandauido#start")) {
            // the module's accept: the name before the first '#' (this phone) and "#videoandauido#ok"
            send(8, text.substring(0, text.indexOf('#')) + "#videoandauido#ok");
            if (!streaming) {
                streaming = true;
                thread(() -> upload(4, imei + "#" + imei + "#" + imei + "#0#", this::picture, 200));
                thread(() -> upload(5, imei + "#" + imei + "#", this::voice, 20));
            }
        } else if (text.contains("#videoandauido#ok") && calling != null) {
            watched = calling;
            calling = null;
            // the video and voice ports, as the module asks: type 1 and type 2 (detail 1) naming the phone
            send(1, watched);
            byte[] voice = packet(2, watched);
            voice[3] = 1;
            send(voice);
            thread(() -> upload(5, imei + "#" + imei + "#", this::voice, 20));
        } else if (text.contains("#videoandauido#failed")) {
            calling = null;
            log("refused");
        }
    }

    /** The upload port: '@', 4 digits, 0x70, detail, 1, the login text; state 2 accepts; then the stream. */
    private void upload(int detail, String login, Supplier<byte[]> source, long period) throws Exception {
        Socket s = open(VideoServer.UPLOAD_PORT);
        byte[] t = login.getBytes(VideoServer.GB2312);
        OutputStream o = s.getOutputStream();
        o.write(String.format("@%04d", t.length + 3).getBytes(StandardCharsets.US_ASCII));
        o.write(new byte[] {0x70, (byte) detail, 1});
        o.write(t);
        o.flush();
        byte[] ack = new byte[8];
        new DataInputStream(s.getInputStream()).readFully(ack);
        if (ack[7] != 2) {
            log("upload " + detail + " refused: " + ack[7]);
            return;
        }
        log("streaming " + (detail == 4 ? "video" : "voice"));
        while (running) {
            o.write(source.get());
            o.flush();
            Thread.sleep(period);
        }
    }

    /** The media port: a video request naming the phone watched, then its JPEG frames. */
    private void watch(int port) throws Exception {
        Socket s = open(port);
        s.getOutputStream().write(packet(1, watched + ":" + imei));
        log("watching " + watched);
        DataInputStream in = new DataInputStream(s.getInputStream());
        byte[] jfif = {(byte) 0xff, (byte) 0xd8, (byte) 0xff, (byte) 0xe0, 0};
        int matched = 0;
        for (int c; running && (c = in.read()) >= 0;) {
            matched = c == (jfif[matched] & 0xff) ? matched + 1 : c == 0xff ? 1 : 0;
            if (matched == jfif.length) {
                if (++framesSeen % 25 == 0) {
                    log("saw " + framesSeen + " frames of " + watched);
                }
                matched = 0;
            }
        }
    }

    /** A camera frame: a square crossing a coloured ground, as JFIF. */
    private byte[] picture() {
        BufferedImage img = new BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(40, 90, 160));
        g.fillRect(0, 0, 320, 240);
        g.setColor(Color.ORANGE);
        g.fillRect(frame++ * 8 % 280, 100, 40, 40);
        g.dispose();
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "jpg", b);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return b.toByteArray();
    }

    /** 20 ms of the microphone: a 440 Hz tone, Speex-encoded behind "HDTK". */
    private byte[] voice() {
        for (int i = 0; i < 160; i++, samples++) {
            int v = (int) (8000 * Math.sin(2 * Math.PI * 440 * samples / 8000));
            pcm[2 * i] = (byte) v;
            pcm[2 * i + 1] = (byte) (v >> 8);
        }
        encoder.processData(pcm, 0, 320);
        byte[] f = new byte[42];
        f[0] = 'H';
        f[1] = 'D';
        f[2] = 'T';
        f[3] = 'K';
        encoder.getProcessedData(f, 4);
        return f;
    }
}
