/*
 * Stand-in for the video server that the video module (com.pelderio.smartvideophonemsg / ...03) dials,
 * written for this project from the module's code (the real server can't be had). Plain TCP on this
 * machine, the wire formats the module's threads write and read; StandinServer starts it beside the
 * enterprise server. It holds in memory what phones send, until it stops.
 *   22222 registration   a phone's registration packet (kind 1: its IMEI, IMSI and version) is answered
 *                        "[0]" with the server's user list (name, host, <configuration port>), or "[3]" for
 *                        missing hardware ids, "[4]" for another version; a user registration (kind 2:
 *                        phone number and code) "[9]" (kept), "[1]" for a number already registered, "[2]"
 *                        for a missing number or code
 *   22223 configuration  the session parameters of a registered IMEI (upload port, message port, media
 *                        port), state 2; state 3 for an IMEI that has not registered
 *   22224 messages       keeps each phone's session (named by the IMEI it sends first), counts its
 *                        heartbeats, keeps each packet it sends, relays a text (type 8) to the phone it
 *                        names (a phone naming itself answers the phone that last wrote to it), answers a
 *                        video and voice request (types 1 and 2) with the media port, and sends a
 *                        keep-alive (type 0) every 10 s
 *   22225 uploads        a video (detail 4) or voice (detail 5) upload is accepted (state 2) and what is
 *                        streamed after it kept under "video/<file id>" or "voice/<IMEI>"; a photo (no
 *                        header) is kept under "photo/<IMEI>"
 *   22226 media          the port the configuration names for live media and recorded files (not served yet)
 */
package standin.server;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class VideoServer {

    public static final int REG_PORT = 22222;
    public static final int CONFIG_PORT = 22223;
    public static final int MESSAGE_PORT = 22224;
    public static final int UPLOAD_PORT = 22225;
    public static final int MEDIA_PORT = 22226;
    /** the client version the server knows */
    static final String VERSION = "1.0.0.1";
    static final Charset GB2312 = Charset.forName("GB2312");

    /** A phone's session on the message port. */
    public static class Session {
        public final String imei;
        final OutputStream out;
        /** each packet the phone sent after its IMEI, as "type:text" */
        public final List<String> received = Collections.synchronizedList(new ArrayList<String>());
        public volatile int heartbeats;
        public volatile boolean closed;
        /** the phone that last sent this one a text */
        volatile String partner;

        Session(String imei, OutputStream out) {
            this.imei = imei;
            this.out = out;
        }

        /** A server message: type, a 4-byte number (a port), a 2-byte length and the GB2312 text. */
        public synchronized void send(int type, int aux, String text) throws IOException {
            byte[] b = text.getBytes(GB2312);
            byte[] head = {(byte) type, (byte) aux, (byte) (aux >> 8), (byte) (aux >> 16), (byte) (aux >> 24),
                    (byte) b.length, (byte) (b.length >> 8)};
            out.write(head);
            out.write(b);
            out.flush();
        }
    }

    /** IMEIs that registered */
    public final Set<String> registered = ConcurrentHashMap.newKeySet();
    /** registered users: phone number to code */
    public final Map<String, String> users = new ConcurrentHashMap<String, String>();
    /** the latest session of each IMEI */
    public final Map<String, Session> sessions = new ConcurrentHashMap<String, Session>();
    /** what was uploaded: "video/<file id>", "voice/<IMEI>", "photo/<IMEI>" */
    public final Map<String, ByteArrayOutputStream> uploads = new ConcurrentHashMap<String, ByteArrayOutputStream>();

    private final List<ServerSocket> listeners = new ArrayList<ServerSocket>();
    private final Set<Socket> open = ConcurrentHashMap.newKeySet();
    private ExecutorService pool;
    private ScheduledExecutorService timer;

    interface Handler {
        void serve(Socket s) throws IOException;
    }

    public synchronized void start() throws IOException {
        pool = Executors.newCachedThreadPool();
        timer = Executors.newSingleThreadScheduledExecutor();
        listen(REG_PORT, this::register);
        listen(CONFIG_PORT, this::configure);
        listen(MESSAGE_PORT, this::messages);
        listen(UPLOAD_PORT, this::upload);
        timer.scheduleAtFixedRate(() -> {
            for (Session s : sessions.values()) {
                try {
                    s.send(0, 0, "");
                } catch (IOException e) {
                    // the session's own reader sees it end
                }
            }
        }, 10, 10, TimeUnit.SECONDS);
    }

    public synchronized void stop() {
        if (pool == null) {
            return;
        }
        timer.shutdownNow();
        for (ServerSocket l : listeners) {
            close(l);
        }
        for (Socket s : open) {
            close(s);
        }
        listeners.clear();
        pool.shutdownNow();
        pool = null;
    }

    private void listen(int port, Handler handler) throws IOException {
        final ServerSocket server = new ServerSocket(port);
        listeners.add(server);
        pool.execute(() -> {
            while (!server.isClosed()) {
                try {
                    final Socket s = server.accept();
                    open.add(s);
                    pool.execute(() -> {
                        try {
                            handler.serve(s);
                        } catch (IOException e) {
                            // the phone went away
                        } finally {
                            open.remove(s);
                            close(s);
                        }
                    });
                } catch (IOException e) {
                    return;
                }
            }
        });
    }

    static void log(String line) {
        System.out.println("(video) " + line);
    }

    private static void close(java.io.Closeable c) {
        try {
            c.close();
        } catch (IOException e) {
            // already closed
        }
    }

    // ---------------------------------------------------------------- registration

    /** Kind byte 2 of the header; the text's bracketed fields. */
    void register(Socket s) throws IOException {
        DataInputStream in = new DataInputStream(s.getInputStream());
        byte[] head = new byte[8];
        in.readFully(head);
        int kind = head[2];
        byte[] body = new byte[leInt(head, 4) - 8];
        in.readFully(body);
        List<String> f = fields(new String(body, StandardCharsets.UTF_8));
        String reply;
        if (kind == 1) {
            reply = registerPhone(f, s.getLocalAddress().getHostAddress());
        } else {
            reply = registerUser(f);
        }
        log("registration " + kind + " " + f + " -> " + reply);
        byte[] b = reply.getBytes(StandardCharsets.UTF_8);
        OutputStream out = s.getOutputStream();
        out.write(new byte[] {0, 0, 0, 0, (byte) (b.length + 8), (byte) ((b.length + 8) >> 8), 0, 0});
        out.write(b);
        out.flush();
    }

    /** [imei][123][imei][imsi][version] */
    String registerPhone(List<String> f, String host) {
        if (f.size() < 5 || empty(f.get(2)) || empty(f.get(3))) {
            return "[3]";
        }
        if (!VERSION.equals(f.get(4))) {
            return "[4]";
        }
        registered.add(f.get(2));
        return "[0][video][" + host + "]<" + CONFIG_PORT + ">";
    }

    /** [imei+time][123][imei][imsi][version][phone number][code] */
    String registerUser(List<String> f) {
        if (f.size() < 7 || empty(f.get(2)) || empty(f.get(3))) {
            return "[3]";
        }
        if (!VERSION.equals(f.get(4))) {
            return "[4]";
        }
        if (empty(f.get(5)) || empty(f.get(6))) {
            return "[2]";
        }
        return users.putIfAbsent(f.get(5), f.get(6)) == null ? "[9]" : "[1]";
    }

    static boolean empty(String s) {
        return s == null || s.isEmpty() || "null".equals(s);
    }

    static List<String> fields(String text) {
        List<String> f = new ArrayList<String>();
        int begin;
        int end = -1;
        while ((begin = text.indexOf('[', end + 1)) >= 0 && (end = text.indexOf(']', begin)) > begin) {
            f.add(text.substring(begin + 1, end));
        }
        return f;
    }

    static int leInt(byte[] b, int at) {
        return (b[at] & 0xff) | (b[at + 1] & 0xff) << 8 | (b[at + 2] & 0xff) << 16 | (b[at + 3] & 0xff) << 24;
    }

    // ---------------------------------------------------------------- configuration

    /** '@', 4 digits of the length, that many Base64 bytes of (0x70, 1, 1, "imei#imei#123#"). */
    void configure(Socket s) throws IOException {
        DataInputStream in = new DataInputStream(s.getInputStream());
        byte[] head = new byte[5];
        in.readFully(head);
        byte[] encoded = new byte[Integer.parseInt(new String(head, 1, 4, StandardCharsets.US_ASCII))];
        in.readFully(encoded);
        byte[] packet = Base64.getMimeDecoder().decode(encoded);
        String[] f = new String(packet, 3, packet.length - 3, GB2312).split("#");
        boolean known = f.length > 0 && registered.contains(f[0]);
        String body = known ? f[0] + "#" + (f.length > 1 ? f[1] : "") + "#123#0#" + UPLOAD_PORT + "#0#0#"
                + MESSAGE_PORT + "#" + MEDIA_PORT + "#" : "";
        log("configuration " + String.join("#", f) + " -> " + (known ? body : "unknown"));
        s.getOutputStream().write(header(0x70, 1, known ? 2 : 3, body.getBytes(GB2312).length));
        s.getOutputStream().write(body.getBytes(GB2312));
        s.getOutputStream().flush();
    }

    /** '@', 4 ASCII digits of (3 + length), then three bytes. */
    static byte[] header(int m, int d, int state, int length) {
        byte[] h = ("@" + String.format("%04d", length + 3)).getBytes(StandardCharsets.US_ASCII);
        return new byte[] {h[0], h[1], h[2], h[3], h[4], (byte) m, (byte) d, (byte) state};
    }

    // ---------------------------------------------------------------- messages

    /** '@', type, 1, detail, 2-byte length, GB2312 text; the first names the phone (type 11, its IMEI). */
    void messages(Socket s) throws IOException {
        DataInputStream in = new DataInputStream(s.getInputStream());
        String[] first = readPacket(in);
        if (!"11".equals(first[0])) {
            return;
        }
        Session session = new Session(first[1], s.getOutputStream());
        sessions.put(session.imei, session);
        log("session of " + session.imei + " opened");
        try {
            while (true) {
                String[] p = readPacket(in);
                session.received.add(p[0] + ":" + p[1]);
                if (!"9".equals(p[0])) {
                    log(session.imei + " sent " + p[0] + ":" + p[1]);
                }
                switch (p[0]) {
                    case "9":
                        session.heartbeats++;
                        break;
                    case "8":
                        relay(session, p[1]);
                        break;
                    case "1":
                        session.send(1, MEDIA_PORT, s.getLocalAddress().getHostAddress() + ":" + p[1]);
                        break;
                    case "2":
                        session.send(2, 0, "200:" + p[1] + ":" + MEDIA_PORT);
                        break;
                    default:
                }
            }
        } catch (EOFException e) {
            // the phone closed its session
        } finally {
            session.closed = true;
            sessions.remove(session.imei, session);
            log("session of " + session.imei + " closed");
        }
    }

    static String[] readPacket(DataInputStream in) throws IOException {
        byte[] head = new byte[6];
        in.readFully(head);
        byte[] text = new byte[(head[4] & 0xff) | (head[5] & 0xff) << 8];
        in.readFully(text);
        return new String[] {String.valueOf(head[1] & 0xff), new String(text, GB2312)};
    }

    /** To the phone named before the first '#'; a phone naming itself answers its partner. */
    void relay(Session from, String text) throws IOException {
        int hash = text.indexOf('#');
        String named = hash > 0 ? text.substring(0, hash) : text;
        String to = named.equals(from.imei) ? from.partner : named;
        Session target = to == null ? null : sessions.get(to);
        if (target != null) {
            target.partner = from.imei;
            target.send(8, 0, text);
        }
    }

    // ---------------------------------------------------------------- uploads

    /** '@', 4 digits, 0x70, detail, 1, "...#imei#file id#..." then the stream; or a photo with no header. */
    void upload(Socket s) throws IOException {
        InputStream in = s.getInputStream();
        int first = in.read();
        String key;
        ByteArrayOutputStream kept = new ByteArrayOutputStream();
        if (first == '@') {
            DataInputStream din = new DataInputStream(in);
            byte[] head = new byte[7];
            din.readFully(head);
            byte[] text = new byte[Integer.parseInt(new String(head, 0, 4, StandardCharsets.US_ASCII)) - 3];
            din.readFully(text);
            String[] f = new String(text, GB2312).split("#");
            int detail = head[5];
            key = detail == 4 && f.length > 2 ? "video/" + f[2] : detail == 5 && f.length > 1 ? "voice/" + f[1] : null;
            s.getOutputStream().write(header(0x70, detail, key != null ? 2 : 17, 0));
            s.getOutputStream().flush();
            if (key == null) {
                return;
            }
            uploads.put(key, kept);
            log("upload " + key);
        } else {
            kept.write(first);
            key = null;
        }
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0;) {
            kept.write(buf, 0, n);
        }
        if (key == null) {
            // a photo: "user#imei#length# " + JPEG + trailer
            String[] f = new String(kept.toByteArray(), 0, Math.min(kept.size(), 100), StandardCharsets.ISO_8859_1).split("#");
            uploads.put("photo/" + (f.length > 1 ? f[1] : ""), kept);
            log("photo of " + (f.length > 1 ? f[1] : ""));
        }
    }
}
